/*
 * Tracks how long the device has gone without network access and reports once that reaches three
 * days. The last time the network was seen is held in recordTimeMillis and persisted in shared
 * preferences. resetRecordTime and getDaysSinceRecord share the instance lock, and
 * checkInBackground runs checkNetworkAndReport on AsyncExecutor. One process-wide instance is
 * built by the holder class on the first getInstance call.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class NetworkStateRecorder {

    public static final String TAG = "NetworkStateRecorder";

    public static final String KEY_RECORD_TIME = "sp_key_time_record_network_state";

    public static final long NO_RECORD = -1L;

    public long recordTimeMillis;

    public NetworkStateRecorder(DefaultConstructorMarker marker) {
        this();
    }

    public NetworkStateRecorder() {
        // With no saved value the record starts now, so the first count begins at zero.
        recordTimeMillis = SharedPrefsUtils.getLongWithDefault(KEY_RECORD_TIME, NO_RECORD);
        if (recordTimeMillis == NO_RECORD) {
            resetRecordTime();
        }
    }

    /**
     * get instance
     */
    public static NetworkStateRecorder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void checkInBackground() {
        AsyncExecutor.execute(this::checkNetworkAndReport);
    }

    /**
     * get days since the recorded time
     *
     * @return the days
     */
    public final int getDaysSinceRecord() {
        synchronized (this) {
            long xMillSeconds = System.currentTimeMillis() - recordTimeMillis;
            // A negative gap means the clock moved back, so the record restarts and zero is
            // returned. Example: 3.5 days elapsed gives 302400000 / 86400000 = 3.
            if (xMillSeconds >= 0) {
                return (int) (xMillSeconds / TimeUnit.DAYS.toMillis(1));
            } else {
                resetRecordTime();
                return 0;
            }
        }
    }

    public final void checkNetworkAndReport() {
        SystemClock.sleep(2000L);

        // if network is available, reset record time
        if (NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext())) {
            resetRecordTime();
        } else {
            int days = getDaysSinceRecord();
            Logger2.info(TAG, "days=" + days);
            // report once 3 or more days have passed
            if (days >= 3) {
                // The record is not reset after reporting, so each later offline check reports
                // again with the growing count.
                ReportManager.getInstance().reportCode(days);
            }

        }
    }

    /**
     * reset record time
     */
    public void resetRecordTime() {
        synchronized (this) {
            Logger2.info(TAG, "resetTime");
            SharedPrefsUtils.putLong2(KEY_RECORD_TIME, recordTimeMillis = System.currentTimeMillis());
        }
    }

    public static class SingletonHolder {
        public static final NetworkStateRecorder INSTANCE = new NetworkStateRecorder(null);
    }
}
