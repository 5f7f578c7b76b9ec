/*
 * Turns named operation strings, such as network, power, battery, boot and alarm events, into
 * auto-update actions. init2 runs once per process, registers the package-change hooks and the
 * alarm manager, then dispatches "appColdStart" through dispatchBusiness2. dispatchBusiness2 is
 * the gate: while downloads are disabled it blocks most types, and otherwise it hands the type to
 * handleOperation on AsyncExecutor. Most handlers end in AutoUpdateAlarmManager.resetAlarm or
 * resetAlarms followed by scheduleUpdate with a fixed dispatch id, and that same id is the one
 * failures are reported under.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.hihonor.updater.receiver.PackageChangeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppAutoUpdateController {
    public static final String TAG = "AppAutoUpdateController";

    /**
     * Set by the first init2 call and never cleared here, so later init2 calls in the same process
     * do nothing.
     */
    public static final AtomicBoolean INIT_FLAG = new AtomicBoolean(false);

    public static void dispatchBusiness2(String type) {
        Logger2.info(TAG, "dispatchBusiness() operateType=" + type);
        // While downloads are disabled, only the four types accepted by isAgreementFreeOperation
        // get past this check. For example, "batteryLow" still runs but "netConnected" stops here.
        // The second check is reached only when downloads are disabled.
        if (!SettingDataManager.getInstance().isDownloadEnabled() &&
                !isAgreementFreeOperation(type)) {
            Logger2.warn(TAG, "dispatchBusiness() agreement not yet agreed, type=" + type);
            // Types that OperateTypeMapper maps to -1 are dropped without a report; any other
            // mapped value gets a count reported with code 4021.
            int operateType = OperateTypeMapper.toUpdateType(type);
            if(-1 != operateType) {
                ReportManager.getInstance().reportCounts(operateType, 4021);
            }
            return;
        }
        // The handler runs off the caller's thread, so dispatchBusiness2 returns before any alarm
        // or handler work is done.
        AsyncExecutor.execute(() -> handleOperation(type));
    }

    public static void init2(Context ctx) {
        // compareAndSet makes the false-to-true switch atomic, so of two concurrent first calls
        // exactly one continues.
        if (!INIT_FLAG.compareAndSet(false, true)) {
            Logger2.info(TAG, "init() has already init");
            return;
        }
        Logger2.info(TAG, "init() start isInBatteryWhitelist=" + DeviceUtils.isInBatteryWhitelist2());
        PackageChangeRegistrar.register(ctx);
        PackageChangeReceiver.registerReceiver(ctx);
        AlarmTimerManager.init();
        // Goes through the same gate as any other event, so with downloads disabled the cold-start
        // scheduling does not happen.
        dispatchBusiness2("appColdStart");
    }

    /**
     * Lists the event types allowed through dispatchBusiness2 while downloads are disabled. A null
     * type throws NullPointerException at the switch, as Java's String switch does.
     */
    public static boolean isAgreementFreeOperation(String type) {
        switch (type) {
            case "netDisconnected":
            case "powerDisconnected":
            case "batteryLow":
            case "switchesOff":
                return true;
            default:
                return false;
        }
    }

    /**
     * Records every type before the switch, unknown ones included, then calls exactly one handler.
     * An unrecognised type is only logged.
     */
    public static void handleOperation(String type) {
        OperateTypeRecorder.record(type);
        switch (type) {
            case "keepAliveJobDestroy":
                onKeepAliveJobDestroy();
                break;
            case "netDisconnected":
                onNetDisconnected();
                break;
            case "netConnected":
                onNetConnected();
                break;
            case "powerDisconnected":
                onPowerDisconnected();
                break;
            case "powerConnected":
                onPowerConnected();
                break;
            case "switchesOff":
                onSwitchesOff();
                break;
            case "batteryLow":
                onBatteryLow2();
                break;
            case "batteryOkay":
                onBatteryOkay();
                break;
            case "appColdStart":
                setAutoUpdateOnColdStart();
                break;
            case "bootUpStart":
                setAutoUpdateOnBootUp();
                break;
            case "timerAlarmStart":
                timerAlarmStartSetAutoUpdate();
                break;
            case "delayAlarmStart":
                setAutoUpdateOnDelayAlarm();
                break;
            case "waitNetworkCondition":
                waitNetworkConditionsUpdate();
                break;
            case "userManual":
                userManualAutoUpdate();
                break;
            case "targetAppCall":
                targetAppCallUpdate();
                break;
            default:
                Logger2.warn(TAG, "dispatchBusiness: unknown operator#" + type);
                break;
        }
    }

    public static void onKeepAliveJobDestroy() {
        Logger2.info(TAG, "onKeepAliveJobDestroy");
        AppAutoUpdateHandler.onKeepAliveJobDestroy();
    }

    public static void onNetDisconnected() {
        Logger2.info(TAG, "onNetDisconnected");
        AppAutoUpdateHandler.onNetDisconnected();
    }

    public static void onNetConnected() {
        Logger2.info(TAG, "onNetConnected ");
        // The handler's tasks are reset before normalImmediateUpdate, which may still stop at its
        // interval or condition checks without scheduling anything.
        AppAutoUpdateHandler.resetUpdateTasks();
        normalImmediateUpdate();
    }

    public static void onPowerDisconnected() {
        Logger2.info(TAG, "onPowerDisconnected");
        AppAutoUpdateHandler.onPowerDisconnected();
    }

    public static void onPowerConnected() {
        int dId = 106;
        Logger2.info(TAG, "onPowerConnected " + dId);
        // On failure, checkDispatchCondition has already reported the code. The app is then set to
        // release and exit after a delay, and "waitNetworkCondition" is dispatched; that call
        // passes the download gate again and runs asynchronously.
        if (!checkDispatchCondition(dId)) {
            DelayOperationManager.delayReleaseAndExitApp2();
            dispatchBusiness2("waitNetworkCondition");
            return;
        }
        // Only the alarm for id 106 is reset here, whereas the boot, timer and delay handlers call
        // resetAlarms before scheduling.
        AutoUpdateAlarmManager.resetAlarm(dId);
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    public static void onSwitchesOff() {
        Logger2.info(TAG, "onSwitchesOff");
        AppAutoUpdateHandler.onSwitchesOff();
    }

    public static void onBatteryLow2() {
        Logger2.info(TAG, "onBatteryLow");
        // The low-battery handler is skipped whenever power is connected.
        if (isPowerConnected()) {
            Logger2.warn(TAG, "onBatteryLow() power is connected");
            return;
        }
        AppAutoUpdateHandler.onBatteryLow();
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED broadcast by registering a null receiver, which
     * returns the last battery intent without subscribing. EXTRA_PLUGGED is non-zero for any power
     * source, and a missing intent counts as not connected.
     */
    private static boolean isPowerConnected() {
        Context ctx = UpdaterState.getAppContext();
        Intent battery = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static void onBatteryOkay() {
        Logger2.info(TAG, "onBatteryOkay ");
        normalImmediateUpdate();
    }

    public static void setAutoUpdateOnColdStart() {
        int dId = 101;
        Logger2.info(TAG, "appColdStartSetAutoUpdate " + dId);
        AutoUpdateAlarmManager.resetAlarm(dId);
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    public static void setAutoUpdateOnBootUp() {
        int dId = 102;
        Logger2.info(TAG, "bootUpStartSetAutoUpdate " + dId);
        // The boot, timer and delay handlers clear every alarm rather than the one for their own
        // id before scheduling.
        AutoUpdateAlarmManager.resetAlarms();
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    public static void timerAlarmStartSetAutoUpdate() {
        int dId = 105;
        Logger2.info(TAG, "timerAlarmStartSetAutoUpdate " + dId);
        AutoUpdateAlarmManager.resetAlarms();
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    public static void setAutoUpdateOnDelayAlarm() {
        int dId = 103;
        Logger2.info(TAG, "delayAlarmStartSetAutoUpdate " + dId);
        AutoUpdateAlarmManager.resetAlarms();
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    public static void waitNetworkConditionsUpdate() {
        int dId = 110;
        Logger2.info(TAG, "waitNetworkConditionsUpdate " + dId);
        Context ctx = UpdaterState.getAppContext();
        // With the mode disabled nothing is scheduled; the process is only set to release and
        // exit.
        if (DownCheckUtils.isModeDisabled()) {
            Logger2.warn(TAG, "update switch is close");
            DelayOperationManager.delayReleaseAndExitApp2();
            return;
        }
        // Schedules id 110 and exits when getNetworkType returns 0 or the network is metered. When
        // neither holds, nothing is scheduled here and only a log line is written.
        if (NetworkTypeUtils.getNetworkType(ctx) == 0 || NetworkTypeUtils.isMeteredNetwork(ctx)) {
            AutoUpdateAlarmManager.resetAlarm(dId);
            AutoUpdateAlarmManager.scheduleUpdate(dId);
            DelayOperationManager.delayReleaseAndExitApp2();
        } else {
            Logger2.info(TAG, "network condition is met");
        }
    }

    public static void userManualAutoUpdate() {
        int dId = 121;
        Logger2.info(TAG, "userManualAutoUpdate " + dId);
        // Unlike the other handlers, the manual path passes its id to AppAutoUpdateHandler instead
        // of scheduling an alarm itself.
        AppAutoUpdateHandler.userManualAutoUpdate(dId);
    }

    public static void targetAppCallUpdate() {
        int dId = 109;
        Logger2.info(TAG, "targetAppCallUpdate " + dId);
        if (!checkDispatchCondition(dId)) {
            DelayOperationManager.delayReleaseAndExitApp2();
            dispatchBusiness2("waitNetworkCondition");
            return;
        }
        AutoUpdateAlarmManager.resetAlarm(dId);
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    /**
     * Returns true only for a code that UpdateCondition.isSuccessCode accepts. Any other code is
     * logged with its message and reported as a count under dId, so callers need not report it
     * again.
     */
    public static boolean checkDispatchCondition(int dId) {
        int code = UpdateCondition.checkUpdateCondition();
        if (!UpdateCondition.isSuccessCode(code)) {
            String msg = UpdateCondition.getConditionMessage(code);
            Logger2.warn(TAG, "checkDispatchConditionAndReport updateType=" + dId + " code=" + code + " msg=" + msg);
            reportDispatchFailure(dId, code);
            return false;
        }
        return true;
    }

    public static void normalImmediateUpdate() {
        int dId = 108;
        Logger2.info(TAG, "normalImmediateUpdate  " + dId);
        // The interval check comes first and on its own reports 4010 under id 108; in that case
        // checkDispatchCondition is never reached.
        if (UpdateCondition.isUpdateIntervalInvalid()) {
            Logger2.warn(TAG, "interval time invalid");
            reportDispatchFailure(dId, 4010);
            return;
        }
        // Unlike in onPowerConnected and targetAppCallUpdate, a failed condition here neither
        // exits the app nor dispatches "waitNetworkCondition".
        if (!checkDispatchCondition(dId)) {
            return;
        }
        AutoUpdateAlarmManager.resetAlarm(dId);
        AutoUpdateAlarmManager.scheduleUpdate(dId);
    }

    /**
     * Sends the dispatch id as the count type together with the failure code, e.g. (108, 4010)
     * from normalImmediateUpdate.
     */
    public static void reportDispatchFailure(int dId, int failCode) {
        ReportManager.getInstance().reportCounts(dId, failCode);
    }
}
