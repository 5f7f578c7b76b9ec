/*
 * Zero-argument function that RandomSampler's lazy CACHE_DURATION calls to get how long a sampling
 * decision stays valid.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

public final class CacheDurationProvider extends Lambda<Long> implements Function0<Long> {

    public static final CacheDurationProvider INSTANCE = new CacheDurationProvider();

    public CacheDurationProvider() {
        super(0);
    }

    @NotNull
    @Override
    public final Long invoke() {
        // Fifteen days in milliseconds: 1,296,000,000.
        return TimeUnit.DAYS.toMillis(15);
    }
}
