/*
 * Makes and persists a sampling decision for one key in LightStorage, drawing it again at random
 * once the stored timestamp is more than the cache duration old and otherwise reusing the stored
 * result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.security.SecureRandom;

public final class SampleFunction extends Lambda<Boolean> implements Function1<String, Boolean> {

    final String key;
    final float percent;

    public SampleFunction(String key, float percent) {
        super(1);
        this.key = key;
        this.percent = percent;
    }

    @NotNull
    @Override
    public final Boolean invoke(@NotNull String s) {
        long lastTime = LightStorage.INSTANCE.getLong(key + RandomSampler.TIMESTAMP_SUFFIX, 0L, RandomSampler.RECORDER_TAG);
        long currentTime = System.currentTimeMillis();
        boolean isHit;

        // Math.abs treats a stored time in the future like one in the past; with nothing stored
        // lastTime is 0, so the first call always draws.
        if (Math.abs(currentTime - lastTime) > RandomSampler.cacheDurationOf(RandomSampler.INSTANCE)) {
            // Limit is (int)(1 / percent) and a draw of 0 is a hit: percent 0.1 gives 1 in 10,
            // while 0.3 truncates to 3, about 1 in 3; percent above 1 yields 0, which nextInt
            // rejects.
            int randomLimit = (int) (1 / percent);
            isHit = (new SecureRandom()).nextInt(randomLimit) == 0;
            Logger2.log(RandomSampler.SAMPLE_TAG, "isHit(): key = " + key + ", percent = " + percent + ", refresh isHit = " + isHit);

            LightStorage.INSTANCE.setBoolean(key + RandomSampler.HIT_SUFFIX, isHit, RandomSampler.RECORDER_TAG);
            LightStorage.INSTANCE.setLong(key + RandomSampler.TIMESTAMP_SUFFIX, currentTime, RandomSampler.RECORDER_TAG);
        } else {
            isHit = LightStorage.INSTANCE.getBoolean(key + RandomSampler.HIT_SUFFIX, false, RandomSampler.RECORDER_TAG);
            Logger2.log(RandomSampler.SAMPLE_TAG, "isHit() called with: key = " + key + ", percent = " + percent + ", isHit = " + isHit);
        }

        return isHit;
    }
}
