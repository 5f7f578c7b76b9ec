/*
 * Runs the updater's startup sequence as an UpdaterState.InitCallback whose onInit is marked for
 * the main thread. onInit registers four services with ServiceLocator and runs two synchronous
 * initializers. It then hands the device check and initBackgroundTasks to AsyncExecutor, and after
 * a five-second delay runs scheduleNetworkWait on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;
import android.os.SystemClock;

import androidx.annotation.MainThread;

import com.hihonor.updater.config.AppConfigManager;
import com.hihonor.updater.receiver.WifiStateChangeReceiver;
import com.hihonor.updater.receiver.WifiStateChangeReceiverWithoutConditions;

public class UpdaterModuleInitializer implements UpdaterState.InitCallback {
    public static final String TAG = "UpdaterModule";

    public static void scheduleNetworkWait() {
        // Report enabling follows the download setting as read when the delayed task runs, not
        // when onInit ran.
        NbsReporter.getInstance().setReportEnable(SettingDataManager.getInstance().isDownloadEnabled());
        AppMarketHelper.handleStartType(UpdaterState.getProcessStartType());
        AppAutoUpdateController.dispatchBusiness2("waitNetworkCondition");
    }

    public static void initDeviceCheck() {
        DeviceCheckHelper.check(UpdaterState.getAppContext());
    }

    @MainThread
    @Override
    public void onInit(Context context) {
        Logger2.i(TAG, "init()");
        // 延迟5秒等待网络条件
        DisplayUtils.runOnMainThreadDelayed(5 * 1000L, () -> scheduleNetworkWait());
        // The four services are registered before ComponentBootstrap.init, AppInitHelper.init and
        // the background tasks start.
        ServiceLocator.setFirst(ReportManager.getInstance());
        ServiceLocator.setSecond(new HeaderParamsProvider());
        ServiceLocator.setThird(GsonJsonParser.getInstance());
        ServiceLocator.setFourth(FourthServiceFactory.create());
        ComponentBootstrap.init();
        AppInitHelper.init(context);
        AsyncExecutor.execute(() -> initDeviceCheck());
        AsyncExecutor.execute(() -> initBackgroundTasks(context));
    }

    public final void initBackgroundTasks(Context context) {
        // Measures the whole sequence in elapsed-realtime millis: starting at 1000 and ending at
        // 1250 logs time=250.
        long startInitTime = SystemClock.elapsedRealtime();
        registerWifiReceivers();
        initStrictMode();
        AppAutoUpdateController.init2(context);
        DownloadManager.getInstance().initDownloadRecord2();
        HiAnalyticsManager.getInstance().setReportEnabled(SettingDataManager.getInstance().isDownloadEnabled());
        ReportManager.getInstance().reportEmpty();
        NetworkStateRecorder.getInstance().checkInBackground();
        AppRegistry.getInstance().init();
        AppConfigManager.refreshConfigAsync();
        long costTime = SystemClock.elapsedRealtime() - startInitTime;
        Logger2.i(TAG, "init thread, time=" + costTime);
    }

    public final void registerWifiReceivers() {
        Context context = UpdaterState.getAppContext();
        // Exactly one of the two Wi-Fi receivers is enabled: WifiStateChangeReceiver when
        // isMagicVersionSupported is true, WifiStateChangeReceiverWithoutConditions otherwise.
        boolean batteryConditionSupported = DeviceUtils.isMagicVersionSupported();
        Logger2.i(TAG, "batteryConditionBroadcastSupport=" + batteryConditionSupported);
        PackageUtils.setComponentEnabled(context, WifiStateChangeReceiver.class,
                batteryConditionSupported
        );
        PackageUtils.setComponentEnabled(context, WifiStateChangeReceiverWithoutConditions.class,
            !batteryConditionSupported
        );
    }


    public final void initStrictMode() {
        // In debug mode only, StrictMode logs Closeable objects that are garbage collected without
        // being closed.
        if (PackageUtils.isDebugMode()) {
            Logger2.i(TAG, "strictModeInit: ");
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder()
                            .detectLeakedClosableObjects()
                            .penaltyLog()
                            .build()
            );
        }
    }
}
