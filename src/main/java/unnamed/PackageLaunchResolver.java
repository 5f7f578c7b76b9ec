package unnamed;

import android.content.Context;

/**
 * Whether the app that opened a page still has a running process.
 */
public final class PackageLaunchResolver {
    private PackageLaunchResolver() {
    }

    public static boolean isCallerAlive(Context context, String pkgName) {
        return PackageUtils.hasRunningProcess(context, pkgName, false);
    }
}
