/*
 * Shared constants for reporting update checks: STATUS_OK for success, a set of numbered status
 * codes, and text messages that name conditions of the device or app.
 */
package unnamed;

public interface UpdateStatus {
    String FRP_MODE_MESSAGE = "currently in FRP mode";
    String APP_NOT_ENABLED_MESSAGE = "app is not enable";

    int STATUS_OK = 0;
    int STATUS_CODE_4401 = 4401;
    int STATUS_CODE_4402 = 4402;
    int STATUS_CODE_4403 = 4403;
    int STATUS_CODE_4404 = 4404;
    int STATUS_CODE_4405 = 4405;
    int STATUS_CODE_4406 = 4406;
    int STATUS_CODE_4407 = 4407;
    int STATUS_CODE_4408 = 4408;
    int STATUS_CODE_4409 = 4409;
    int STATUS_CODE_4410 = 4410;
    int STATUS_CODE_4411 = 4411;
    int STATUS_CODE_4421 = 4421;
    int STATUS_CODE_4422 = 4422;

    /**
     * Text for each checked condition, one of which reports that all conditions are met.
     */
    String CONDITIONS_MET = "conditions met";
    String APP_ON_FOREGROUND = "app running on foreground";
    String UPDATER_WAITING_FOR_APPS = "updater waits for other apps to update";
    String UPDATER_MARK_LOCKED = "updater mark can not be updated";
    String THIRD_APP_TASK_RUNNING = "third app task running";
    String NOT_NIGHT = "not at night";
    String APP_RUNNING = "app is running";
    String LOW_POWER = "low power";
    String SCREEN_ON = "screen on";
    String PHONE_CALLING = "phone calling";
    String AUDIO_PLAYING = "audio playing";
    String BLUETOOTH_CONNECTED = "bluetooth connect";
}
