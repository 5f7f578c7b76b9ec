package unnamed;

/**
 * Install outcomes reported with their own code. A message that is also part of a system
 * error text (no space, insufficient storage) is matched against that text.
 */
public enum InstallErrorCode {
    InstallSuccessNormal(0, "install success"),
    InstallSuccessOnRestart(2001, "install success found after restart"),
    UpdaterKilled(2002, "updater killed while installing"),
    CreateSessionErrorSpaceNotEnough(2003, "No space left on device"),
    ReceivedErrorInsufficientStorage(2004, "INSUFFICIENT_STORAGE");

    private final int code;
    private final String message;

    InstallErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
