package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pages shown for a package that is about to be updated. When the package's install starts,
 * its page is closed, since the running app goes away with the install.
 */
public final class AppExitTracker {
    public static final String TAG = "AppExitTracker";
    private static final ConcurrentHashMap<String, WeakReference<Activity>> PAGES = new ConcurrentHashMap<>();

    private AppExitTracker() {
    }

    public static void track(String pkgName, Activity page) {
        if (pkgName != null && page != null) {
            PAGES.put(pkgName, new WeakReference<>(page));
        }
    }

    public static void untrack(String pkgName) {
        if (pkgName != null) {
            PAGES.remove(pkgName);
        }
    }

    public static void recordExit(String pkgName) {
        WeakReference<Activity> ref = pkgName == null ? null : PAGES.remove(pkgName);
        Activity page = ref == null ? null : ref.get();
        if (page != null && !page.isFinishing()) {
            Logger2.info(TAG, "recordExit: close page of " + pkgName);
            page.runOnUiThread(page::finish);
        }
    }
}
