/*
 * Reports whether the device user is unlocked by asking UserManager, and caches only a positive
 * answer in the shared instance.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.UserManager;

public class UserUnlockChecker {
    public static UserUnlockChecker INSTANCE = new UserUnlockChecker();
    public boolean unlocked = false;

    public static UserUnlockChecker getInstance() {
        return INSTANCE;
    }

    @TargetApi(24)
    public boolean isUserUnlocked() {
        // Once the answer is true it is kept and the system is not asked again; a false answer is
        // checked again on every call.
        if (!unlocked) {
            Context context = UpdaterState.getAppContext();
            // Returns false without touching the cache when no application context is available
            // yet.
            if (context == null) {
                return false;
            }
            try {
                UserManager manager = (UserManager)context.getSystemService("user");
                if (manager == null) {
                    unlocked = false;
                } else {
                    unlocked = manager.isUserUnlocked();
                }
            } catch (RuntimeException ex) {
                Logger2.m("UserManagerPro", "isUserUnLock RuntimeException=" + ex.getMessage());
                unlocked = false;
            } catch (Exception ex) {
                Logger2.m("UserManagerPro", "isUserUnLock Exception=" + ex.getMessage());
                unlocked = false;
            }
        }
        return unlocked;
    }
}
