/*
 * Reports errors and messages to NBSAppAgent once reporting is enabled and the agent has started;
 * until then, reports are kept in a bounded queue. setReportEnable(true) calls initAndStart. That
 * fetches a host URL through HiAnalyticsInit, and getGrsInfo saves it or falls back to the saved
 * one. initNBSAppAgent then starts the agent on the main thread. After a successful start,
 * mInitCompleted is set and scheduleDrain replays the queue on AsyncExecutor. Reports made while
 * either flag is false become Runnables on pendingEvents and are sent later by
 * handlePendingEvents.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.updater.config.AppConfigManager;
import com.networkbench.agent.impl.NBSAppAgent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class NbsReporter {
    public static final String HOST_APP_PACKAGE = "com.hihonor.ty.host";
    public static final String HOST_TYPE = "HOST";
    public static final int MAX_PENDING_EVENTS = 50;
    public static final String PREF_KEY_HOST = "sp_key_ty_host";
    public static final String TAG = "NBSUtils";
    public static final String UPDATER_SERVICE_NAME = "systemappsupdater";
    /**
     * Volatile because it is written on the main thread by startNBSAppAgent and read from
     * reporting threads and the drain task.
     */
    public volatile boolean mInitCompleted;
    public volatile boolean mReportEnable;
    /**
     * enqueueEvent and the poll in handlePendingEvents both lock on this instance when they touch
     * the queue.
     */
    public final LinkedList<Runnable> pendingEvents = new LinkedList<>();

    /**
     * INSTANCE is built when this holder class is first initialised, which the JVM does on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final NbsReporter INSTANCE = new NbsReporter();

        public static NbsReporter getInstance() {
            return INSTANCE;
        }
    }

    public static NbsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns early on an empty host or after a successful start. A failed start leaves
     * mInitCompleted false, so a later call can try again.
     */
    public final void initNBSAppAgent(String str) {
        if (TextUtils.isEmpty(str)) {
            Logger2.warn(TAG, "initNBSAppAgent(), host is empty");
            return;
        }
        if (this.mInitCompleted) {
            Logger2.warn(TAG, "initNBSAppAgent(), mInitCompleted is true");
            return;
        }
        Runnable runnable = () -> startNBSAppAgent(str);
        // The agent is started on the main thread.
        if (isMainThread()) {
            runnable.run();
        } else {
            DisplayUtils.runOnMainThread(runnable);
        }
    }

    /**
     * If any step throws, the error is logged, mInitCompleted stays false and queued events stay
     * in place.
     */
    public final void startNBSAppAgent(String str) {
        try {
            NBSAppAgent.setLicenseKey(AppConfigManager.getLicenseKey()).setRedirectHost(str).startInApplication(UpdaterState.getAppContext());
            this.mInitCompleted = true;
            Logger2.info(TAG, "initNBSAppAgent() completed ");
            Logger2.debug(TAG, "getTYDeviceId=" + NBSAppAgent.getTingyunDeviceId());
            scheduleDrain();
        } catch (Throwable th) {
            Logger2.error(TAG, "initNBSAppAgent() error ", th);
        }
    }

    /**
     * Static, so queued Runnables can call it after the caller's frame is gone. th is only logged;
     * exc is what is reported.
     */
    public static void reportErrorDetails(String str, Exception exc, Map map, Throwable th) {
        try {
            NBSAppAgent.reportError(str, exc, map);
            Logger2.debug(TAG, "reportError(): message=" + str + " metaData=" + GsonJsonParser.getInstance().toJson(map) + " exception=" + th);
        } catch (Throwable th2) {
            Logger2.logThrowable(TAG, th2);
        }
    }

    public static void reportErrorMessage(String str, Map map) {
        try {
            NBSAppAgent.reportError(str, map);
            Logger2.debug(TAG, "reportError message=" + str + " metaData=" + GsonJsonParser.getInstance().toJson(map));
        } catch (Exception e) {
            Logger2.logThrowable(TAG, e);
        }
    }

    public final void enqueueEvent(Runnable runnable) {
        synchronized (this) {
            // Keep at most 50 pending events, dropping the oldest.
            if (this.pendingEvents.size() >= 50) {
                this.pendingEvents.removeFirst();
            }
            this.pendingEvents.add(runnable);
        }
    }

    /**
     * A non-empty URL is saved under sp_key_ty_host. An empty one falls back to the saved value,
     * whose default "" makes initNBSAppAgent return early.
     */
    public final void getGrsInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            Logger2.warn(TAG, "getGrsInfo(), url is empty");
            str = SharedPrefsUtils.getString2(PREF_KEY_HOST, "");
        } else {
            SharedPrefsUtils.putString2(PREF_KEY_HOST, str);
        }
        initNBSAppAgent(str);
    }

    /**
     * The lock is held only around each poll, so events run unlocked. Events enqueued during the
     * drain are replayed in the same loop. After a throw, the remaining events wait for the next
     * scheduleDrain.
     */
    public final void handlePendingEvents() {
        Logger2.info(TAG, "handlePendingEvents() size=" + this.pendingEvents.size());
        // Replays in insertion order with 5 ms between events. Each event is taken off the queue
        // before it runs, so if one throws, it is dropped and the rest stay queued.
        try {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = this.pendingEvents.poll();
                }
                if (next == null) {
                    break;
                }
                next.run();
                SystemClock.sleep(5L);
            }
        } catch (Throwable th) {
            Logger2.logThrowable("handlePendingEvents() error ", th);
        }
    }

    /**
     * If the agent is already running, this only drains the queue. Otherwise it starts the host
     * lookup, whose callback leads to agent startup.
     */
    public void initAndStart() {
        try {
            if (!this.mReportEnable) {
                Logger2.warn(TAG, "initAndStart() mReportEnable is false");
            } else if (this.mInitCompleted) {
                scheduleDrain();
            } else {
                HiAnalyticsInit.requestUrl("systemappsupdater", HOST_APP_PACKAGE, "HOST", DeviceUtils.getCountryCode(), s -> getGrsInfo(s));
            }
        } catch (Throwable th) {
            Logger2.error(TAG, "initAndStart() error", th);
        }
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * A Throwable that is not an Exception is wrapped in WrappedThrowableException carrying only
     * its toString text. The original th is still passed along for logging.
     */
    public void reportException(String str, Throwable th, Map<String, Object> map) {
        final Exception wrappedThrowableException;
        if (th instanceof Exception) {
            wrappedThrowableException = (Exception) th;
        } else {
            wrappedThrowableException = new WrappedThrowableException(th.toString());
        }
        if (this.mReportEnable && this.mInitCompleted) {
            try {
                NBSAppAgent.reportError(str, wrappedThrowableException, map);
                Logger2.debug(TAG, "reportError(): message=" + str + " metaData=" + GsonJsonParser.getInstance().toJson(map) + " exception=" + th);
                return;
            } catch (Throwable th2) {
                Logger2.logThrowable(TAG, th2);
                return;
            }
        }
        final Throwable th3 = th;
        final Map<String, Object> map2 = map;
        final String str2 = str;
        enqueueEvent(new Runnable() {
            @Override
            public final void run() {
                reportErrorDetails(str2, wrappedThrowableException, map2, th3);
            }
        });
    }

    public void reportMessage(final String str, final Map<String, Object> map) {
        if (this.mReportEnable && this.mInitCompleted) {
            try {
                NBSAppAgent.reportError(str, map);
                Logger2.debug(TAG, "reportError message=" + str + " metaData=" + GsonJsonParser.getInstance().toJson(map));
                return;
            } catch (Exception e) {
                Logger2.logThrowable(TAG, e);
                return;
            }
        }
        enqueueEvent(new Runnable() {
            @Override
            public final void run() {
                reportErrorMessage(str, map);
            }
        });
    }

    /**
     * Does nothing before a successful start or when the queue is empty. Otherwise the drain runs
     * on AsyncExecutor, off the calling thread.
     */
    public final void scheduleDrain() {
        if (!this.mInitCompleted) {
            return;
        }
        if (this.pendingEvents.isEmpty()) {
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NbsReporter.this.handlePendingEvents();
            }
        });
    }

    /**
     * Disabling does not clear the queue, and later reports keep being queued. Only enabling
     * triggers initAndStart.
     */
    public void setReportEnable(boolean z) {
        this.mReportEnable = z;
        if (this.mReportEnable) {
            initAndStart();
        }
    }

    public NbsReporter() {
    }

    /**
     * Lets non-Exception Throwables be passed to reportError, which takes an Exception.
     */
    public static class WrappedThrowableException extends Exception {
        public WrappedThrowableException(String str) {
            super(str);
        }
    }
}
