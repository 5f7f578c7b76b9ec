/*
 * Runs MMS reporting work on one lazily created background HandlerThread. sendDelayed calls
 * ensureHandler to create and start the thread and bind an MmsHandler to its looper. It then
 * schedules an empty message whose what code the handler maps to an MmsReporter call. The public
 * methods synchronize on the manager, so setup, scheduling and release do not interleave. After
 * release, the next sendDelayed builds a new thread.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * MMS业务数据的延迟处理线程
 *
 */
public final class MmsHandlerThreadManager {
    @NotNull
    public static final String TAG = "MMSHandlerThread";
    /**
     * These codes are matched as the literals 1 and 2 in MmsHandler.handleMessage.
     */
    public static final int MSG_WHAT_FIRST = 1;
    public static final int MSG_WHAT_SECOND = 2;
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public HandlerThread handlerThread;
    @Nullable
    public MmsHandler handler;

    public final synchronized void ensureHandler() {
        try {
            if (handlerThread == null) {
                Logger2.i(TAG, "init thread");
                handlerThread = new HandlerThread("MMS handler thread");
            }

            Thread thread = handlerThread;
            Boolean isAlive = thread != null ? thread.isAlive() : null;
            // A Thread can be started only once, so start is called only while the thread is not
            // alive.
            if (isAlive != null && !isAlive) {
                thread = handlerThread;
                if (thread != null) {
                    thread.start();
                }
            }

            if (handler == null) {
                HandlerThread current = handlerThread;
                // On a started HandlerThread, getLooper waits until the looper exists, so the
                // handler is bound once the thread runs. If the thread is not alive it returns
                // null and the handler stays unset.
                if ((current != null ? current.getLooper() : null) != null) {
                    handler = new MmsHandler(handlerThread.getLooper());
                }
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "initHandlerThread error ", e);
        }
    }

    public final synchronized void sendDelayed(int what, long delayMillis) {
        ensureHandler();
        Handler current = handler;
        if (current != null) {
            // Removing pending messages with the same code first makes repeated calls collapse:
            // send(1, 1000) at t=0 and again at t=500 runs the work once, at t=1500.
            current.removeMessages(what);
        }

        current = handler;
        if (current != null) {
            current.sendEmptyMessageDelayed(what, delayMillis);
        }

    }

    public final synchronized void release() {
        Logger2.i(TAG, "release thread");
        Handler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null);
        }

        // Both fields are cleared so that ensureHandler creates a new thread, because a quit
        // HandlerThread cannot be started again.
        handler = null;
        HandlerThread currentThread = handlerThread;
        if (currentThread != null) {
            currentThread.quit();
        }

        handlerThread = null;
    }

    @NBSInstrumented
    public static final class MmsHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public MmsHandler(@NotNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Codes other than 1 and 2 are ignored, but the instrumentation end hook still runs.
            switch (msg.what) {
                case 1:
                    MmsReporter.INSTANCE.handlePendingMessages();
                    break;
                case 2:
                    MmsReporter.INSTANCE.dispatchMessages();
                    break;
            }

            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
