package unnamed;

import java.util.concurrent.TimeUnit;

public final class CacheDurationProvider extends LambdaBase<Long> implements ParametersProvider<Long> {

    public static final CacheDurationProvider INSTANCE = new CacheDurationProvider();

    public CacheDurationProvider() {
        super(0);
    }

    @NotNull
    @Override
    public final Long invoke() {
        // 15 days, i.e. 1,296,000,000 ms.
        return TimeUnit.DAYS.toMillis(15);
    }
}
