/*
 * Runs work only once the download setting reports the user has agreed, blocking a worker thread
 * while the agreement screen is shown. runWhenAgreed runs the task at once if already agreed;
 * otherwise it hands it to AsyncExecutor, which calls runIfAgreed, then waitForAgreement, then
 * waitWithLock. waitWithLock opens the agreement activity and waits on the shared monitor until
 * unlock, posted to the main thread after 1000 ms, notifies it. After waking, agreement is checked
 * again before the task runs.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.WorkerThread;

import com.hihonor.updater.ui.AgreementSignActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class AgreementSignManager {
    public static final long CHECK_INTERVAL_MILLIS = 10000;
    public static final long LOCK_TIMEOUT_MILLIS = 120000;
    /**
     * Once more than this many waits have been counted without an unlock, the next waitWithLock
     * call forces an unlock first.
     */
    public static final int MAX_LOCK_COUNT = 5;
    public static final String TAG = "AgreementSignManager";
    /**
     * Counts waitWithLock calls since the last unlock, which resets it to 0.
     */
    public final AtomicInteger lockCount;
    /**
     * Monitor that waitWithLock blocks on and that unlock notifies.
     */
    public final Object lock;
    /**
     * Kept as one instance so that removeCallbacks in scheduleUnlock can cancel a wakeup that is
     * still pending.
     */
    public final Runnable unlockRunnable;

    public AgreementSignManager(DefaultConstructorMarker constructorAccessMarker) {
        this();
    }

    public AgreementSignManager() {
        this.lock = new Object();
        this.unlockRunnable = new Runnable() {
            @Override
            public final void run() {
                AgreementSignManager.this.unlock();
            }
        };
        this.lockCount = new AtomicInteger(0);
    }

    public static AgreementSignManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isAgreed() {
        return SettingDataManager.getInstance().isDownloadEnabled();
    }

    /**
     * A null runnable is ignored on both paths; the blocking wait is moved off the caller's
     * thread.
     */
    public void runWhenAgreed(final Runnable runnable) {
        if (isAgreed()) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        Logger2.warn(TAG, "checkAndWaitDoWork(), agreement not yet agreed");
        AsyncExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                AgreementSignManager.this.runIfAgreed(runnable);
            }
        });
    }

    /**
     * Removing the pending callback first means only the latest delay applies, so repeated calls
     * push the wakeup later instead of stacking several.
     */
    public void scheduleUnlock(long j) {
        DisplayUtils.getMainHandler().removeCallbacks(this.unlockRunnable);
        DisplayUtils.runOnMainThreadDelayed(j, this.unlockRunnable);
        Logger2.info(TAG, "delayMillis=" + j);
    }

    /**
     * A false result from waitForAgreement drops the runnable, even if agreement was given after
     * runWhenAgreed checked it.
     */
    public final void runIfAgreed(Runnable runnable) {
        if (!waitForAgreement()) {
            Logger2.info(TAG, "no wait, agreement not yet agreed");
        } else if (isAgreed()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            Logger2.info(TAG, "finally, agreement not yet agreed");
        }
    }

    @WorkerThread
    public boolean waitForAgreement() {
        return waitWithLock(new Runnable() {
            @Override
            public final void run() {
                AgreementSignActivity.Companion.start();
            }
        });
    }

    @WorkerThread
    public boolean waitWithLock(Runnable runnable) {
        if (!SettingDataManager.getInstance().isBootCompleted()) {
            Logger2.info(TAG, "boot incomplete");
            return false;
        }
        // The thread waits only when agreement is missing and the device is in the China region.
        boolean z = !isAgreed();
        boolean C = DeviceUtils.isChinaRegion();
        if (z && C) {
            this.lockCount.incrementAndGet();
            Logger2.info(TAG, "lockCount=" + this.lockCount);
            // Example: the sixth call raises the count to 6, which is more than 5, so unlock wakes
            // the five earlier waiters and resets the count; this call still goes on to wait.
            if (this.lockCount.get() > MAX_LOCK_COUNT) {
                unlock();
            }
            // The wakeup is posted before waiting, so every wait ends after about one second
            // unless it is rescheduled.
            scheduleUnlock(1000L);
            // Blocks the calling thread until unlock() notifies the lock.
            synchronized (this.lock) {
                // The activity is started while this thread holds the monitor, so unlock on the
                // main thread cannot notify until wait has released it.
                runnable.run();
                Logger2.info(TAG, "start lock");
                try {
                    // An interrupt also ends the wait, and the method still returns true.
                    this.lock.wait();
                } catch (InterruptedException e) {
                    Logger2.info(TAG, "wait error " + e);
                }
                Logger2.info(TAG, "end lock");
            }
            return true;
        }
        Logger2.info(TAG, "lock condition not met close=" + z + " isChinaRegion=" + C);
        return false;
    }

    /**
     * notifyAll wakes every blocked caller at once, not just one.
     */
    public final void unlock() {
        synchronized (this.lock) {
            Logger2.info(TAG, "unlock");
            this.lock.notifyAll();
            this.lockCount.set(0);
        }
    }

    /**
     * The holder class builds the singleton only the first time getInstance reads it.
     */
    public static class InstanceHolder {
        public static AgreementSignManager INSTANCE = new AgreementSignManager(null);
    }
}
