package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the app that opened a page still has a running process.
 */
public final class PackageLaunchResolver {
    private PackageLaunchResolver() {
    }

    public static boolean isCallerAlive(Context context, String pkgName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null || pkgName == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (pkgName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
