/*
 * Builds a KoinAppBuilder, letting an optional callback configure it before eager instances are
 * created.
 */
package unnamed;

public final class ConfigBuilderKt {
    public static KoinAppBuilder buildConfigDefault(ContextCallback contextCallback, int i, Object obj) {
        // Bit 0 of the mask set means the callback argument was omitted, so it is replaced with
        // null.
        if ((i & 1) != 0) {
            contextCallback = null;
        }
        return buildConfig(contextCallback);
    }

    @NotNull
    public static final KoinAppBuilder buildConfig(@Nullable2 ContextCallback<? super KoinAppBuilder, UnitValue> contextCallback) {
        KoinAppBuilder app = KoinAppBuilder.Companion.create();
        if (contextCallback != null) {
            contextCallback.invoke(app);
        }
        app.createEagerInstances();
        return app;
    }
}
