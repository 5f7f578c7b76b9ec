/*
 * Keeps a process-wide map from each live activity instance to its latest lifecycle state, and
 * answers whether any instance of a given activity class is currently resumed. Lifecycle callbacks
 * registered on an Application call applyState on the singleton, which passes the activity and
 * state to updateRecord. A Destroyed state removes the entry and any other state overwrites it.
 * hasActivity then reads the map. Records are written only while the callbacks are registered, and
 * unregister stops further updates without clearing entries already stored.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

@SourceDebugExtension("SMAP\nUpdaterActivityManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UpdaterActivityManager.kt\ncom/hihonor/updater/ui/UpdaterActivityManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,98:1\n766#2:99\n857#2,2:100\n1747#2,3:102\n*S KotlinDebug\n*F\n+ 1 UpdaterActivityManager.kt\ncom/hihonor/updater/ui/UpdaterActivityManager\n*L\n72#1:99\n72#1:100,2\n74#1:102,3\n*E\n")
public final class ActivityTracker {
    @NotNull
    public static final ConcurrentHashMap<String, ActivityTracker.ActivityState> records;
    @NotNull
    public static final String TAG = "UpdaterActivityManager";
    /**
     * activityKey and hasActivity write the literal "-" rather than reading this field, so both
     * must change together for keys to stay splittable.
     */
    @NotNull
    public static final String SEPARATOR = "-";
    @NotNull
    public static final ActivityTracker INSTANCE;
    @NotNull
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
            Logger2.debug("UpdaterActivityManager", "onActivityCreated() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Created);
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
            Logger2.debug("UpdaterActivityManager", "onActivityStarted() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Started);
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            Logger2.debug("UpdaterActivityManager", "onActivityResumed() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Resumed);
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
            Logger2.debug("UpdaterActivityManager", "onActivityPaused() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Paused);
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {
            Logger2.debug("UpdaterActivityManager", "onActivityStopped() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Stopped);
        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            Logger2.debug("UpdaterActivityManager", "onActivitySaveInstanceState() called with: activity = " + activity);
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
            Logger2.debug("UpdaterActivityManager", "onActivityDestroyed() called with: activity = " + activity);
            ActivityTracker.applyState(ActivityTracker.INSTANCE, activity, ActivityTracker.ActivityState.Destroyed);
        }
    };

    public static final void applyState(ActivityTracker tracker, Activity activity, ActivityTracker.ActivityState state) {
        tracker.updateRecord(activity, state);
    }

    /**
     * Appends the hash code so that two live instances of one class get separate entries. For
     * example, a class named MainActivity with hash code 12345 yields "MainActivity-12345". Only
     * the simple name is used, so same-named classes in different packages share the prefix.
     */
    public final String activityKey(Activity activity) {
        return activity.getClass().getSimpleName() + "-" + activity.hashCode();
    }

    public final void updateRecord(Activity activity, ActivityTracker.ActivityState state) {
        String key = this.activityKey(activity);
        // Removing destroyed instances keeps the map from growing with dead activities. Destroyed
        // is therefore never stored as a value.
        if (state == ActivityTracker.ActivityState.Destroyed) {
            records.remove(key);
        } else {
            records.put(key, state);
        }

    }

    /**
     * Returns true only if some record for this simple name is Resumed. No matching keys, or all
     * matches paused, stopped or otherwise not resumed, gives false.
     */
    public final boolean hasActivity(@NotNull Class<?> activityClass) {
        String className = activityClass.getSimpleName();
        Iterable<String> keys = records.keySet();
        // keys of records of the given activity class
        ArrayList<String> matching = new ArrayList<>();
        for (String key : keys) {
            // Splitting and matching any piece also handles a negative hash code: "Foo--123"
            // splits into "Foo", "" and "123", and still matches Foo.
            if (StringsKt.split(key, new String[]{"-"}, false, 0).contains(className)) {
                matching.add(key);
            }
        }
        boolean resumed = false;
        if (!matching.isEmpty()) {
            for (String key : matching) {
                // An entry removed after its key was collected reads back as null, which is not
                // Resumed, so it counts as not resumed.
                if (records.get(key) == ActivityTracker.ActivityState.Resumed) {
                    resumed = true;
                    break;
                }
            }
        }
        return resumed;
    }

    public final void register(@NotNull Application context) {
        Logger2.info("UpdaterActivityManager", "register: ");
        context.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final void unregister(@NotNull Application context) {
        Logger2.info("UpdaterActivityManager", "unregister: ");
        context.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    static {
        // This block runs after the lifecycleCallbacks initializer above it. That is harmless
        // because the callbacks read INSTANCE and records only when invoked, after class
        // initialization.
        ActivityTracker tracker = new ActivityTracker();
        INSTANCE = tracker;
        records = new ConcurrentHashMap<>();
    }

    /**
     * Of these states, hasActivity tests only for Resumed.
     */
    public enum ActivityState {
        Created,
        Started,
        Resumed,
        Paused,
        Stopped,
        Destroyed

    }
}
