/*
 * Drives an app-update reminder as a dialog-hosting activity, chosen by the caller's "event" extra
 * and target package name. onCreate hands off to parseIntent, which can show a loading dialog,
 * report and finish, or, for a check result of 0, load app info on a background thread.
 * loadAppInfo then posts dispatchDialogState to the UI thread. dialogState (0 fresh, 1 remind, 2
 * traffic confirm, 3 download progress) is saved in a RestoreInfo when instance state is saved,
 * and is read back on recreation so the matching dialog reopens. Almost every exit path ends in
 * finish, and dismissIfShowing removes a dialog's listener first so replacing one dialog with
 * another does not close the page.
 */
package com.hihonor.updater.ui;

import unnamed.AsyncExecutor;

import unnamed.UpdaterState;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hihonor.systemappsupdater.base.BaseActivity;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.updater.entity.RestoreInfo;
import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

import unnamed.AgreementState;
import unnamed.AppExitTracker;
import unnamed.AppInfoManager2;
import unnamed.AppMarketHelper;
import unnamed.CommonUtils;
import unnamed.DialogBuilder;
import unnamed.InstallSessionHelper;
import unnamed.InstallStateNotifier;
import unnamed.Logger2;
import unnamed.NetworkTypeUtils;
import unnamed.PackageLaunchResolver;
import unnamed.DeviceUtils;
import unnamed.DownCheckUtils;
import unnamed.PackageUtils;
import unnamed.ReportManager;
import unnamed.SafeIntent;
import unnamed.TargetAppUpdateManager;
import unnamed.ToastUtils;
import unnamed.UpdaterCommonUtils;

/**
 * 应用升级提醒页面，根据调用方传入的事件展示对应的弹框
 */
@NBSInstrumented
public class UpdateRemindActivity extends BaseActivity {
    /**
     * tag
     */
    public static final String TAG = "UpdateRemindActivity";

    /**
     * 升级的应用包
     */
    public String targetPackageName;

    /**
     * 可以升级的应用信息
     */
    public AppInfo appInfo;

    /**
     * 自动检测，有升级则弹框
     */
    public boolean autoCheck;

    /**
     * 提示升级对话框
     */
    public Dialog remindDialog;

    /**
     * loading.
     */
    public Dialog loadingDialog;

    /**
     * 大额流量提示弹框
     */
    public Dialog confirmDialog;

    /**
     * 下载进度弹框
     */
    public Dialog progressDialog;

    /**
     * 是否强制更新
     */
    public boolean forced = true;

    /**
     * 当前弹框状态，页面重建时用于恢复
     */
    public int dialogState = 0;

    /**
     * 页面重建时恢复的信息
     */
    public RestoreInfo restoreInfo;

