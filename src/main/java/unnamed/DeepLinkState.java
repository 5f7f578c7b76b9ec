package unnamed;

import android.text.TextUtils;

import com.hihonor.systemappsupdater.database.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app a deep link into the update list names, and what the link asks ("0" report only,
 * "1" update it). Apps marked for update stay marked for the process and are listed first.
 */
public class DeepLinkState {
    private static final Set<String> MARKED = ConcurrentHashMap.newKeySet();

    private volatile String targetPkgName;
    private volatile String event;

    public static void markTargetUpdate(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            MARKED.add(pkgName);
        }
    }

    public static boolean isMarked(String pkgName) {
        return pkgName != null && MARKED.contains(pkgName);
    }

    public void setTargetPkgName(String targetPkgName) {
        this.targetPkgName = targetPkgName;
    }

    public String getTargetPkgName() {
        return targetPkgName;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public boolean hasTargetEvent() {
        return !TextUtils.isEmpty(targetPkgName) && !TextUtils.isEmpty(event);
    }

    public void clearEvent() {
        event = null;
    }

    /** The link's app first, then marked apps, then the rest in their order. */
    public List<AppInfo> arrangeAppList(List<AppInfo> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        List<AppInfo> first = new ArrayList<>();
        List<AppInfo> marked = new ArrayList<>();
        List<AppInfo> rest = new ArrayList<>();
        for (AppInfo info : list) {
            String pkg = info.getPkgName();
            if (pkg != null && pkg.equals(targetPkgName)) {
                first.add(info);
            } else if (isMarked(pkg)) {
                marked.add(info);
            } else {
                rest.add(info);
            }
        }
        first.addAll(marked);
        first.addAll(rest);
        return first;
    }
}
