package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.hihonor.updater.lib.R;

/**
 * Creates the app's notification channels: download progress and banners.
 */
public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        String name = context.getString(R.string.notification_channel_name_download_tip);
        NotificationUtils.createChannelIfAbsent(manager, NotificationUtils.DOWNLOAD_CHANNEL_ID, name,
                NotificationUtils.IMPORTANCE_LOW);
        NotificationUtils.createChannelIfAbsent(manager, NotificationUtils.BANNER_CHANNEL_ID, name,
                NotificationUtils.IMPORTANCE_DEFAULT);
    }
}
