/*
 * Acts as a short-lived relay page steered by the int extra "event": it can report and launch an
 * app by package name, close at once, or ask for the notification permission. handleOpenIntent
 * chooses the path from onCreate, and every path except the permission request finishes the page
 * right away. The permission path keeps an InstallSessionHelper in a field so the system's answer,
 * delivered to onRequestPermissionsResult, reaches its callback, which finishes on grant and keeps
 * the page open with a dimmed theme on denial.
 */
package com.hihonor.updater.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.hihonor.systemappsupdater.base.BaseActivity;
import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppOpenManager;
import unnamed.CommonUtils;
import unnamed.InstallSessionHelper;
import unnamed.Logger2;
import unnamed.PackageUtils;
import unnamed.ReportManager;

@NBSInstrumented
public class TransferPageActivity extends BaseActivity {
    public static final String TAG = "TransferPageActivity";
    /**
     * Set only when a permission request is started; results are forwarded to it until onDestroy
     * clears it.
     */
    public InstallSessionHelper permissionRequester;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        handleOpenIntent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getLayoutId() {
        return R.layout.updater_activity_transfer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the helper once the page is destroyed.
        permissionRequester = null;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Forwarded before super; with no pending request the result goes only to super.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void handleOpenIntent() {
        Intent intent = getIntent();
        // A null intent closes the page at once.
        if (intent == null) {
            Logger2.warn(TAG, "intent is null");
            finish();
            return;
        }
        try {
            // A missing event reads as 0, which matches no code and falls through to finish.
            int openEvent = intent.getIntExtra(IntentExtras.extraEvent, 0);
            Logger2.info(TAG, "openEvent=" + openEvent);
            if (IntentExtras.eventOpenApp == openEvent) {
                String openPackage = intent.getStringExtra(IntentExtras.extraPackageName);
                // With an empty or absent package name nothing is reported or launched, but the
                // page still finishes.
                if (!TextUtils.isEmpty(openPackage)) {
                    // 上报点击打开事件
                    ReportManager.getInstance().reportStringPair(openPackage, "click_open");
                    // The click is reported and AppOpenManager notified before launching; the
                    // launch result is only logged.
                    AppOpenManager.getInstance().onAppOpened(openPackage);
                    boolean startRes = PackageUtils.startApp(this, openPackage);
                    Logger2.info(TAG, "startApp openPackage=" + openPackage + "  result=" + startRes
                    );
                }
                finish();
            } else if (IntentExtras.eventFinish == openEvent) {
                finish();
            } else if (IntentExtras.eventOpenPermission == openEvent) {
                requestNotificationPermission();
            } else {
                finish();
            }
        } catch (Exception e) {
            // An exception here is logged, and this method does not finish the page.
            Logger2.errorWithThrowable(TAG, "parseIntent error", e);
        }
    }

    public final void requestNotificationPermission() {
        // Below Android 13 POST_NOTIFICATIONS is not a runtime permission, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            finish();
            return;
        }
        if (CommonUtils.hasPermissions2(Manifest.permission.POST_NOTIFICATIONS)) {
            Logger2.debug(TAG, "already have permission");
            finish();
            return;
        }
        // Kept in a field so onRequestPermissionsResult can pass the system's answer to this
        // helper.
        permissionRequester = new InstallSessionHelper(this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new InstallSessionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Logger2.info(TAG, "onGranted");
                        TransferPageActivity.this.finish();
                    }

                    @Override
                    public void onDenied(String[] permits) {
                        Logger2.info(TAG, "onDenied");
                        // On denial the page stays open and switches to the dimmed dialog theme.
                        TransferPageActivity.this.setTheme(R.style.DialogActivityDim);
                    }
                });
        permissionRequester.request();
    }


    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        NBSGestureInstrument.dispatchTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    /**
     * Extra keys and event codes shared with senders, which must use these exact values; any other
     * event code just finishes the page.
     */
    public interface IntentExtras {
        String extraPackageName = "packageName";
        String extraEvent = "event";
        int eventOpenApp = 1006;
        int eventFinish = 1007;
        int eventOpenPermission = 1100;
    }

}
