/*
 * Keeps a process-wide list of registered activities so they can all be finished at once, with
 * every access synchronized on LOCK. attachSignPage appends without checking for duplicates.
 * Entries leave only through detachAllPages, which finishes each activity not already finishing,
 * logs per-page failures without stopping, and clears the list even when iteration itself fails.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class SignPageHolder {
    public static final String TAG = "AgreementSignPageHolder";

    public static final Object LOCK = new Object();

    public static final List<Activity> pages = new ArrayList<>();

    public static void attachSignPage(Activity activity) {
        synchronized (LOCK) {
            pages.add(activity);
            Logger2.i(TAG, "attachSignPage " + pages.size());
        }
    }

    public static void detachAllPages() {
        synchronized (LOCK) {
            try {
                for (Activity page : pages) {
                    if (page != null) {
                        try {
                            if (!page.isFinishing()) {
                                page.finish();
                            }
                        } catch (Exception e) {
                            Logger2.e(TAG, "detachPage error " + e);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.e(TAG, "detachAllPage error " + e);
            }
            pages.clear();
        }
    }

    public static boolean hasNoPages() {
        synchronized (LOCK) {
            return pages.isEmpty();
        }
    }
}