    /**
     * static method to format the app's size text with prefix.
     *
     * @param context the context
     * @param appSize the app size
     * @return formatted size text
     */
    public static String formatAppSize(Context context, String appSize) {
        // For example, an appSize of "25 MB" becomes the size label, a full-width colon, then "25
        // MB", before it is wrapped for right-to-left text.
        String sizeDesc = context.getString(R.string.update_app_size) + "：" + appSize;
        // The combined label goes through the RTL wrapping helper before it is returned;
        // showRemindDialog uses the result as the size line of the remind dialog.
        return UpdaterCommonUtils.wrapUnicodeForRtl(sizeDesc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.updater_activity_remind;
    }

    @Override
    public void initViews() {
        // No Content
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed only for a forced update while the remind dialog is on screen. forced
        // starts as true and is reset by loadAppInfo from the app's own flag; in every other case
        // back falls through to the default handling.
        if (forced && remindDialog != null && remindDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The full configuration is logged only in debug builds; other builds append an empty
        // string.
        Logger2.info(TAG, "onConfigurationChanged " + (PackageUtils.isDebugBuild() ? newConfig : ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The check runs before any intent parsing, so on a small fold device targetPackageName
        // stays null, and onPause and onSaveInstanceState skip their work.
        boolean isSmallFoldDevice = DeviceUtils.isSmallFoldMode();
        Logger2.info(TAG, "isSmallFoldDevice=" + isSmallFoldDevice);
        // showMessage finishes the page, so parseIntent does not run in this case.
        if (isSmallFoldDevice) {
            showMessage(R.string.update_no_new_version);
        } else {
            parseIntent(savedInstanceState);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog goes through dismissIfShowing, which drops its listener first, so teardown
        // does not fire the listeners that report a cancel or call finish. The fields are then
        // nulled so the destroyed page no longer references its dialogs.
        dismissIfShowing(remindDialog);
        dismissIfShowing(loadingDialog);
        dismissIfShowing(confirmDialog);
        dismissIfShowing(progressDialog);
        remindDialog = null;
        loadingDialog = null;
        confirmDialog = null;
        progressDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering happens only when the page is really finishing; a pause for backgrounding
        // or a configuration change keeps the registration that parseIntent made.
        if (isFinishing() && !TextUtils.isEmpty(targetPackageName)) {
            AppExitTracker.untrack(targetPackageName);
        }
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
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved without a package name, so a recreated page has no restore info, starts
        // at dialogState 0 and registers with the tracker again.
        if (!TextUtils.isEmpty(targetPackageName)) {
            // 进程被回收后重建该页面时，用于恢复信息并回到正确的界面
            RestoreInfo info = new RestoreInfo(targetPackageName);
            // Saving the state lets recreation return to the same dialog; for example, state 2
            // makes dispatchDialogState reopen the traffic confirmation.
            info.setViewStatus(dialogState);
            if (appInfo != null) {
                // 数据给个版本号，防止数据混乱
                info.setSaveAppVersion(appInfo.getVersionCode());
                // 记录是否来自应用市场，防止重启后无法判断
                info.setAppInfoIsInAppMarket(appInfo.isInAppMarket());
            }
            // This key must match the one parseIntent reads from the saved bundle.
            outState.putSerializable("key_restore_info", info);
        }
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

    /**
     * parse the intent data from caller.
     *
     * @param savedInstanceState saved states. (restored from system memory cache)
     */
    public final void parseIntent(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.warn(TAG, "parseIntent: intent is null");
            finish();
            return;
        }
        // All extras are read through the SafeIntent wrapper rather than the raw intent.
        SafeIntent safeIntent = new SafeIntent(intent);
        this.targetPackageName = safeIntent.getStringExtra2("packageName");
        Logger2.info(TAG, "mTargetPackageName=" + targetPackageName);
        if (TextUtils.isEmpty(targetPackageName)) {
            Logger2.warn(TAG, "parseIntent: packageName is empty");
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // On recreation the page is rebuilt only if the resolver reports that the caller for
            // this package is still alive; otherwise it finishes at once.
            if (!PackageLaunchResolver.isCallerAlive(getApplicationContext(), targetPackageName)) {
                Logger2.info(TAG, "attached page has been destroyed pkg=" + targetPackageName);
                finish();
                return;
            }
            Serializable serializable = savedInstanceState.getSerializable("key_restore_info");
            if (serializable != null) {
                this.restoreInfo = (RestoreInfo) serializable;
                // The state is restored before the tracker check below, so a restored page with a
                // nonzero state skips registering again, and loadAppInfo later reopens the saved
                // dialog.
                this.dialogState = restoreInfo.getViewStatus();
            }
            Logger2.debug(TAG, "onCreate savedInstanceState mRestoreInfo=" + restoreInfo);
        }
        if (dialogState == 0) {
            // 不是恢复的情况下，登记一次当前页面
            AppExitTracker.track(targetPackageName, this);
        }
        // query action by caller
        int event = safeIntent.getIntExtra2("event", 0);
        Logger2.info(TAG, "event=" + event);
        // Event 2 shows the loading dialog, 3 handles a check result, 4 reports a tag and
        // finishes, and any other value, including the default 0, finishes.
        if (2 == event) {
            showLoadingDialog();
        } else if (3 == event) {
            // autoCheck is read only for event 3; showMessage uses it to suppress toasts while
            // nothing has been shown yet.
            autoCheck = safeIntent.getBooleanExtra2("autoCheck", false);
            BaseBundle resultData = safeIntent.getBundleExtra2("resultData");
            if (resultData == null) {
                showMessage(R.string.update_get_info_fail);
                return;
            }
            // A missing code defaults to -1 and reaches the default branch. 3 means an update is
            // already running, 4 means no network, and only 0 goes on to load the app info.
            int result = resultData.getInt("resultCode", -1);
            Logger2.debug(TAG, "result=" + result + " sdkVersion=" +
                InstallStateNotifier.INSTANCE.getSdkVersion(targetPackageName));
            switch (result) {
                case 3:
                    showMessage(R.string.update_message_updating);
                    break;
                case 4:
                    showMessage(R.string.app_list_net_not_connect_des);
                    break;
                case 0:
                    // loadAppInfo queries the data layer, so it runs on the background executor
                    // and posts its UI work back itself.
                    AsyncExecutor.execute(UpdateRemindActivity.this::loadAppInfo);
                    break;
                default:
                    showMessage(R.string.update_no_new_version);
            }
        } else if (4 == event) {
            ReportManager.getInstance().reportTag(targetPackageName);
            finish();
        } else {
            finish();
        }
    }

    public final void loadAppInfo() {
        // The cached entry is tried first, then a lookup by package name; the cache entry is
        // cleared whatever the outcome.
        appInfo = AppInfoManager2.getInstance().getAppInfo(targetPackageName);
        if (appInfo == null) {
            appInfo = AppInfoManager2.getInstance().queryByPkgName(targetPackageName);
        }
        // remove data for avoid using old info next time.
        AppInfoManager2.getInstance().clearAppInfo(targetPackageName);
        Logger2.debug(TAG, "mTargetPackageName=" + targetPackageName + "  mTargetAppInfo" + (appInfo == null));
        // needUpdate must be exactly "Y"; a null or any other value is treated as no update. The
        // forced flag below is parsed the same way.
        if (appInfo == null || !"Y".equals(appInfo.getNeedUpdate())) {
            showMessage(R.string.update_no_new_version);
            return;
        }
        forced = "Y".equals(appInfo.getForced());
        // 恢复场景下版本一致时，沿用保存的应用市场标记
        if (restoreInfo != null && appInfo.getVersionCode().equals(restoreInfo.getSaveAppVersion())) {
            Logger2.info(TAG, "setInAppMarket=" + restoreInfo.isAppInfoIsInAppMarket());
            appInfo.setInAppMarket(restoreInfo.isAppInfoIsInAppMarket());
        }
        // dispatchDialogState builds dialogs, so it must run on the UI thread.
        runOnUiThread(this::dispatchDialogState);
    }

    public final void dispatchDialogState() {
        // Both fresh state 0 and restored state 1 lead to the remind dialog; an unknown state
        // finishes the page.
        switch (dialogState) {
            case 1:
            case 0:
                showRemindDialog();
                break;
            case 2:
                showConfirmDialog();
                break;
            case 3:
                showDownloadDialog(false);
                break;
            default:
                finish();
                break;
        }

    }

    public final void showLoadingDialog() {
        // An earlier loading dialog is dismissed without its listener, so replacing it does not
        // finish the page.
        dismissIfShowing(loadingDialog);
        loadingDialog = DialogBuilder.createLoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Since the dialog cannot be cancelled, its dismissal comes from code, and that dismissal
        // finishes the page unless dismissIfShowing removed the listener first.
        loadingDialog.setOnDismissListener(this::onLoadingDialogDismissed);
        // The dialog is shown only while the page is alive, because a finishing or destroyed
        // activity has no usable window for it.
        if (!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    public final void onLoadingDialogDismissed(DialogInterface dialog) {
        finish();
    }

    public final void showRemindDialog() {
        if (appInfo == null) {
            return;
        }
        Context context = activity.getApplication();
        String newVersionFound = context.getString(R.string.update_new_version_found);
        String appName = appInfo.getAppName();
        // 提示应用大小
        CharSequence size = formatAppSize(context, AppInfoManager2.getInstance().formatSize(appInfo));
        // The icon address is passed only when the app is not flagged for an icon warning and the
        // address is non-empty; otherwise null is passed.
        String iconAddress = (!appInfo.isWarnForIcon() && !TextUtils.isEmpty(appInfo.getIconAddr()))
            ? appInfo.getIconAddr() : null;
        // 具体按钮展示文案
        String cancel = context.getString(R.string.update_btn_cancel);
        String confirm = context.getString(R.string.update_btn_notify_update);
        // 要展示的升级描述
        String content = context.getString(R.string.update_describe) + "\n"
            + context.getString(R.string.app_list_item_update_version_name, appInfo.getVersionName()) + "\n"
            + appInfo.getDesc();
        // The download tip embeds the confirm button's label in its text.
        String warnPrompt = context.getString(R.string.update_dialog_download_tip, confirm);
        // 创建弹框按钮回调
        DialogBuilder.Callback2 listener = new DialogBuilder.Callback2() {
            @Override
            public void onConfirm() {
                ReportManager.getInstance().reportNameValue(targetPackageName, 1);
                boolean appInfoIsInAppMarket = appInfo.isInAppMarket();
                Logger2.debug(TAG, "appInfoIsInAppMarket=" + appInfoIsInAppMarket);
                // The market path runs only when the app is marked as in the market and opening it
                // succeeds; if opening fails, control falls through to this page's own download
                // path.
                if (appInfoIsInAppMarket && AppMarketHelper.openInAppMarket(getApplicationContext(),
                    targetPackageName, appInfo.getAppName())) {
                    ReportManager.getInstance().reportAction(targetPackageName);
                    dismissIfShowing(remindDialog);
                    finish();
                    return;
                }
                // Storage is checked against the APK size before the network; when space runs
                // short, a toast is shown and the page finishes.
                if (DeviceUtils.hasEnoughStorage(appInfo.getApkSize())) {
                    int type = NetworkTypeUtils.getNetworkType(getApplicationContext());
                    // A network type of 0 is treated as no connection.
                    if (type == 0) {
                        showMessage(R.string.app_list_net_not_connect_des);
                    } else if (NetworkTypeUtils.isMobile(type) && DownCheckUtils.isIdleMode(type)) {
                        // 需要用户确认流量后再下载
                        dismissIfShowing(remindDialog);
                        showConfirmDialog();
                    } else {
                        dismissIfShowing(remindDialog);
                        downloadInBackground(false);
                    }
                } else {
                    showMessage(R.string.app_list_external_space_not_enough);
                }
            }

            @Override
            public void onCancel() {
                ReportManager.getInstance().reportNameValue(targetPackageName, 0);
                // Only an automatic check records the check time on cancel.
                if (autoCheck) {
                    TargetAppUpdateManager.recordCheckUpdateTime(targetPackageName);
                }
                dismissIfShowing(remindDialog);
                // While installs are still waiting, the progress dialog replaces the page finish.
                if (!InstallStateNotifier.INSTALL_WAIT.isEmpty()) {
                    showDownloadDialog(false);
                } else {
                    finish();
                }
            }
        };

        // 显示升级提示弹框
        dismissIfShowing(remindDialog);
        setTheme(R.style.DialogActivityDim);
        try {
            remindDialog = DialogBuilder.createRemindDialog(this, forced, newVersionFound, appName, size,
                targetPackageName, iconAddress, content, confirm, cancel, warnPrompt, listener);
            // A forced update cannot be cancelled by back or an outside touch.
            remindDialog.setCancelable(!forced);
            // A dismissal that does not go through dismissIfShowing reports value 0 and finishes
            // the page.
            remindDialog.setOnDismissListener(this::onRemindDialogDismissed);
            // State 1 is set only after the builder succeeds; if it throws, the error is logged
            // and dialogState keeps its earlier value.
            dialogState = 1;
            ReportManager.getInstance().reportFlag(targetPackageName, autoCheck);
        } catch (Throwable t) {
            Logger2.error(TAG, "showUpdateRemindDialog error ", t);
        }
    }

    public final void onRemindDialogDismissed(DialogInterface dialog) {
        ReportManager.getInstance().reportNameValue(targetPackageName, 0);
        finish();
    }

    public final void showConfirmDialog() {
        dismissIfShowing(confirmDialog);
        setTheme(R.style.DialogActivityDim);
        // The traffic dialog is given the install size computed for this app.
        confirmDialog = DialogBuilder.createTrafficDialog(this, AppInfoManager2.getInstance().getInstallSize(appInfo),
            targetPackageName, new DialogBuilder.Callback2() {
                @Override
                public void onConfirm() {
                    dismissIfShowing(confirmDialog);
                    // Passing true makes onDownloadFinished skip the progress dialog, clear the
                    // install session and finish.
                    downloadInBackground(true);
                }

                @Override
                public void onCancel() {
                    dismissIfShowing(confirmDialog);
                    finish();
                }
            });
        // 当提示对话框可取消时，确认对话框可取消，否则不可以
        confirmDialog.setCancelable(!forced);
        confirmDialog.setOnDismissListener(this::onConfirmDialogDismissed);
        // State 2 is what gets saved, so recreation reopens the traffic confirmation.
        dialogState = 2;
    }

    public final void onConfirmDialogDismissed(DialogInterface dialog) {
        // A dismissal by other means reports codes 0 and -1 and finishes the page.
        ReportManager.getInstance().reportNameTwoCodes(targetPackageName, 0, -1);
        finish();
    }

    /**
     * show download progress dialog box
     */
    public final void showDownloadDialog(boolean isUseWifiDownload) {
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissIfShowing(progressDialog);
        }
        setTheme(R.style.DialogActivityDim);
        progressDialog = DialogBuilder.createDownloadDialog(this, new DialogBuilder.Callback2() {
            @Override
            public void onConfirm() {
                // When the flag is true, the install session is cleared on either button.
                if (isUseWifiDownload) {
                    InstallSessionHelper.clearSession();
                }
                // The listener is cleared first so a later dismissal of this dialog does not run
                // onDownloadDialogDismissed and report a second code.
                progressDialog.setOnDismissListener(null);
                ReportManager.getInstance().reportNameCode(targetPackageName, 1);
                // Confirming also sets the agreement state to 1 before the page finishes.
                AgreementState.getInstance().setState(1);
                finish();
            }

            @Override
            public void onCancel() {
                if (isUseWifiDownload) {
                    InstallSessionHelper.clearSession();
                }
                progressDialog.setOnDismissListener(null);
                ReportManager.getInstance().reportNameCode(targetPackageName, 0);
                // when user cancel download，finish current page
                finish();
            }
        });
        // The lambda captures the flag so the dismiss handler clears the session under the same
        // rule as the buttons.
        progressDialog.setOnDismissListener(dialog -> onDownloadDialogDismissed(isUseWifiDownload, dialog));
        progressDialog.setCancelable(true);
        // State 3 is saved, so recreation reopens the progress dialog with the flag false.
        dialogState = 3;
        ReportManager.getInstance().reportStatus(targetPackageName);
    }

    public final void onDownloadDialogDismissed(boolean isUseWifiDownload, DialogInterface dialog) {
        if (isUseWifiDownload) {
            InstallSessionHelper.clearSession();
        }
        ReportManager.getInstance().reportNameCode(targetPackageName, 0);
        finish();
    }

    /**
     * dismiss the dialog if it is showing, without triggering its dismiss listener.
     *
     * @param dialog the dialog
     */
    public final void dismissIfShowing(Dialog dialog) {
        // The listener is removed before dismissing, because most dismiss listeners here report
        // and finish; callers rely on this to swap dialogs without closing the page.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    /**
     * 在后台线程发起下载
     */
    public final void downloadInBackground(boolean isUseWifiDownload) {
        // The download request runs off the UI thread, and doDownload posts its result back.
        AsyncExecutor.execute(() -> doDownload(isUseWifiDownload));
    }

    public final void doDownload(boolean isUseWifiDownload) {
        int resultCode = TargetAppUpdateManager.startDownloadIfNeeded(appInfo);
        Logger2.info(TAG, "doDownload resultCode=" + resultCode);
        // Result codes 0 and 3 both count as started; any other code, such as 1, shows the failure
        // message and finishes.
        if (resultCode != 0 && 3 != resultCode) {
            runOnUiThread(UpdateRemindActivity.this::onDownloadFailed);
        } else {
            runOnUiThread(() -> onDownloadFinished(isUseWifiDownload));
        }
    }

    public final void onDownloadFinished(boolean isUseWifiDownload) {
        // 下载已开始，提示正在更新
        ToastUtils.show(getApplicationContext(),
            getApplicationContext().getString(R.string.update_message_updating));
        // The progress dialog appears only when the flag is false and installs are waiting, and it
        // is opened with true. Otherwise the session is cleared and the page finishes.
        if (!isUseWifiDownload && !InstallStateNotifier.INSTALL_WAIT.isEmpty()) {
            showDownloadDialog(true);
        } else {
            InstallSessionHelper.clearSession();
            finish();
        }
    }

    public final void onDownloadFailed() {
        showMessage(R.string.update_message_update_fail);
    }

    /**
     * show the hint message.
     *
     * @param messageId the message resource id.
     */
    public final void showMessage(@StringRes int messageId) {
        Runnable runnable = () -> {
            // 自动检测且尚未展示任何弹框时不提示
            if (!autoCheck || remindDialog != null || dialogState != 0) {
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(messageId));
            }
            finish();
        };
        // The runnable runs inline on the main thread and is posted from other threads, because
        // the toast and finish belong on the UI thread.
        if (CommonUtils.isMainThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events go to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
