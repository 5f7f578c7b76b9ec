package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background threads: a shared pool for work, one serial thread for reports and
 * one serial queue for work that must run in order; post runs on the main thread.
 */
public final class AsyncExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService REPORT = Executors.newSingleThreadExecutor();
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void executeAsync(Runnable task) {
        POOL.execute(task);
    }

    public static void executeTask(Runnable task) {
        POOL.execute(task);
    }

    public static void executeJob(Runnable task) {
        POOL.execute(task);
    }

    public static void executeThirdApp(Runnable task) {
        POOL.execute(task);
    }

    public static void runInBackground(Runnable task) {
        POOL.execute(task);
    }

    public static void submit(Runnable task) {
        POOL.execute(task);
    }

    public static void executeReport(Runnable task) {
        REPORT.execute(task);
    }

    public static void submitReport(Runnable task) {
        REPORT.execute(task);
    }

    public static void runInQueue(Runnable task) {
        QUEUE.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
