/*
 * Startup callback that sets up channel and preference helpers on the calling thread, then hands
 * module loading to a background executor.
 */
package unnamed;

import android.content.Context;

public class AppInitializer implements UpdaterState.InitCallback {
    public static final String TAG = "AppModule";

    @Override
    public void onInit(Context context) {
        Logger2.info(TAG, "init()");

        if (!UpdaterState.isAlarmEnabled()) {
            ChannelManager.getInstance().init(context);
        }
        SharedPrefsUtils.init(context);
        // Module loading runs asynchronously, so onInit returns before any module has loaded.
        AsyncExecutor.execute(() -> initModules(context));
    }

    public static void initModules(Context context) {
        new ModuleLoader().load(context);
    }
}
