package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The device's app market: whether one is there, and opening an app's page in it.
 */
public final class AppMarketHelper {
    public static final String TAG = "AppMarketHelper";
    private static volatile Boolean marketAvailable;

    private AppMarketHelper() {
    }

    private static Intent detailsIntent(String pkgName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isAppMarketAvailable() {
        if (marketAvailable == null) {
            Context context = UpdaterState.getAppContext();
            marketAvailable = context != null && detailsIntent(context.getPackageName())
                    .resolveActivity(context.getPackageManager()) != null;
        }
        return marketAvailable;
    }

    /** A new process start asks the package manager again. */
    public static void handleStartType(int startType) {
        marketAvailable = null;
        Logger2.info(TAG, "startType=" + startType + " market=" + isAppMarketAvailable());
    }

    public static boolean openInAppMarket(Context context, String pkgName, String appName) {
        try {
            context.startActivity(detailsIntent(pkgName));
            return true;
        } catch (Exception e) {
            Logger2.warn(TAG, "openInAppMarket failed for " + appName + ": " + e);
            return false;
        }
    }
}
