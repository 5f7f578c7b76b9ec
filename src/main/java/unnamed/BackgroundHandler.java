/*
 * Keeps one started HandlerThread per name in a shared static map, with helpers that post work to
 * it, a main-thread handler created on first use and a single-thread executor. getInstance builds
 * and starts the thread on the first request for a name and returns the same instance for later
 * requests. Tasks posted here run in order on that named thread, and cancelAll drops every task
 * still pending on it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 子线程管理类
 */

public class BackgroundHandler {
    public HandlerThread thread = null;
    public Handler handler = null;
    public Handler mainHandler = null;
    public Executor executor = Executors.newSingleThreadExecutor();
    public static final String DEFAULT_NAME = "bg-thread";

    public BackgroundHandler(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Nothing in this class removes entries, so a named thread stays registered after creation.
     */
    public static ConcurrentHashMap<String, BackgroundHandler> instances = new ConcurrentHashMap<>();

    public static BackgroundHandler getDefault() {
        return BackgroundHandler.getInstance(DEFAULT_NAME);
    }

    public static BackgroundHandler getInstance(String name) {
        // The first containsKey skips the lock on the common path; the second, inside the lock,
        // stops two racing callers from starting two threads for one name.
        if (!instances.containsKey(name)) {
            synchronized (BackgroundHandler.class) {
                if (!instances.containsKey(name)) {
                    BackgroundHandler instance = new BackgroundHandler(name);
                    instances.put(name, instance);
                }
            }
        }
        return instances.get(name);
    }


    public void cancelAll() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, int time) {
        if (handler != null) {
            handler.postDelayed(runnable, time);
        }
    }

    public void postToMainThread(Runnable runnable) {
        // Built on first use and reused afterwards.
        if (mainHandler == null) {
            Looper looper = Looper.getMainLooper();
            mainHandler = new Handler(looper);
        }
        mainHandler.post(runnable);
    }

    /**
     * 在主线程调用时交给单线程执行器执行，否则在当前线程直接执行
     */
    public void runOnMainOrExecutor(Runnable runnable) {
        // Executor tasks run one at a time in submission order, off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executor.execute(runnable);
        } else {
            runnable.run();
        }
    }
}
