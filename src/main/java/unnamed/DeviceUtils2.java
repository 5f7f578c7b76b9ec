/*
 * Static helpers that read device state through Android system services: battery level, a network
 * type label, screen brightness and GSM signal strength. getPingRtt runs the system ping binary
 * through runShellCommand and parses the average round-trip time from its text output. Several
 * failures come back as sentinel values (-1, 0, null or the no-network label) instead of
 * exceptions.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

public class DeviceUtils2 {
    public static final String TAG = "DeviceUtils";

    /**
     * 获取电池电量,使用原生API直接返回
     */
    public static int getBatteryLevel(Context context) {
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as an integer percentage.
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // 当前剩余电量
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * 获取当前网络类型
     *
     * @return 网络类型字符串
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, any unlisted transport and any unlisted mobile subtype all return
        // this same label, so callers cannot tell them apart.
        if (networkInfo == null) {
            return "没有网络";
        }
        int type = networkInfo.getType();
        switch (type) {
            // Wi-Fi, WiMAX and Ethernet are all reported as "WIFI".
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";

                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G";
                    // IWLAN is grouped with LTE as "4G".
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        return "没有网络";
                }
            default:
                return "没有网络";
        }
    }

    /**
     * 获取域名ping延时
     *
     * @param domainUrl 域名
     * @return ping的延时值
     */
    public static int getPingRtt(String domainUrl) {
        // Stays -1 when the URL has no host, the command produces no output or parsing fails.
        int delay = -1;
        // A string without a scheme, such as a bare host name, parses as a relative URI with a
        // null host and takes the -1 path.
        String hostName = URI.create(domainUrl).getHost();
        if (hostName == null) {
            return delay;
        }
        // Sends one echo request with a one-second deadline, so an unanswered ping ends after
        // about a second.
        String execResult = runShellCommand("/system/bin/ping -c 1 -w 1 " + hostName);
        if (!TextUtils.isEmpty(execResult)) {
            String defaultFlag = "min/avg/max/mdev";
            try {
                // 跳过标识及其后的 " = "，第二个值为平均延时
                String resultStr = execResult.substring(execResult.indexOf(defaultFlag) + defaultFlag.length() + 3);
                // For a summary "min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" the remainder splits into
                // 1.2, 3.4, 5.6 and "0.7 ms", so index 1 gives 3.4, which rounds to 3.
                String[] split = resultStr.split("/");
                String rttResult = split[1];
                float rtt = Float.parseFloat(rttResult);
                delay = Math.round(rtt);
            } catch (Exception e) {
                Logger2.error(TAG, "getRTT Exception");
            }
        }
        return delay;
    }

    /**
     * 屏幕亮度0-255
     */
    public static int getScreenBrightness(Context context) {
        // Falls back to 125 when the brightness setting cannot be read.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 获取GSM信号强度
     *
     * @return 信号强度
     */
    public static int getGsmSignalStrength(Context context) {
        int signalStrengthDbm = 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength signalStrength = telephonyManager.getSignalStrength();
        // A null SignalStrength leaves the result at 0.
        if (signalStrength != null) {
            signalStrengthDbm = signalStrength.getGsmSignalStrength();
        }
        return signalStrengthDbm;
    }

    /**
     * Runs cmd directly rather than through a shell, collects standard output line by line with
     * "\n" after each line, and returns null if starting or reading the process throws an
     * IOException.
     */
    public static String runShellCommand(String cmd) {
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            is = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
            is.close();
            return builder.toString();
        } catch (IOException e) {
            Logger2.error(TAG, "ping IOException");
        } finally {
            // Destroys the process on both the success and failure paths, so a command that is
            // still running does not outlive the call.
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }
}
