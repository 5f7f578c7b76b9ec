package unnamed;

/** The result of a download address lookup, with its code and description (DownloadUrlResult). */
public enum DownloadUrlStatus {
    GET_URL_SUCCESS(0, "get download url success");

    public final int code;
    public final String message;

    DownloadUrlStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
