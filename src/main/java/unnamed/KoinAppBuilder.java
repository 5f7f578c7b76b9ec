/*
 * Fluent builder around one KoinContainer that sets up logging, loads or unloads modules, stores
 * properties, triggers eager instances and closes the container. Module loading goes through
 * loadModulesTimed. When the container logger accepts INFO, it times the load and logs the
 * definition count and duration; otherwise it loads directly. The allowOverride flag, true by
 * default, is read at every load, so it must be set before loading for it to apply. Instances come
 * from the constructor or from Companion.create.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class KoinAppBuilder {

    @NotNull
    public static final KoinAppCompanion Companion = new KoinAppCompanion(null);

    /**
     * Forwarded unchanged to KoinContainer.loadModules on each load; changing it affects only
     * later loads.
     */
    public boolean allowOverride;

    @NotNull
    public final KoinContainer koin;

    public KoinAppBuilder() {
        koin = new KoinContainer();
        allowOverride = true;
    }

    // $FF: synthetic method
    public KoinAppBuilder(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final void setAllowOverride(boolean allow) {
        allowOverride = allow;
    }

    public final void close() {
        koin.close();
    }

    public final void createEagerInstances() {
        koin.createEagerInstances();
    }

    @NotNull
    public final KoinContainer getKoin() {
        return koin;
    }

    public final void loadModules(List<KoinModule> modules) {
        koin.loadModules(modules, allowOverride);
    }

    @NotNull
    public final KoinAppBuilder useLogger(@NotNull AbstractLogger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        koin.setupLogger(logger);
        return this;
    }

    @NotNull
    public final KoinAppBuilder withModule(@NotNull KoinModule modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        // Wraps the single module in a one-element list so it takes the same timed path as
        // withModules.
        return loadModulesTimed(CollectionOpsKt.singletonList(modules));
    }

    @NotNull
    public final KoinAppBuilder loadModulesTimed(@NotNull List<KoinModule> modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        KoinAppBuilder context;
        double time;
        // Timing and the summary log happen only when INFO is enabled; at quieter levels the
        // modules load with no measurement.
        if (koin.getLogger().isAt(LogLevel.INFO)) {
            // 计时加载模块
            final class LoadModulesLambda extends LambdaBase implements NullaryFunction {
                final List<KoinModule> modules;

                public LoadModulesLambda(List<KoinModule> modules) {
                    super(0);
                    this.modules = modules;
                }

                @Override
                public Object invoke() {
                    invoke2();
                    return Unit.INSTANCE;
                }

                public final void invoke2() {
                    KoinAppBuilder.loadModuleList(KoinAppBuilder.this, modules);
                }
            }
            time = TimeMeasure.measureDurationMillis(new LoadModulesLambda(modules));
            context = this;
            // The count is read from the whole instance registry after the load, not just from the
            // modules passed in.
            int count = koin.getInstanceRegistry().size();
            koin.getLogger().info("loaded " + count + " definitions - " + time + " ms");
        } else {
            loadModules(modules);
            context = this;
        }

        return context;
    }

    @NotNull
    public final KoinAppBuilder withModules(@NotNull KoinModule... modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        return loadModulesTimed(ArrayUtilsKt.asList(modules));
    }

    @NotNull
    public final KoinAppBuilder useLogLevel(@NotNull LogLevel level) {
        Intrinsics.checkNotNullParameter(level, "level");
        koin.setupLogger(PlatformTools.INSTANCE.defaultLogger(level));
        return this;
    }

    // $FF: synthetic method
    public static KoinAppBuilder useLogLevelDefault(KoinAppBuilder context, LogLevel verbose, int mask, Object marker) {
        // Bit 1 of mask means the level argument was omitted, which defaults it to INFO.
        if ((mask & 1) != 0) {
            verbose = LogLevel.INFO;
        }

        return context.useLogLevel(verbose);
    }

    @NotNull
    public final KoinAppBuilder withProperties(@NotNull Map<String, ?> values) {
        Intrinsics.checkNotNullParameter(values, "values");
        koin.getPropertyRegistry().saveProperties(values);
        return this;
    }

    /**
     * Passes the module, as a one-element list, to the container's unloadModules.
     */
    public final void bindModule(@NotNull KoinModule module) {
        Intrinsics.checkNotNullParameter(module, "module");
        koin.unloadModules(CollectionOpsKt.singletonList(module));
    }

    /**
     * Unloads all the given modules in a single container call.
     */
    public final void bindModules(@NotNull List<KoinModule> modules) {
        Intrinsics.checkNotNullParameter(modules, "modules");
        koin.unloadModules(modules);
    }

    public static final class KoinAppCompanion {

        public KoinAppCompanion() {
        }

        // $FF: synthetic method
        public KoinAppCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NotNull
        public final KoinAppBuilder create() {
            // Goes through the marker constructor, which only chains to the default one.
            return new KoinAppBuilder(null);
        }
    }

    // $FF: synthetic method
    public static final void loadModuleList(KoinAppBuilder thisContext, List modules) {
        // Static bridge used by the timing lambda; modules arrives as a raw List and is passed on
        // unchecked.
        thisContext.loadModules(modules);
    }
}
