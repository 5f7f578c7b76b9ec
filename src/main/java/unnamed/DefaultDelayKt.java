/*
 * Chooses, once at class initialization, the Delay used for main-thread delays: the main
 * dispatcher only when the kotlinx.coroutines.main.delay property is true, and FallbackDelay
 * otherwise.
 */
package unnamed;

public final class DefaultDelayKt {

    @NotNull
    public static final Delay mainDispatcher;

    public static final boolean delayEnabled = SystemProps.systemProp("kotlinx.coroutines.main.delay", false);

    // Runs after delayEnabled is initialized, which createMainDispatcher reads.
    static {
        mainDispatcher = createMainDispatcher();
    }

    @NotNull
    public static final Delay getMainDispatcher() {
        return mainDispatcher;
    }

    public static final Delay createMainDispatcher() {
        Delay dispatcher;
        if (!delayEnabled) {
            return FallbackDelay.INSTANCE;
        }
        MainDispatcherBase mainDispatcherBase = Dispatchers.getMain();
        // A main dispatcher that is missing or does not implement Delay also falls back to
        // FallbackDelay.
        if (!MainDispatcherChecks.isMissing(mainDispatcherBase) && (mainDispatcherBase instanceof Delay)) {
            dispatcher = (Delay) mainDispatcherBase;
        } else {
            dispatcher = FallbackDelay.INSTANCE;
        }

        return dispatcher;
    }
}
