package unnamed;

import android.app.Application;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;

/**
 * The first step of the process: starts the dependency container with the Application, which
 * the download module and the recorder's storage resolve from it.
 */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void attach(Application application) {
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            // A container of an earlier Application in this process is replaced.
            DefaultContextExtKt.stopKoin();
        }
        KoinApplication koinApplication = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koinApplication, application);
        DefaultContextExtKt.startKoin(koinApplication);
    }
}
