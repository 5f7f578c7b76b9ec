/*
 * Groups the integer command ids, intent extra keys and result codes that the updater service and
 * its callers share.
 */
package com.hihonor.updater.third.remote.data;

public class Constants {
    /**
     * Commands are matched by value; UpdaterCommand maps each of these to an enum entry and any
     * other value to UnknownCommand.
     */
    public interface Command {
        // call Command
        int START_DOWNLOAD = 6001;
        int PAUSE_DOWNLOAD = 6002;
        int CANCEL_DOWNLOAD = 6004;
        int UPDATE_PROCESS = 6007;
        int GET_APP_STATUS = 6008;
        int CHECK_CALL_SUPPORT = 6009;
        int APP_UNINSTALLED = 6010;
    }

    public interface Params {
        /**
         * Intent extra key that UpdaterService reads in both onBind and onUnbind to name the
         * calling process.
         */
        String CALL_PROCESS_NAME = "call_process_name";
        String CALL_SDK_VERSION = "call_sdk_version";
    }

    public interface DIResultCode {
        /**
         * CODE_DEF is the only negative value, SUCCESS is zero, and every other code lies between
         * 3001 and 3110.
         */
        int CODE_DEF = -1;
        int SUCCESS = 0;
        int UNSUPPORTED_VERSION = 3001;
        int CALL_TOO_FREQUENCY = 3002;
        int PARAMS_ERROR = 3003;
        int CONNECT_FAILED = 3004;
        int FAILED_SEND_MSG = 3005;
        int UNSUPPORTED_ACTION = 3101;
        int AGREEMENT_NOT_AGREED = 3102;
        int NOT_IN_THE_LIST = 3103;
        int SIGN_VERIFY_FAILED = 3104;
        int DI_INFO_VERIFY_FAILED = 3105;
        int APP_INFO_NOT_EXIST = 3106;
        int NO_NETWORK = 3107;
        int NO_EXTERNAL = 3108;
        int APP_IN_UPDATE_LIST = 3109;
        int DEVICE_MODE_NOT_SUPPORT = 3110;
    }
}
