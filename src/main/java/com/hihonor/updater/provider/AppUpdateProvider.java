/*
 * Serves update requests from other apps through ContentProvider.call, keyed by method name, while
 * query, insert, update, delete and getType do no work. Each call passes three gates in order: a
 * non-empty method name, binder thread capacity, then the user agreement. The agreement gate can
 * block while a sign page is requested through a caller-supplied callback. Past the gates, call
 * bumps a shared counter of in-flight calls, dispatches to the update manager, decrements the
 * counter, reports the request and result, and returns the result bundle. Every exit is bracketed
 * by the instrumentation pre and post calls.
 */
package com.hihonor.updater.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.IUpdateCallback;
import unnamed.AgreementSignManager;
import unnamed.InstallSessionHelper;
import unnamed.Logger2;
import unnamed.UpdaterState;
import unnamed.ReportManager;
import unnamed.DeviceUtils;
import unnamed.CommonUtils;
import unnamed.MethodCallRecorder;
import unnamed.TargetAppUpdateManager;

/**
 * app update provider
 */
@NBSInstrumented
public class AppUpdateProvider extends ContentProvider {
    public static final String logTag = "AppUpdateProvider";
    // 当前活跃 call() 次数
    public static final AtomicInteger activeCallCount = new AtomicInteger(0);

    /**
     * 检查当前是否有活动调用
     * */
    public static boolean hasActiveCalls() {
        // Safe to read from any thread because the counter is atomic. It is true only between the
        // increment after the gates and a branch's decrement, so rejected calls never count.
        return activeCallCount.get() > 0;
    }

    /**
     * Tells the caller, through its remote callback, to show the agreement sign page by sending
     * result code 6201 with no data. If the caller's process has gone away, the RemoteException is
     * only logged.
     */
    public static void startAgreementSignPage2(IUpdateCallback updateCallback) {
        try {
            Logger2.info(logTag, "doCommand startAgreementSignPage");
            updateCallback.onResult(6201, null);
        } catch (RemoteException e) {
            Logger2.error(logTag, "startAgreementSignPage error ");
        }
    }

    /**
     * get startAgreementSignPage
     * */
    @Nullable
    public final Runnable buildStartPageAction(Bundle extras) {
        // Returns null when extras, the callback binder or the callback interface is missing. A
        // null action makes waitForAgreement wait without asking the caller to show the page.
        Runnable startPageAction = null;
        if (extras == null) {
            Logger2.warn(logTag, "startAgreementSignPage() params is null");
            return startPageAction;
        }
        IBinder binder = extras.getBinder("KEY_REQUEST_CALLBACK");
        if (binder == null) {
            Logger2.warn(logTag, "IBinder is null");
            return startPageAction;
        }
        IUpdateCallback updateCallback = IUpdateCallback.Stub.asInterface(binder);
        if (updateCallback == null) {
            Logger2.warn(logTag, "updateCallback is null");
            return startPageAction;
        }
        // The action only captures the callback; nothing is sent until the agreement manager runs
        // it.
        startPageAction = () -> startAgreementSignPage2(updateCallback);
        return startPageAction;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Every return path below calls sufRunMethod first, so any new exit must do the same to
        // keep the pair balanced.
        NBSRunnableInstrumentation.preRunMethod(this);
        Logger2.info(logTag, "call() method=" + method);
        // Marks the process as started by a provider call, using code 1003, before any gate can
        // return.
        UpdaterState.setProcessStartType(1003);
        // An empty method name returns result code 2 without touching the active call counter.
        if (TextUtils.isEmpty(method)) {
            Logger2.warn(logTag, "call() method is empty");
            Bundle result = TargetAppUpdateManager.buildResultBundle(2);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }
        // When binder threads are crowded, the call is refused at once with code 12 rather than
        // queued.
        if (CommonUtils.isBinderThreadCrowded()) {
            Logger2.warn(logTag, "call() binder thread limit reached");
            Bundle result = TargetAppUpdateManager.buildResultBundle(12);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return result;
        }
        // Without agreement, the outcome depends on the request and device. A missing or false
        // KEY_SHOW_AGREEMENT gives code 6, and small fold mode gives code 20. Otherwise the call
        // blocks in waitForAgreement and continues only if that returns null.
        if (!AgreementSignManager.isAgreed()) {
            Logger2.warn(logTag, "call() agreement not yet agreed");
            boolean showAgreement = false;
            if (extras != null) {
                showAgreement = extras.getBoolean("KEY_SHOW_AGREEMENT", false);
            }
            Logger2.info(logTag, "showAgreement=" + showAgreement);
            if (!showAgreement) {
                Bundle result = TargetAppUpdateManager.buildResultBundle(6);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }
            if (DeviceUtils.isSmallFoldMode()) {
                Bundle result = TargetAppUpdateManager.buildResultBundle(20);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }
            Bundle result = waitForAgreement(extras);
            if (result != null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result;
            }
        }
        // Counted only after every gate has passed. Each switch branch, including default and
        // handleCheckUpdate, decrements once before any reporting, so time spent reporting is not
        // counted as active.
        activeCallCount.incrementAndGet();
        MethodCallRecorder.INSTANCE.record(method);

        switch (method) {
            case "queryAppUpdateInfo":
                // handleCheckUpdate does its own decrement and reporting, so this branch does
                // neither.
                Bundle r0 = handleCheckUpdate(extras);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r0;
            case "updateAndMonitorProgress":
                Bundle r1 = TargetAppUpdateManager.updateAndMonitorProgressChecked(extras);
                activeCallCount.decrementAndGet();
                ReportManager.getInstance().reportBundlesAlt(extras, r1);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r1;
            case "startAppUpdateAndInstall":
                Bundle r2 = TargetAppUpdateManager.startAppUpdateAndInstall2(extras);
                activeCallCount.decrementAndGet();
                ReportManager.getInstance().reportBundles(extras, r2);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r2;
            case "queryAppUpdateStatus":
                Bundle r3 = TargetAppUpdateManager.queryAppUpdateStatus(extras);
                activeCallCount.decrementAndGet();
                ReportManager.getInstance().reportThirdPartyPackage(extras, r3);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r3;
            case "queryOtherAppUpdateInfo":
                // The caller's package is passed along with extras, so both the update query and
                // its report are tied to that caller.
                String callingPackage = getCallingPackage();
                Bundle r4 = TargetAppUpdateManager.queryOtherAppUpdateInfo2(callingPackage, extras);
                activeCallCount.decrementAndGet();
                ReportManager.getInstance().reportOtherAppUpdate(callingPackage, extras, r4);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r4;
            case "updateOtherApp":
                String cp2 = getCallingPackage();
                Bundle r5 = TargetAppUpdateManager.updateAppForCaller(cp2, extras);
                activeCallCount.decrementAndGet();
                ReportManager.getInstance().reportOtherAppUpdate(cp2, extras, r5);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r5;
            case "checkPostNotificationsPermission":
                // Answers directly, without the update manager, putting whether notifications can
                // be posted under resultData.
                Bundle result3 = new Bundle();
                result3.putBoolean("resultData",
                        InstallSessionHelper.canPostNotifications());
                activeCallCount.decrementAndGet();
                NBSRunnableInstrumentation.sufRunMethod(this);
                return result3;
            default:
                // Unknown method names are logged with the calling package and answered with code
                // 15.
                Logger2.warn(logTag, "call: default method = " + method + ","
                        + getCallingPackage());
                activeCallCount.decrementAndGet();
                Bundle r6 = TargetAppUpdateManager.buildResultBundle(15);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return r6;
        }
    }

