/*
 * Queues install channel messages and delivers them to a remote channel service, reached by
 * binding to ACTION_CHANNEL_SERVICE in ID_SERVICE_PACKAGE. sendMessage parses a request's extra
 * JSON, adds an AppInfo2 to the shared PendingMessageStore, and either schedules a report or
 * starts a bind. The connection callback stores the service, links a death recipient and schedules
 * a report. handlePendingMessages queries status for each queued entry, drops entries on a final
 * result or at the retry limit, persists the store and posts a delayed message 2. isBound,
 * remoteService, hasNewMessage and isProcessingMessage are static state that the binder callbacks
 * and the worker thread share.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.WorkerThread;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;

import java.util.LinkedList;

import org.json.JSONObject;

public final class MmsReporter {

    @NotNull
    public static final String TAG = "MMSReporter";

    @NotNull
    public static final String ACTION_CHANNEL_SERVICE = "com.hihonor.android.mms.CHANNEL_SERVICE";

    @NotNull
    public static final String ID_SERVICE_PACKAGE = "com.hihonor.id";

    public static final long FIRST_RETRY_DELAY_MS = 3000L;

    public static final long RETRY_DELAY_MS = 30000L;

    /**
     * Per-entry limit on non-final results. The count is held in the entry's version code field.
     */
    public static final long MAX_TRY_COUNT = 10L;

    /**
     * Set by onBinderConnected even when the service lookup throws; cleared only by clearBinder.
     */
    public static volatile boolean isBound;

    /**
     * Raised by sendMessage so that a pass already in progress restarts on the updated queue. A
     * pass that notices it clears it.
     */
    public static volatile boolean hasNewMessage;

    /**
     * A call to handlePendingMessages that sees this set returns at once instead of starting a
     * second pass.
     */
    public static volatile boolean isProcessingMessage;

    /**
     * Null until a connection yields a service. A pass runs only when both this and isBound are
     * set.
     */
    @Nullable
    public static ChannelInfoService remoteService;

    @NotNull
    public static final MmsReporter INSTANCE = new MmsReporter();

    @NotNull
    public static final Lazy reporter$delegate = LazyKt.lazy(ReporterFactory.INSTANCE);

    /**
     * Linked to the service binder on connect and unlinked in unbindService2. On binder death it
     * only clears state and does not rebind.
     */
    @NotNull
    public static final IBinder.DeathRecipient deathRecipient = () -> {
        onBinderDied();
    };

    @NotNull
    public static final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(@Nullable ComponentName name, @Nullable IBinder binder) {
            Logger2.info("MMSReporter", "onServiceConnected binder=" + binder);
            MmsReporter.handleBinderConnected(MmsReporter.INSTANCE, binder);
        }

        @Override
        public void onServiceDisconnected(@Nullable ComponentName name) {
            Logger2.info("MMSReporter", "onServiceDisconnected");
            MmsReporter.handleServiceDisconnected(MmsReporter.INSTANCE);
        }
    };

    /**
     * Static bridges called from the anonymous connection, so the callbacks act on the singleton.
     */
    public static final void handleBinderConnected(MmsReporter reporter, IBinder binder) {
        reporter.onBinderConnected(binder);
    }

    public static final void handleServiceDisconnected(MmsReporter reporter) {
        reporter.clearBinder();
    }

    public static final void onBinderDied() {
        Logger2.info(TAG, "binderDied");
        INSTANCE.clearBinder();
    }

    /**
     * Binds with flag 1, Context.BIND_AUTO_CREATE. Returns the result of bindService, or false if
     * anything throws.
     */
    public final boolean bindService2() {
        try {
            Intent intent = new Intent();
            intent.setAction(ACTION_CHANNEL_SERVICE);
            // If setting the package throws, the bind still goes ahead with the action alone.
            try {
                intent.setPackage(ID_SERVICE_PACKAGE);
            } catch (Throwable error) {
                Logger2.info(TAG, "setPackage error, " + error);
            }
            boolean bindResult = UpdaterState.getAppContext().bindService(intent, serviceConnection, 1);
            Logger2.info(TAG, "bindResult=" + bindResult);
            return bindResult;
        } catch (Throwable error) {
            Throwable failure = KotlinResults.exceptionOrNull_impl(KotlinResults.constructor_impl(ResultKt.createFailure(error)));
            if (failure != null) {
                Logger2.warn(TAG, "bindService error " + failure);
            }
            return false;
        }
    }

    /**
     * On an empty queue it unbinds and releases the handler-thread manager; otherwise it runs one
     * delivery pass.
     */
    @WorkerThread
    public final void dispatchMessages() {
        if (PendingMessageStore.Companion.getInstance().getMessages().isEmpty()) {
            unbindService2();
            this.getReporter().release();
        } else {
            handlePendingMessages();
        }

    }

    public final MmsHandlerThreadManager getReporter() {
        return (MmsHandlerThreadManager) reporter$delegate.getValue();
    }

    /**
     * Posts message 1 to the reporter handler with no delay.
     */
    public final void scheduleReport() {
        getReporter().sendDelayed(1, 0L);
    }

    /**
     * Requires a live connection. Without one it only starts a bind, and the connection callback
     * later calls scheduleReport.
     */
    @WorkerThread
    public final void handlePendingMessages() {
        if (!isBound || remoteService == null) {
            bindService2();
            return;
        }
        Logger2.info(TAG, "handlePendingMessage isProcessingMessage=" + isProcessingMessage);
        if (isProcessingMessage) {
            return;
        }

        isProcessingMessage = true;
        try {
            // This is the store's own list, so removals here change the queue directly and are
            // persisted by save().
            final LinkedList list = PendingMessageStore.Companion.getInstance().getMessages();
            Logger2.info(TAG, "handlePendingMessage list size=" + list.size());
            // Walks from the last index down to 0 so that list.remove(i) never shifts an entry
            // that has not been visited yet. For example, size 3 visits 2, 1, 0, and removing
            // index 2 leaves indices 0 and 1 in place.
            int i = list.size() - 1;
            while(-1 < i) {
                Logger2.info(TAG, "current size=" + list.size() + " hasNewMessage=" + hasNewMessage);
                // Restarts from the top on the refreshed list. Both flags are cleared first, so
                // the recursive call passes the guard and does not loop on the same flag.
                if(hasNewMessage) {
                    hasNewMessage = false;
                    isProcessingMessage = false;
                    handlePendingMessages();
                    return;
                }

                final AppInfo2 info = (AppInfo2) list.get(i);
                try {
                    // isEnabled works as an in-flight marker: an entry already marked is skipped
                    // on this visit. The marker is set before the remote query and cleared after
                    // every visit.
                    if (!info.isEnabled()) {
                        info.setEnabled(true);
                        ChannelInfoService service = remoteService;
                        Integer resultCode = null;
                        if (service != null) {
                            resultCode = service.queryChannelStatus(info.getPackageName(), info.getVersionName(), info.getSignature());
                        }

                        String pkgName = info.getPackageName();
                        Logger2.info(TAG, "setChannelInfo resultCode=" + resultCode + "  " + pkgName);
                        // A null result, which happens when remoteService went null, leaves the
                        // entry unchanged and skips the save.
                        if (resultCode != null) {
                            if (ChannelResultChecker.INSTANCE.isFinalResult(resultCode)) {
                                list.remove(i);
                                ReportManager.getInstance().reportThirdInstall(info.getPackageName(),
                                        ResultCode.Companion.fromCode(resultCode), info.getFingerprint());
                            } else {
                                // The retry count lives in the version code. Below 10 it is
                                // increased by one. At 10 the entry is removed and reported with
                                // its last result: a stored 9 becomes 10, and the next non-final
                                // result removes it.
                                int tryCount = info.getVersionCode();
                                Logger2.info(TAG, info.getPackageName() + " try count=" + tryCount);
                                if (tryCount < MAX_TRY_COUNT) {
                                    info.setVersionCode(tryCount + 1);
                                } else {
                                    list.remove(i);
                                    ReportManager.getInstance().reportThirdInstall(info.getPackageName(),
                                            ResultCode.Companion.fromCode(resultCode), info.getFingerprint());
                                }
                            }

                            PendingMessageStore.Companion.getInstance().save();
                        }
                    }
                } catch(Throwable error) {
                    // The error is only logged, and the loop moves to the next entry. The marker
                    // is cleared and the error rethrown to the outer catch only if the logging
                    // call itself throws.
                    try {
                        Logger2.error(TAG, "catch error=" + error);
                    } catch (Throwable t) {
                        info.setEnabled(false);
                        throw t;
                    }
                }

                info.setEnabled(false);
                --i;
            }
        } catch (Throwable error) {
            Logger2.error(TAG, "handlePendingMessage error=" + error);
        }

        isProcessingMessage = false;
        int size = PendingMessageStore.Companion.getInstance().getMessages().size();
        Logger2.info(TAG, "handlePendingMessage end=" + size);
        // An emptied queue stays bound and posts message 2 after FIRST_RETRY_DELAY_MS (3 s). A
        // queue with entries left unbinds and posts message 2 after RETRY_DELAY_MS (30 s).
        if (size == 0) {
            getReporter().sendDelayed(2, FIRST_RETRY_DELAY_MS);
        } else {
            unbindService2();
            getReporter().sendDelayed(2, RETRY_DELAY_MS);
        }
    }

    /**
     * asInterface yields null for a null binder. isBound is set and a report is scheduled even if
     * the lookup or linkToDeath threw, which is why handlePendingMessages also checks
     * remoteService.
     */
    public final void onBinderConnected(IBinder binder) {
        try {
            ChannelInfoService service = ChannelInfoService.Stub.asInterface(binder);
            remoteService = service;

            if(service != null) {
                IBinder channelBinder = service.asBinder();
                if(channelBinder != null) {
                    channelBinder.linkToDeath(deathRecipient, 0);
                }
            }
        } catch (Throwable error) {
            Logger2.error(TAG, "onServiceConnected catch error, " + error);
        }

        isBound = true;
        scheduleReport();
    }

    /**
     * Drops the connection state only. It does not call unbindService.
     */
    public final void clearBinder() {
        isBound = false;
        remoteService = null;
    }

    public final void sendMessage(@Nullable ReqDIInfo diInfo) {
        if (diInfo == null) {
            return;
        }

        CharSequence packageName = diInfo.getPackageName();
        // An empty package name discards the request without reporting it.
        if (packageName.length() == 0) {
            return;
        }

        final String pkgName = diInfo.getPackageName();
        final String extra = diInfo.getExtra();
        // A missing or empty extra is reported at once with CustomStatusExtraJsonEmpty and a
        // timestamp, and nothing is queued.
        if (extra == null || extra.length() == 0) {
            ResultCode resultCode = ResultCode.CustomStatusExtraJsonEmpty;
            Logger2.info(TAG, resultCode.getMessage() + ", " + pkgName);
            ReportManager.getInstance().reportThirdInstall(pkgName, resultCode,
                    IsoTimestamps.timestamp());
            return;
        }

        String extraJson = null;
        String channelInfo = null;
        try {
            // channelInfo is read first with a null fallback, while getString throws when
            // extraJson is absent. So {"channelInfo":"a"} keeps channelInfo "a" with a null
            // extraJson. Invalid JSON leaves both fields null.
            JSONObject json = new JSONObject(extra);
            channelInfo = json.optString("channelInfo", null);
            extraJson = json.getString("extraJson");
        } catch (Throwable error) {
            Logger2.errorWithCause(TAG, "", error);
        }
        Logger2.debug(TAG, "channelInfo=" + channelInfo);
        Logger2.debug(TAG, "extraJson=" + extraJson);

        // Either non-empty field is enough to queue the message. When both are empty, the request
        // is reported with CustomStatusExtraDataEmpty.
        if ((channelInfo != null && channelInfo.length() != 0) || (extraJson != null && extraJson.length() != 0)) {
            Logger2.info(TAG, "sendMessage packageName=" + pkgName);
            AppInfo2 info = new AppInfo2(pkgName, channelInfo, extraJson);
            PendingMessageStore.Companion.getInstance().add(info);
            hasNewMessage = true;
            // When already connected, a report is posted at once. Otherwise a bind starts, and its
            // callback schedules the report.
            if (isBound && remoteService != null) {
                scheduleReport();
                return;
            }
            bindService2();
            return;
        }

        ResultCode resultCode = ResultCode.CustomStatusExtraDataEmpty;
        Logger2.info(TAG, resultCode.getMessage() + ", " + pkgName);
        ReportManager.getInstance().reportThirdInstall(pkgName, resultCode, IsoTimestamps.timestamp());
    }

    /**
     * Does nothing unless isBound is set. It unlinks the death recipient, unbinds, then clears
     * state. A failure in either step is only logged, so the later steps still run.
     */
    public final void unbindService2() {
        if (!isBound) {
            return;
        } else {
            Logger2.info(TAG, "unbindService");

            Object unlinkOutcome;
            try {
                ChannelInfoService service = remoteService;
                IBinder binder;
                Boolean unlinked;
                if (service != null && (binder = service.asBinder()) != null) {
                    unlinked = binder.unlinkToDeath(deathRecipient, 0);
                } else {
                    unlinked = null;
                }
                unlinkOutcome = KotlinResults.constructor_impl(unlinked);
            } catch (Throwable error) {
                unlinkOutcome = KotlinResults.constructor_impl(ResultKt.createFailure(error));
            }

            Throwable failure = KotlinResults.exceptionOrNull_impl(unlinkOutcome);
            if (failure != null) {
                Logger2.warn(TAG, "unlinkToDeath error " + failure);
            }

            Object unbindOutcome;
            try {
                UpdaterState.getAppContext().unbindService(serviceConnection);
                unbindOutcome = KotlinResults.constructor_impl(Unit.INSTANCE);
            } catch (Throwable error) {
                unbindOutcome = KotlinResults.constructor_impl(ResultKt.createFailure(error));
            }

            Throwable unbindFailure = KotlinResults.exceptionOrNull_impl(unbindOutcome);
            if (unbindFailure != null) {
                Logger2.warn(TAG, "unbindService error " + unbindFailure);
            }

            // State is cleared here directly instead of waiting for the connection callback.
            this.clearBinder();
        }
    }
}
