package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * PendingIntent flags and receiver registration that fit the running API level.
 */
public final class PendingIntentFlags {
    private PendingIntentFlags() {
    }

    /** Update-current, immutable. */
    public static int getFlags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    public static int getDefaultFlags() {
        return getFlags();
    }

    public static int getImmutableFlags() {
        return PendingIntent.FLAG_IMMUTABLE;
    }

    /** System broadcasts only: the receiver is not exported on API 33 and above. */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
