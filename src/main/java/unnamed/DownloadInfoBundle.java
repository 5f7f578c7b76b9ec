/*
 * Mutable holder for one app download (package name, version name, app name, download URL and
 * absolute file path), with value equality over all five.
 */
package unnamed;

import java.util.Objects;

public class DownloadInfoBundle {
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Equal only to an object of exactly the same runtime class, so a subclass instance never
     * equals a plain one; null fields compare equal to null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadInfoBundle that = (DownloadInfoBundle) o;
        return Objects.equals(packageName, that.packageName) &&
                Objects.equals(versionName, that.versionName) &&
                Objects.equals(appName, that.appName) &&
                Objects.equals(downloadUrl, that.downloadUrl) &&
                Objects.equals(filePath, that.filePath);
    }

    /**
     * Hashes the same five fields as equals; since the setters change them, altering a bundle kept
     * in a HashSet or used as a HashMap key leaves it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(packageName, versionName, appName, downloadUrl, filePath);
    }

    /**
     * 包名
     */
    public String packageName;

    /**
     * 版本号
     */
    public String versionName;

    /**
     * 应用名
     */
    public String appName;

    /**
     * 下载路径
     */
    public String downloadUrl;

    /**
     * 文件绝对路径
     */
    public String filePath;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public DownloadInfoBundle() {
    }

    /**
     * Stores the arguments as given, with no null or format checks.
     */
    public DownloadInfoBundle(String packageName, String versionName, String appName, String downloadUrl, String filePath) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appName = appName;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
