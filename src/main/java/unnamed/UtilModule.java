/*
 * Registers the Koin module that provides IRecorderRepository from the static initializer. start
 * does nothing itself; calling it forces class initialization, so that registration runs.
 */
package unnamed;

import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleDSLKt;
import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;

public final class UtilModule {

    @NotNull
    public static final UtilModule instance = new UtilModule();

    @NotNull
    public static final String TAG = "UtilModule";

    public void start() {
        // 这里会启动初始化，提前执行了静态代码块
    }

    static {
        // Loading is skipped when an IRecorderRepository can already be resolved, so an existing
        // definition is kept.
        if (KoinJavaComponent.getOrNull(IRecorderRepository.class) == null) {
            DefaultContextExtKt.loadKoinModules(ModuleDSLKt.module(false, UtilModuleDeclaration.INSTANCE));
        } else {
            Logger2.info(TAG, "init: IRecorderRepository is not null.");
        }
    }
}
