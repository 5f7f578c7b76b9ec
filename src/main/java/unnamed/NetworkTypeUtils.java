package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The active network as one code: 0 none, 1 Wi-Fi (or Ethernet), 2 to 5 a mobile network of
 * that generation (2G, 3G, 4G, 5G). Mobile networks whose generation is unknown count as 4G.
 */
public final class NetworkTypeUtils {
    public static final int NONE = 0;
    public static final int WIFI = 1;

    private NetworkTypeUtils() {
    }

    public static int getNetworkType(Context context) {
        if (context == null) {
            return NONE;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_ETHERNET:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return mobileGeneration(info.getSubtype());
            default:
                return NONE;
        }
    }

    private static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 4;
        }
    }

    public static boolean isConnected(int networkType) {
        return networkType != NONE;
    }

    public static boolean isNetworkAvailable(int networkType) {
        return networkType != NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NONE;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NONE;
    }

    public static boolean isNetworkConnected(int networkType) {
        return networkType != NONE;
    }

    public static boolean isMobile(int networkType) {
        return networkType >= 2;
    }

    public static boolean isMobileNetwork(int networkType) {
        return networkType >= 2;
    }

    public static boolean isMeteredNetwork(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered();
    }
}
