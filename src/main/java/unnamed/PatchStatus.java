package unnamed;

/**
 * Whether an offer can be downloaded as a patch, and why not.
 */
public enum PatchStatus {
    Success(0, "patch available"),
    PatchNotExist(1, "no patch offered"),
    PatchMissing(2, "patch info incomplete"),
    SizePatchGreaterFull(3, "patch not smaller than the package"),
    PatchUrlInvalid(4, "patch url invalid"),
    SourceSha256Error(5, "installed package does not match the patch source"),
    FailRecordsExist(6, "this patch failed before"),
    DownloadingFull(7, "the whole package is already downloading");

    private final int code;
    private final String message;

    PatchStatus(int code, String message) {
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
