/*
 * Mutable record of a package name, download URL, file path and timestamp, reachable both as
 * public fields and through getters and setters.
 */
package unnamed;

public class DownloadInfo2 {
    public String packageName;
    public String downloadUrl;
    public String filePath;
    /**
     * Stays 0 until setTimestamp is called; no unit is fixed here.
     */
    public long timestamp = 0;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
