package unnamed;

/**
 * The outcome of merging a patch: 0 is success, other codes are the patcher's or the checks'.
 */
public class PatchResult {
    private int code = -1;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PatchResult{code=" + code + ", message=" + message + "}";
    }
}
