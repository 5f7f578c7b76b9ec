/*
 * Singleton that forwards download progress to remote callers over Binder callbacks. Callers
 * register per package: callersByPackage maps each package to the caller names watching it, and
 * callbacks maps each caller to its single IUpdateCallback. onDownloadChanged turns a DownloadInfo
 * into JSON and posts it to a handler on a dedicated worker thread. There, handleMessage looks the
 * package's callers up again and invokes each callback with CODE_PROGRESS. Registration and
 * removal lock on the manager, and lookups return copies. A caller's callback is dropped when its
 * Binder dies.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.updater.third.remote.data.AppStatusInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UpdateCallbackManager {

    public static final String TAG = "UpdateCallbackManager";

    /**
     * The command code sent with every delivery in this class; CODE_STATUS and CODE_ERROR are
     * never sent here.
     */
    public static final int CODE_PROGRESS = 6100;

    public static final int CODE_STATUS = 6101;

    public static final int CODE_ERROR = 6201;

    /**
     * 调用者与监听器的对应关系
     */
    public final ConcurrentHashMap<String, IUpdateCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * 包名与调用者的对应关系
     */
    public final ConcurrentHashMap<String, Set<String>> callersByPackage = new ConcurrentHashMap<>();

    /**
     * Set by initWorkHandler; while it is null, onDownloadChanged drops notifications with a
     * warning.
     */
    public UpdateWorkHandler workHandler;

    public HandlerThread workThread;

    public UpdateCallbackManager() {
        initWorkHandler();
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance, under class-init locking,
     * when getInstance first touches this class.
     */
    public static class UpdateManagerHolder {
        public static UpdateCallbackManager instance = new UpdateCallbackManager();
    }

    public static UpdateCallbackManager getInstance() {
        return UpdateManagerHolder.instance;
    }

    public final synchronized void initWorkHandler() {
        // Returns at once when the thread is already running, so repeated calls never start a
        // second thread.
        if (workThread != null && workThread.isAlive()) {
            return;
        }
        Logger2.info(TAG, "initWorkHandler");
        if (workThread == null) {
            workThread = new HandlerThread("update_msg_handler");
        }
        if (!workThread.isAlive()) {
            workThread.start();
        }
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // bound to the worker thread's queue.
        if (workHandler == null && workThread.getLooper() != null) {
            workHandler = new UpdateWorkHandler(workThread.getLooper());
        }
    }

    public void onDownloadChanged(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            Logger2.warn(TAG, "downloadInfo is null");
            return;
        }
        // Early exit when nobody is registered, skipping the JSON conversion.
        if (callersByPackage.isEmpty() || callbacks.isEmpty()) {
            return;
        }
        final String pkgName = downloadInfo.getPackageName();
        // A null result means no caller has registered for this package.
        Set<String> callers = getCallers(pkgName);
        if (callers == null) {
            return;
        }
        if (workHandler == null) {
            Logger2.warn(TAG, "work handler is null");
            return;
        }
        // 构建通知包体
        AppStatusInfo appStatusInfo = toAppStatusInfo(downloadInfo);
        String finalData = GsonJsonParser.getInstance().toJson(appStatusInfo);
        Logger2.debug(TAG, "onDownloadChanged finalData=" + finalData);
        // The message type also becomes Message.what so handleMessage can switch on it; only
        // MSG_UPDATE_PROGRESS is handled.
        CallbackMessage callbackMessage = new CallbackMessage(pkgName, finalData, UpdateWorkHandler.MSG_UPDATE_PROGRESS);
        // Message.obtain takes a message from the shared pool instead of allocating one.
        final Message message = Message.obtain();
        message.obj = callbackMessage;
        message.what = callbackMessage.getType();
        // 使用消息机制进行回调
        workHandler.sendMessage(message);
    }

    /**
     * Makes callback the one listener for callerName and adds callerName to the package's caller
     * set. A later registration by the same caller replaces its callback for every package it
     * watches.
     */
    public void registerCallback(String callerName, String packageName, IUpdateCallback callback) {
        Logger2.info(TAG, "register caller=" + callerName + ", downloadPackage=" + packageName);
        synchronized (this) {
            // computeIfAbsent creates the set on first use; the set is a plain HashSet, guarded by
            // the manager lock rather than by the map.
            callersByPackage.computeIfAbsent(packageName, UpdateCallbackManager::createCallerSet).add(callerName);
            callbacks.remove(callerName);
            callbacks.put(callerName, callback);
        }
        try { // 注册成功后，主动触发给远程Process回调一次
            // Runs outside the lock, so a slow remote call does not hold up other registrations;
            // any Throwable is only logged.
            callback.onRegister(new CallbackPayload());
        } catch (Throwable e) {
            Logger2.error(TAG, "registerCallback error", e);
        }
        try { // Binder异常监听，用于意外终止的远程Process调用者注销
            // The recipient captures only the caller name, so on death the callback is removed but
            // the name stays in callersByPackage.
            IBinder.DeathRecipient deathRecipient = () -> onBinderDied(callerName);
            // If the Binder is already dead, linkToDeath throws RemoteException; it is logged and
            // the registration stays in place.
            callback.asBinder().linkToDeath(deathRecipient, 0);
        } catch (Throwable e) {
            Logger2.error(TAG, "linkToDeath error", e);
        }
    }

    /**
     * Set factory for computeIfAbsent; the package-name argument is ignored.
     */
    public static Set<String> createCallerSet(String it) {
        return new HashSet<>();
    }

    /**
     * Drops the package's caller set and removes the callback of each of its callers that watches
     * no other package. For example, if A watches p1 and p2 and B watches only p1, unRegister(p1)
     * removes B's callback only.
     */
    public void unRegister(String packageName) {
        Logger2.info(TAG, "unRegister downloadPackage=" + packageName);
        synchronized (this) {
            Set<String> callers = callersByPackage.get(packageName);
            if (callers == null) {
                return;
            }
            callersByPackage.remove(packageName);
            Set<String> leftCallers = new HashSet<>();
            // Gathered after the package is removed, so leftCallers holds only callers of the
            // other packages.
            callersByPackage.values().forEach(leftCallers::addAll);
            for (String caller : callers) {
                if (leftCallers.contains(caller)) {
                    continue;
                }
                Logger2.info(TAG, "unRegister remove caller=" + caller);
                callbacks.remove(caller);
            }
        }
    }

    public void unRegisterByCaller(String caller) {
        Logger2.info(TAG, "unRegisterByCaller caller=" + caller);
        synchronized (this) {
            callbacks.remove(caller);
        }
    }

    /**
     * Called from the death recipient; it reaches the singleton itself and removes only the
     * callback, leaving the caller listed under its packages.
     */
    public static void onBinderDied(String caller) {
        Logger2.info(TAG, "binder died");
        getInstance().unRegisterByCaller(caller);
    }

    /**
     * Returns a copy taken under the lock, so the worker thread can iterate it while registrations
     * change; null when the package is unknown.
     */
    public Set<String> getCallers(String pkgName) {
        synchronized (this) {
            Set<String> callers = callersByPackage.get(pkgName);
            return callers == null ? null : new HashSet<>(callers);
        }
    }

    public final IUpdateCallback getCallback(String caller) {
        synchronized (this) {
            return callbacks.get(caller);
        }
    }

    /**
     * A null downloadInfo yields status -1 with every other field left unset.
     */
    public final AppStatusInfo toAppStatusInfo(DownloadInfo downloadInfo) {
        AppStatusInfo appStatusInfo = new AppStatusInfo();
        if (downloadInfo != null) {
            appStatusInfo.setPackageName(downloadInfo.getPackageName());
            appStatusInfo.setStatus(downloadInfo.getStatus());
            appStatusInfo.setCurrentOffset(downloadInfo.getCurrentSize());
            appStatusInfo.setTotalLength(downloadInfo.getTotalSize());
            appStatusInfo.setProgress(downloadInfo.getProgress());
            appStatusInfo.setCode(downloadInfo.getErrorCode());
            appStatusInfo.setMessage(downloadInfo.getErrorMsg());
        } else {
            appStatusInfo.setStatus(-1);
        }
        return appStatusInfo;
    }

    /**
     * Carries one notification from onDownloadChanged to the worker thread: the package, the JSON
     * body and the message type.
     */
    public static class CallbackMessage {

        public String packageName;

        public String data;

        public int type;

        public CallbackMessage(String packageName, String data, int type) {
            this.packageName = packageName;
            this.data = data;
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getType() {
            return type;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @NBSInstrumented
    public static class UpdateWorkHandler extends Handler {

        public static final int MSG_UPDATE_PROGRESS = 1;

        public transient NBSRunnableInspect nbsHandler;

        public UpdateWorkHandler(@NonNull Looper looper) {
            super(looper);
            nbsHandler = new NBSRunnableInspect();
        }

        @Override
        public void handleMessage(Message msg) {
            // preRunMethod and sufRunMethod bracket the whole method; the early null return calls
            // sufRunMethod itself so the pair stays matched.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (msg == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS: {
                    if (msg.obj != null) {
                        CallbackMessage callbackMessage = (CallbackMessage) msg.obj;
                        // Callers are looked up again at delivery time, so anyone who unregistered
                        // after the message was posted is skipped.
                        Set<String> callers = UpdateCallbackManager.getInstance().getCallers(callbackMessage.getPackageName());
                        if (callers == null || callers.isEmpty()) {
                            Logger2.warn(TAG, "callers is empty");
                            break;
                        }
                        for (String caller : callers) {
                            IUpdateCallback appCallback = UpdateCallbackManager.getInstance().getCallback(caller);
                            // Each callback is isolated: a Throwable from one remote caller is
                            // logged and the loop moves on to the next.
                            try {
                                if (appCallback != null) { // 进行结果回调
                                    appCallback.onCommand(CODE_PROGRESS, callbackMessage.getData());
                                } else {
                                    Logger2.warn(TAG, "callback is null");
                                }
                            } catch (Throwable e) {
                                Logger2.warnThrowable(TAG, "doCommand error ", e);
                            }
                        }
                    }
                    break;
                }
                // Other message types are ignored.
                default:
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
