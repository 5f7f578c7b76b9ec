/*
 * Keeps a process-wide record of activities in the order callers attach them, so the most recently
 * attached one can be read as the top, and can kill the current process. Callers attach and detach
 * activities themselves, so the stack holds only what they report.
 */
package unnamed;

import android.app.Activity;
import android.os.Process;

import java.util.Stack;

public class ActivityStack {
    public static final String TAG = "OActivityManager";
    public final Stack<Activity> activities = new Stack<Activity>();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ActivityStack instance;

    public static ActivityStack getInstance() {
        if(instance == null) {
            synchronized(ActivityStack.class) {
                if(instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void attachActivity(Activity act) {
        if(act != null) {
            Logger2.l("OActivityManager", "attach() " + act.getClass().getSimpleName());
            // There is no duplicate check: attaching the same activity twice stores it twice, and
            // each detachActivity call removes only one of those entries.
            activities.add(act);
        }
    }

    public void detachActivity(Activity act) {
        if(act != null) {
            Logger2.l("OActivityManager", "detach() " + act.getClass().getSimpleName());
            activities.remove(act);
        }
    }

    public int getActivityCount() {
        return activities.size();
    }

    public Activity getTopActivity() {
        try {
            if(activities.isEmpty()) {
                return null;
            } else {
                return activities.lastElement();
            }
        } catch (Throwable e) {
            Logger2.g("OActivityManager", "lastElement error ", e);
            return null;
        }
    }

    public static void exitProcess2() {
        Logger2.l("OActivityManager", "exitProcess()");
        try {
            Process.killProcess(Process.myPid());
        } catch (Throwable e) {
            Logger2.g("OActivityManager", "killProcess error", e);
        }

    }
}
