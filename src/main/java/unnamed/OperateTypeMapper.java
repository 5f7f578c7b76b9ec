package unnamed;

import com.hihonor.updater.config.AppConfigManager;

/**
 * Maps an auto-update trigger name to its update type (101 cold start ... 121 user), and an
 * update type to its job id, job timeout and report type.
 */
public final class OperateTypeMapper {
    private OperateTypeMapper() {
    }

    public static int toUpdateType(String type) {
        if (type == null) {
            return -1;
        }
        switch (type) {
            case "appColdStart":
                return 101;
            case "bootUpStart":
                return 102;
            case "delayAlarmStart":
                return 103;
            case "timerAlarmStart":
                return 105;
            case "powerConnected":
                return 106;
            case "netConnected":
            case "batteryOkay":
                return 108;
            case "targetAppCall":
                return 109;
            case "waitNetworkCondition":
                return 110;
            case "userManual":
                return 121;
            default:
                return -1;
        }
    }

    /** Each update type has one job, so a new request replaces a pending one of its kind. */
    public static int getJobId(int updateType) {
        return updateType;
    }

    /** A caller or the user waits for 109 and 121, so they get the short timeout. */
    public static long getTimeoutMillis(int updateType) {
        if (updateType == 109 || updateType == 121) {
            return AppConfigManager.getRetryDelay();
        }
        return AppConfigManager.getSyncWindow();
    }

    public static int toReportType(int updateType) {
        return updateType;
    }

    public static int convert(int operateType) {
        return toReportType(operateType);
    }
}
