/* Stand-in for the vendor fork of the okdownload library (not served): bytes per second of a task. */
package com.hihonor.cloudclient.okdownload;

import android.os.SystemClock;

public class SpeedCalculator {
    private final long start = SystemClock.elapsedRealtime();
    private long bytes;

    public synchronized void downloading(long increase) {
        bytes += increase;
    }

    public synchronized long getBytesPerSecond() {
        long millis = Math.max(1L, SystemClock.elapsedRealtime() - start);
        return bytes * 1000L / millis;
    }

    public String speed() {
        return getBytesPerSecond() + "B/s";
    }

    @Override
    public String toString() {
        return speed();
    }
}
