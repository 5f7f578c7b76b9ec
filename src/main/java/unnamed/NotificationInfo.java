package unnamed;

import android.app.Notification;

/**
 * A posted notification of a package: its id, the last status it showed and how often it was
 * refreshed since.
 */
public class NotificationInfo {
    private final int id;
    private final String packageName;
    private Notification notification;
    private int lastStatus = -1;
    private int refreshCount;

    public NotificationInfo(Notification notification, int id, String packageName) {
        this.notification = notification;
        this.id = id;
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    public int getNotificationId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }
}
