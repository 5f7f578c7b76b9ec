/*
 * Buffers analytics events until the reporting SDK is configured, then replays them.
 * setReportEnabled(true) calls initAndReport, which asks for a collector host. Its callback
 * onHostResolved configures the SDK, marks the manager initialized and schedules an asynchronous
 * flush of the queue. onEvent reports directly only when the manager is both initialized and
 * enabled; otherwise it queues a closure. The queue is shared by callers and the flush thread
 * under this object's monitor, and reportNow asks the SDK to upload at most once per five seconds.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.hianalytics.HiAnalyticsConfig;
import com.hihonor.hianalytics.HiAnalyticsHelper;
import com.hihonor.hianalytics.v2.HiAnalytics;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * desc   : 埋点管理类
 */
public class HiAnalyticsManager {
    public static final String TAG = "HiAnalyticsManager";
    public static final String SYSTEM_APP_NAME = "systemappsupdater";
    public static final String HIANALYTICS_PACKAGE = "com.hihonor.hianalytics";
    public static final String HOST_TYPE = "HOST";
    /**
     * Passed to the SDK config builder as its maximum cache size.
     */
    public static final int MAX_CACHE_SIZE = 10;
    /**
     * Minimum gap between uploads, compared with SystemClock.elapsedRealtime().
     */
    public static final long REPORT_INTERVAL_MS = 5000L;
    public static final int MAX_PENDING_EVENTS = 50;

    /**
     * Set only after a non-empty host has configured the SDK; it gates direct reporting and every
     * flush.
     */
    public volatile boolean initialized;
    public volatile boolean reportEnabled; // 配置属性
    public final LinkedList<Runnable> pendingEvents = new LinkedList<>(); // 待上报的打点事件缓存
    /**
     * Written only by reportNow, just before it calls the SDK upload.
     */
    public volatile long lastReportTime;

    /**
     * Holder class: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final HiAnalyticsManager INSTANCE = new HiAnalyticsManager();

        public static HiAnalyticsManager getInstance() {
            return INSTANCE;
        }
    }

    public static HiAnalyticsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public HiAnalyticsManager() {
    }

    public void setReportEnabled(boolean enable) {
        reportEnabled = enable;
        // Disabling only stops direct reporting; events already queued stay queued.
        if (reportEnabled) {
            initAndReport();
        }
    }

    public final void addPendingEvent(Runnable event) {
        synchronized (this) {
            // Bounded queue: when it holds 50 events, the oldest is dropped before the 51st is
            // added.
            if (pendingEvents.size() >= MAX_PENDING_EVENTS) {
                pendingEvents.removeFirst();
            }
            pendingEvents.add(event);
            Logger2.info(TAG, "mPendingEvents size=" + pendingEvents.size());
        }
    }

    public final void scheduleFlush() {
        // Nothing is flushed before initialization; the flush itself runs on AsyncExecutor, off
        // the calling thread.
        if (!initialized || pendingEvents.isEmpty()) {
            return;
        }
        AsyncExecutor.execute(this::handlePendingEvents);
    }

    public final void initAndReport() {
        if (reportEnabled == false) {
            Logger2.warn(TAG, "initAndReport() mReportEnable is false");
            return;
        }
        // Once initialized, no new host request is made; the call just drains the queue.
        if (initialized) {
            scheduleFlush();
            return;
        }
        HiAnalyticsInit.requestHost(SYSTEM_APP_NAME, HIANALYTICS_PACKAGE, HOST_TYPE, DeviceUtils.getCountryCode(),
                this::onHostResolved);
    }

    public final void onHostResolved(String hostId) {
        // A null or empty host leaves the manager uninitialized, so events keep queuing until a
        // later initAndReport gets a host.
        if (!TextUtils.isEmpty(hostId)) {
            initHa(hostId);
            // Set after initHa, so flushes and direct reports begin only once the SDK is
            // configured.
            initialized = true;
            scheduleFlush();
        }
    }

    public final void initHa(String hostId) {
        Logger2.info(TAG, "initHa");
        Context context = UpdaterState.getAppContext();

        HiAnalyticsConfig.Builder configBuilder = new HiAnalyticsConfig.Builder(context);
        // The resolved host becomes the collector URL at index 0, and the app's package name is
        // the app id.
        configBuilder.setCollectorUrl(0, hostId);
        configBuilder.setAppId(context.getPackageName());

        configBuilder.setEnabled(true);
        configBuilder.setMaxCacheSize(MAX_CACHE_SIZE);
        configBuilder.create();
        if (PackageUtils.isFeatureSupported()) {
            HiAnalyticsHelper.init(context);
        }
    }

    public final boolean isReportTooFrequent() {
        // Example: with the last report at 10000 ms and now 13000 ms, the 3000 ms gap is under
        // 5000, so the upload is skipped.
        if (Math.abs(SystemClock.elapsedRealtime() - lastReportTime) < REPORT_INTERVAL_MS) {
            Logger2.info(TAG, "reportNow, interval too short");
            return true;
        }
        return false;
    }

    public final void handlePendingEvents() {
        Logger2.info(TAG, "handlePendingEvents() size=" + pendingEvents.size());
        try {
            LinkedList<Runnable> snapshot;
            synchronized (this) {
                // Runs a copy so the lock is not held while events run; events added meanwhile
                // wait for the next flush.
                snapshot = new LinkedList<>(pendingEvents);
            }
            for (Runnable event : snapshot) {
                event.run();
                SystemClock.sleep(5L);
            }
            synchronized (this) {
                // Only the events that were run are removed. If one throws, this line is skipped
                // and the whole snapshot stays queued, so it runs again on the next flush.
                pendingEvents.removeAll(snapshot);
            }
        } catch (Throwable e) {
            Logger2.logError("handlePendingEvents() error ", e);
        }
    }

    /**
     * 事件打点
     *
     * @param eventName 事件名称
     * @param params    事件键值对
     */
    public void onEvent(String eventName, LinkedHashMap<String, String> params) {
        // A queued closure later calls reportEventNow, which does not check reportEnabled again.
        if (initialized && reportEnabled) {
            HiAnalytics.onEvent(eventName, params);
            logEvent(eventName, params);
        } else {
            // 将事件缓存起来
            addPendingEvent(() -> reportEventNow(eventName, params));
        }
    }

    public final void reportEventNow(String eventId, LinkedHashMap<String, String> map) {
        HiAnalytics.onEvent(eventId, map);
        logEvent(eventId, map);
    }

    /**
     * 日志打印
     *
     * @param eventId 事件ID
     * @param map     事件参数
     */
    public final void logEvent(String eventId, LinkedHashMap<String, String> map) {
        // Without the alarm flag only the event id is logged; with it, the parameters are
        // serialized to JSON.
        if (!UpdaterState.isAlarmEnabled()) {
            Logger2.info(TAG, "printInfo: eventId = " + eventId);
            return;
        }
        Logger2.info(TAG, "onEvent eventId=" + eventId + " map=" + GsonJsonParser.getInstance().toJson(map));
    }

    public void reportNow() {
        if (!reportEnabled) {
            return;
        }
        if (isReportTooFrequent()) {
            return;
        }
        // The timestamp is set before the upload, so a failed upload still starts the five-second
        // gap.
        lastReportTime = SystemClock.elapsedRealtime();
        try {
            HiAnalytics.onReport();
        } catch (Throwable e) {
            Logger2.error(TAG, "onReport error", e);
        }
        Logger2.info(TAG, "reportNow");
    }
}