    /**
     * 协议签署
     * */
    @Nullable
    private Bundle waitForAgreement(Bundle extras) {
        // A caller-supplied callback lets the manager run the sign-page action while it waits
        // under its lock. Without one, it only waits.
        Runnable startPageAction = buildStartPageAction(extras);
        Logger2.info(logTag, "startPageAction=" + startPageAction);
        boolean isStartPage;
        if (startPageAction == null) {
            isStartPage = AgreementSignManager.getInstance().waitForAgreement();
        } else {
            isStartPage = AgreementSignManager.getInstance().waitWithLock(startPageAction);
        }
        // A false result means no wait happened, so the call is refused with code 6.
        if (!isStartPage) {
            Logger2.info(logTag, "no wait, agreement not yet agreed");
            return TargetAppUpdateManager.buildResultBundle(6);
        }
        // The agreement is checked again after the wait, because the wait can end without the user
        // agreeing. A null return tells call to proceed.
        if (!AgreementSignManager.isAgreed()) {
            Logger2.info(logTag, "finally, agreement not yet agreed");
            return TargetAppUpdateManager.buildResultBundle(6);
        }
        return null;
    }

    /**
     * 处理更新请求
     * */
    public final Bundle handleCheckUpdate(@Nullable Bundle extras) {
        // Null extras give code 2. The counter is still decremented here, because call incremented
        // it before dispatching.
        if (extras == null) {
            Logger2.warn(logTag, "call: extras is null");
            activeCallCount.decrementAndGet();
            return TargetAppUpdateManager.buildResultBundle(2);
        }
        // requestType stays 0 unless KEY_UPDATE_TYPE is present.
        int requestType = 0;
        if (extras.containsKey("KEY_UPDATE_TYPE")) {
            requestType = extras.getInt("KEY_UPDATE_TYPE", 0);
        }
        Bundle result2 = TargetAppUpdateManager.queryAppUpdateInfo2(extras, requestType);
        activeCallCount.decrementAndGet();
        // Report choice works as follows. requestType 1, or any request carrying autoCheck,
        // reports with the autoCheck flag. The flag is false when the type is 1 but the key is
        // absent. For example, type 0 without autoCheck goes to reportBundlesAlt.
        if (1 == requestType) {
            boolean autoCheck = extras.getBoolean("autoCheck", false);
            ReportManager.getInstance().reportBundlesFlag(extras, result2, autoCheck);
        } else if (extras.containsKey("autoCheck")) {
            boolean autoCheck = extras.getBoolean("autoCheck", false);
            ReportManager.getInstance().reportBundlesFlag(extras, result2, autoCheck);
        } else {
            ReportManager.getInstance().reportBundlesAlt(extras, result2);
        }
        return result2;
    }

    @Override
    public boolean onCreate() {
        Logger2.info(logTag, "onCreate()");
        // Initializes shared updater state with the provider context. Android runs onCreate on the
        // main thread when the provider starts, ahead of the calls it serves.
        Context context = getContext();
        UpdaterState.init(context);
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        // ContentProvider, not implemented
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // ContentProvider, not implemented
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // ContentProvider, not implemented
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // ContentProvider, not implemented
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // ContentProvider, not implemented
        return 0;
    }
}
