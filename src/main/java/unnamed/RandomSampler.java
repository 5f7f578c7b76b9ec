/*
 * Decides per key whether the caller is in a random sample. SampleFunction computes and persists
 * each key's decision; the result is then kept in memory for the rest of the process.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ConcurrentHashMap;

public final class RandomSampler {

    private RandomSampler() {
    }

    public static final String SAMPLE_TAG = "RandomSample";
    public static final String RECORDER_TAG = "RandomSampleRecorder";
    public static final String KEY_SEPARATOR = "_";
    public static final String HIT_SUFFIX = KEY_SEPARATOR + "isHit";
    public static final String TIMESTAMP_SUFFIX = KEY_SEPARATOR + "timestamp";
    public static final RandomSampler INSTANCE = new RandomSampler();
    // How long a stored sampling decision stays valid
    public static final Lazy CACHE_DURATION = LazyKt.lazy(CacheDurationProvider.INSTANCE);
    /**
     * Entries are only added, so once computed a key keeps its answer for the process lifetime,
     * even past CACHE_DURATION.
     */
    public static final ConcurrentHashMap<String, Boolean> HIT_CACHE = new ConcurrentHashMap<>();

    public static final long cacheDurationOf(RandomSampler sampler) {
        return sampler.getCacheDuration();
    }

    public static final Boolean invokeSampleFunction(Function1 function, Object key) {
        return (Boolean) function.invoke(key);
    }

    public final long getCacheDuration() {
        return ((Number) CACHE_DURATION.getValue()).longValue();
    }

    public final boolean isSampled(final String key, final float percent) {
        Function1 sampleFunction = new SampleFunction(key, percent);
        // On a hit percent is ignored; the SampleFunction made above runs only when the key is
        // absent.
        Boolean isHit = HIT_CACHE.computeIfAbsent(key, k -> invokeSampleFunction(sampleFunction, k));
        return isHit;
    }


    public final boolean isNotSampled(String key, float percent) {
        return !isSampled(key, percent);
    }
}
