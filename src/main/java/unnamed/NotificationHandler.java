/*
 * A process-wide singleton that owns a background HandlerThread and a MessageHandler bound to that
 * thread's Looper, so notification refreshes run off the caller's thread. Callers send either a
 * ThirdDownloadInfo with what 1 or a DownloadInfo with what 2. handleMessage casts the payload and
 * passes it to InstallNotificationManager or to UpdateNotificationManager. Each send, post and
 * remove method checks the handler field first and only logs a warning when it is null. The
 * constructor calls ensureHandlerThread, which creates the thread and the handler lazily.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class NotificationHandler {
    public static final String TAG = "NotificationMsgHandler";
    public HandlerThread handlerThread;
    public MessageHandler handler;

    public static class InstanceHolder {
        /**
         * Created on the first access to InstanceHolder, so the thread starts only when
         * getInstance is first called. Class initialization runs once, so only one instance is
         * built.
         */
        public static NotificationHandler instance = new NotificationHandler(null);
    }

    /**
     * The constructor that InstanceHolder uses. It ignores the token and runs the normal setup.
     */
    public NotificationHandler(DefaultConstructorMarker token) {
        this();
    }

    public NotificationHandler() {
        ensureHandlerThread();
    }

    public static NotificationHandler getInstance() {
        return InstanceHolder.instance;
    }

    @NBSInstrumented
    public static class MessageHandler extends Handler {
        public static final int MSG_REFRESH_THIRD_APP_NOTIFICATION = 1;
        public static final int MSG_REFRESH_UPDATE_APP_NOTIFICATION = 2;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public MessageHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The instrumentation calls preRunMethod and sufRunMethod must stay paired, so each
            // early return calls sufRunMethod before it leaves.
            if (msg == null) {
                Logger2.warn(NotificationHandler.TAG, "msg is null");
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // Code 1 carries a ThirdDownloadInfo. The cast below throws ClassCastException if
            // another object type is sent with this code.
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj == null) {
                    Logger2.warn(NotificationHandler.TAG, "msg.obj is null");
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                ThirdDownloadInfo thirdDownloadInfo = (ThirdDownloadInfo) obj;
                InstallNotificationManager.getInstance().refreshByInfo(thirdDownloadInfo);
            } else if (msg.what == 2) {
                Object obj2 = msg.obj;
                if (obj2 == null) {
                    Logger2.warn(NotificationHandler.TAG, "msg.obj is null");
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                DownloadInfo downloadInfo = (DownloadInfo) obj2;
                UpdateNotificationManager.getInstance().refreshNotification(downloadInfo);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Takes the delay first and the runnable second, the reverse of Handler.postDelayed. The delay
     * counts from uptime at the moment of posting.
     */
    public void postDelayed(long delayMillis, Runnable runnable) {
        if (this.handler == null) {
            Logger2.warn(TAG, "handler is null");
            return;
        }
        this.handler.postDelayed(runnable, delayMillis);
    }

    public void sendThirdAppMessage(ThirdDownloadInfo info) {
        if (this.handler == null) {
            Logger2.warn(TAG, "handler is null");
            return;
        }
        // Message.obtain takes a Message from the pool instead of allocating one. After
        // sendMessage the handler owns the message, so it must not be used afterward.
        Message obtain = Message.obtain();
        obtain.obj = info;
        obtain.what = 1;
        this.handler.sendMessage(obtain);
    }

    public void sendUpdateMessage(DownloadInfo info) {
        if (this.handler == null) {
            Logger2.warn(TAG, "handler is null");
            return;
        }
        Message obtain = Message.obtain();
        obtain.obj = info;
        obtain.what = 2;
        this.handler.sendMessage(obtain);
    }

    /**
     * Removes only pending posts of this exact Runnable instance. A runnable that is already
     * running is not interrupted.
     */
    public void removeCallbacks(Runnable runnable) {
        if (this.handler == null) {
            Logger2.warn(TAG, "handler is null");
        } else {
            this.handler.removeCallbacks(runnable);
        }
    }

    /**
     * Synchronized so that concurrent callers cannot create two threads or two handlers. Each step
     * is guarded, so repeated calls reuse whatever already exists.
     */
    public final synchronized void ensureHandlerThread() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("notification message handler thread");
        }
        if (!this.handlerThread.isAlive()) {
            this.handlerThread.start();
        }
        // HandlerThread.getLooper waits until a started thread has prepared its Looper and returns
        // null only when the thread is not alive. The handler is therefore created once the thread
        // is running.
        if (this.handler == null && this.handlerThread.getLooper() != null) {
            this.handler = new MessageHandler(this.handlerThread.getLooper());
        }
    }
}
