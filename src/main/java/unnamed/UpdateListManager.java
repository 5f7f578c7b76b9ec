package unnamed;

import com.hihonor.systemappsupdater.database.entity.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the stored update offers equal to the server's last list: offers it no longer has are
 * dropped, the rest saved with the user's ignore choices.
 */
public final class UpdateListManager {
    public static final String TAG = "UpdateListManager";
    private static final UpdateListManager INSTANCE = new UpdateListManager();

    private UpdateListManager() {
    }

    public static UpdateListManager getInstance() {
        return INSTANCE;
    }

    public void saveUpdateList(List<AppInfo> list) {
        Set<String> offered = new HashSet<>();
        if (list != null) {
            for (AppInfo info : list) {
                offered.add(info.getPkgName());
            }
        }
        List<AppInfo> stored = AppInfoManager2.getInstance().queryAll();
        if (stored != null) {
            for (AppInfo info : stored) {
                // Offers that other apps asked for are kept; they are not on the list.
                if (!offered.contains(info.getPkgName())
                        && !AppInfoManager2.getInstance().isDirectedAppInfo(info)) {
                    AppInfoManager2.getInstance().removeAppInfo(info.getPkgName());
                }
            }
        }
        AppDataRepository.saveAppListDataToLocalCache2(list);
        Logger2.info(TAG, "saveUpdateList size=" + offered.size());
    }
}
