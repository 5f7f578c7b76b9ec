package unnamed;

import org.jetbrains.annotations.NotNull;

public final class UtilModule {

    @NotNull
    public static final UtilModule instance = new UtilModule();

    @NotNull
    public static final String TAG = "UtilModule";

    /**
     * Calling this forces class initialization, which runs the static block once.
     */
    public void start() {
        // 这里会启动初始化，提前执行了静态代码块
    }

    static {
        // Registers the module only if no IRecorderRepository can be resolved yet, so an existing
        // binding is kept.
        if (KoinLookup.getOrNullDefault(IRecorderRepository.class, null, null, 6, null) == null) {
            KoinGlobal.loadKoinModules(ModuleDsl.moduleDefault(false, UtilModuleDeclaration.INSTANCE, 1, null));
        } else {
            Logger2.info(TAG, "init: IRecorderRepository is not null.");
        }
    }
}
