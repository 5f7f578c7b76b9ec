package unnamed;

/**
 * Sends the stored trace URLs again a minute after a failed or offline attempt; one retry is
 * pending at a time.
 */
public class RetryScheduler {
    public static final long RETRY_DELAY_MILLIS = 60 * 1000L;
    private boolean scheduled;

    public synchronized void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        DisplayUtils.runOnMainThreadDelayed(RETRY_DELAY_MILLIS, () -> {
            synchronized (RetryScheduler.this) {
                scheduled = false;
            }
            AsyncExecutor.execute(() -> AdEventReporter.getInstance().checkAndReport2());
        });
    }
}
