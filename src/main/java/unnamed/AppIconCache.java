package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Icons of installed apps, read from the package manager and kept while the list is shown.
 */
public class AppIconCache {
    private final Map<String, Drawable> icons = new ConcurrentHashMap<>();

    public Drawable getLocalIcon(String pkgName) {
        try {
            return UpdaterState.getAppContext().getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Drawable getCachedIcon(String pkgName) {
        if (pkgName == null) {
            return null;
        }
        Drawable icon = icons.get(pkgName);
        if (icon == null) {
            icon = getLocalIcon(pkgName);
            if (icon != null) {
                icons.put(pkgName, icon);
            }
        }
        return icon;
    }

    public void release() {
        icons.clear();
    }
}
