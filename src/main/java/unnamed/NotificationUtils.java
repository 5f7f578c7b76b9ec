/*
 * Builds and queries the app's status-bar notifications for downloads and installs.
 * createNotificationBuilder registers a silent, vibration-free channel once per channel id before
 * handing out a builder, and it records registered ids in a shared static map. Numeric download
 * status codes choose the icon, the button text and the title text. Notification ids are derived
 * from string keys through hashCode, which is the same mapping isAnyNotificationShowing uses to
 * match active notifications. Banner notices are wanted only for statuses 2006, 2012 and 2013.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.lib.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationUtils {

    public static final long SHOW_DELAY_MILLIS = 400L;

    public static final String DOWNLOAD_CHANNEL_ID = "updater_notification_channel_id_download";

    public static final String BANNER_CHANNEL_ID = "updater_notification_channel_id_banner_notice";

    public static final int IMPORTANCE_LOW = 2;

    /**
     * Used as the download channel's importance, and as the base for the banner channel, which
     * gets one level higher.
     */
    public static final int IMPORTANCE_DEFAULT = 3;

    public static final String CLICK_ACTION_KEY = "notification_click_action";

    public static final String CLICK_PACKAGE_KEY = "notification_click_package";

    public static final String TAG = "NotificationUtils";

    /**
     * Channel ids already registered in this process, so that createChannelIfAbsent builds each
     * channel once. Nothing here ever removes an entry.
     */
    public static final HashMap<String, Boolean> createdChannels = new HashMap<>();

    public static void cancelAllNotifications() {
        // Any exception from getting the service or from cancelling is logged and swallowed.
        try {
            Logger2.info(TAG, "cancelAllNotification");
            ((NotificationManager) UpdaterState.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            Logger2.error(TAG, "cancelAllNotification error ", e);
        }
    }

    public static Notification.Builder createDownloadBuilder(Context context, NotificationManager notificationManager) {
        return createNotificationBuilder(context, notificationManager, false);
    }

    public static Notification.Builder createNotificationBuilder(Context context, NotificationManager notificationManager, boolean isBanner) {
        // Both kinds share one channel name string but differ in id and importance: a banner
        // channel gets 3 + 1 = 4 and a download channel gets 3.
        String channelId = isBanner ? BANNER_CHANNEL_ID : DOWNLOAD_CHANNEL_ID;
        createChannelIfAbsent(notificationManager, channelId, UpdaterState.getAppContext().getString(R.string.notification_channel_name_download_tip), isBanner ? IMPORTANCE_DEFAULT + 1 : IMPORTANCE_DEFAULT);
        return new Notification.Builder(context, channelId);
    }

    public static void createChannelIfAbsent(NotificationManager notificationManager, String channelId, String channelName, int importance) {
        Boolean bool = createdChannels.get(channelId);
        // A stored false would be treated like an absent entry, although this class only ever
        // stores true.
        if (bool == null || !bool) {
            // The id is marked before the channel is created, so if createNotificationChannel
            // throws, later calls for that id will not try again.
            createdChannels.put(channelId, true);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // A null sound, disabled vibration and a one-entry zero pattern together make the
            // channel silent.
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0L});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static int toNotificationId(String notificationKey) {
        // Uses String.hashCode, so two keys with equal hashes map to the same id, and a null key
        // throws NullPointerException.
        return notificationKey.hashCode();
    }

    /**
     * Concatenates the String.valueOf form of each input in order, so a null input becomes "null".
     * For example, inputs ("a", 1) hash "a1", the same result as ("a1") or ("a", "1").
     */
    public static int combineHash(Object... inputs) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : inputs) {
            sb.append(obj);
        }
        return sb.toString().hashCode();
    }

    /**
     * 获取通知icon
     */
    public static int getStatusIcon(int downloadStatus) {
        // Statuses 2009, 2003 and 2004 show the system download icon; every other value, including
        // unknown ones, shows the download-done icon.
        return downloadStatus == 2009 || downloadStatus == 2003 || downloadStatus == 2004 ?
                android.R.drawable.stat_sys_download
                : android.R.drawable.stat_sys_download_done;
    }

    public static String getButtonText(int downloadStatus) {
        Context context = UpdaterState.getAppContext();
        // 2006 and 2013 both map to retry, while -1 and 2002 map to download. Any unlisted status,
        // such as 2011, gives an empty string rather than null.
        switch (downloadStatus) {
            case 2006:
                return context.getString(R.string.notification_btn_retry);
            case -1:
            case 2002:
                return context.getString(R.string.notification_btn_download);
            case 2003:
            case 2004:
            case 2009:
                return context.getString(R.string.notification_btn_pause);
            case 2007:
                return context.getString(R.string.notification_btn_continue);
            case 2005:
                return context.getString(R.string.notification_btn_install);
            case 2012:
                return context.getString(R.string.notification_btn_open);
            case 2013:
                return context.getString(R.string.notification_btn_retry);
            default:
                return "";
        }
    }

    public static String getContentTitle(int downloadStatus, String title) {
        Context context = UpdaterState.getAppContext();
        // Each case fills the title into a localized format string via String.format. The
        // downloading text covers 2003, 2004, 2009, -1 and 2002, and 2011 has a title even though
        // getButtonText gives it no button text.
        switch (downloadStatus) {
            case 2003:
            case 2004:
            case 2009:
            case -1:
            case 2002:
                return String.format(context.getString(R.string.notification_content_title_downloading), title);
            case 2006:
                return String.format(context.getString(R.string.notification_content_title_download_fail), title);
            case 2007:
                return String.format(context.getString(R.string.notification_content_title_paused), title);
            case 2005:
                return String.format(context.getString(R.string.notification_content_title_download_success), title);
            case 2011:
                return String.format(context.getString(R.string.notification_content_title_installing), title);
            case 2012:
                return String.format(context.getString(R.string.notification_content_title_install_success), title);
            case 2013:
                return String.format(context.getString(R.string.notification_content_title_install_fail), title);
            default:
                return "";
        }

    }

    // 判断是否有发出的通知
    public static boolean isAnyNotificationShowing(List<String> showShowingNotificationKey) {
        try {
            StatusBarNotification[] statusBarNotifications = ((NotificationManager) UpdaterState.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
            // Returns false early when nothing is active or no keys are given, before the id set
            // is built.
            if (statusBarNotifications == null || statusBarNotifications.length == 0 || showShowingNotificationKey == null || showShowingNotificationKey.isEmpty()) {
                return false;
            }
            // Keys become ids through toNotificationId, so an active notification matches when its
            // id equals a key's hash; tags are not compared.
            Set<Integer> set = new HashSet<>();
            for (String notificationKey : showShowingNotificationKey) {
                set.add(toNotificationId(notificationKey));
            }
            for (StatusBarNotification statusBarNotification : statusBarNotifications) {
                if (set.contains(statusBarNotification.getId())) {
                    return true;
                }
            }
        } catch (Throwable th) {
            // Throwable is caught, so errors as well as exceptions end in a false result.
            Logger2.error(TAG, "isNotificationShow(), catch error,", th);
        }
        return false;
    }


    public static boolean needShowBannerNotice(ThirdDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "needShowBannerNotice, downloadInfo is null");
            return false;
        }
        // Statuses 2012, 2013 and 2006 are exactly those that getButtonText maps to open or retry.
        return downloadInfo.getStatus() == 2012 || downloadInfo.getStatus() == 2013 || downloadInfo.getStatus() == 2006;
    }

}
