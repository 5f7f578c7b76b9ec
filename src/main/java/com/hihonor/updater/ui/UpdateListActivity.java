/*
 * Shows the list of apps that have pending updates and lets the user update one app or all of
 * them. The list is loaded on a background executor, posted back to the UI thread, and then kept
 * current by status callbacks: items are replaced, removed or partly rebound, and the bottom bar's
 * size totals are recalculated. A deep link carrying packageName, sdkVersion and event query
 * parameters names a target app; after each load the list scrolls to that app, and the target's
 * event can pause the other downloads. The download-all button waits for the agreement, checks
 * network, storage and task state, may ask for confirmation, and then downloads or silently
 * installs each item on the executor, installing this app itself last.
 */
package com.hihonor.updater.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.hihonor.systemappsupdater.base.BaseActivity;
import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.ui.recyclerview.TopSmoothScroller;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppAutoUpdateController;
import unnamed.SafeClickListener;
import unnamed.SilentInstallUtils;
import unnamed.AgreementSignManager;
import unnamed.SysBarUtils;
import unnamed.DownloadManager;
import unnamed.ArrayUtils2;
import unnamed.Logger2;
import unnamed.DisplayUtils;
import unnamed.AsyncExecutor;
import unnamed.DownCheckUtils;
import unnamed.TextHighlighter;
import unnamed.InstallStateNotifier;
import unnamed.ToastUtils;
import unnamed.AppStatusDispatcher;
import unnamed.UpdaterState;
import unnamed.NetworkTypeUtils;
import unnamed.ReportManager;
import unnamed.AppInfoManager2;
import unnamed.UpdaterCommonUtils;
import unnamed.DeviceUtils;
import unnamed.DeepLinkState;
import unnamed.DialogBuilder;

/** Update list UI entrance */
@NBSInstrumented
public class UpdateListActivity extends BaseActivity
        implements AppStatusDispatcher.AppStatusListener,
                AppListAdapter.AppListActionListener {
    public static final String LOG_TAG = "UpdateListActivity";

    /**
     * Static, so it outlives this activity instance and is shared by any later instance in the
     * same process; it is set by the first forced load that completes, whether or not the
     * "userManual" business is dispatched then.
     */
    public static boolean userManualShown;

    public View listLayout;

    public View loadingView;

    public View noDataView;

    public FrameLayout bottomLayout;

    public HwTextView downloadAllButton;

    public View updateTipView;

    /**
     * Cached by updateBottomBar only when the summed APK size is above zero. On a zero sum the
     * previous values stay.
     */
    public long totalApkSize;

    /**
     * Sum of AppInfoManager2 install sizes for all listed items. clickDownloadAllApk passes it to
     * the confirmation dialog.
     */
    public long totalDownloadSize;

    public AppListAdapter appListAdapter;

    public LinearLayoutManager layoutManager;

    public Dialog dialog;

    /**
     * Once set to true, nothing in this class sets it back to false, so the agreement wait in
     * loadAppListInBackground gates only the first loads of this activity instance.
     */
    public boolean cloudRequested;

    public DeepLinkState targetAppState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Created before super.onCreate, so initData2 and parseDeepLinkSkipIntent find it non-null
        // if the base class calls them during creation.
        targetAppState = new DeepLinkState();
        super.onCreate(savedInstanceState);
        UpdaterState.setProcessStartType(1001);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        Logger2.debug(LOG_TAG, "onDestroy: ");
        // Runs before super.onDestroy. dismissDialog clears the dialog's dismiss listener first,
        // so tearing the activity down does not send the dismissal report.
        hideLoadingView();
        dismissDialog();
        super.onDestroy();
        // The adapter is only created in initRecyclerView, so it can still be null if the views
        // were never initialised.
        if (appListAdapter != null) {
            appListAdapter.releaseIconLoader();
        }
        SysBarUtils.clearWindowInsetsListener(bottomLayout);
        SysBarUtils.clearWindowInsetsListener(listLayout);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.debug(LOG_TAG, "onNewIntent()");
        parseDeepLinkSkipIntent(intent);
        // handleOutTargetAppEvent, called while parsing, clears the event once it finds the target
        // in the current list. An event that is still pending therefore means the target is not
        // listed yet: the list is emptied and force-reloaded, and checkTargetAppAndRefresh handles
        // the event after the load.
        if (targetAppState.hasTargetEvent()) {
            if (appListAdapter != null) {
                appListAdapter.setItems(null);
            }
            updateBottomBar();
            loadAppListData(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.updater_activity_update_list;
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.title_layout);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(LOG_TAG, "onPause: ");
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
        Logger2.debug(LOG_TAG, "onResume: ");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData2() {
        Logger2.info(LOG_TAG, "initData()");
        // The load is only queued here, so the deep link is usually parsed while the list is still
        // empty. The early scroll then returns without effect, and checkTargetAppAndRefresh
        // retries it once the data arrives.
        loadAppListData(true);
        parseDeepLinkSkipIntent(getIntent());
    }

    @Override
    public void onRelease() {
        // Undoes the registration made in onAppListLoaded, so no status callbacks reach this
        // activity after release.
        AppStatusDispatcher.getInstance().unregisterObserver(this);
        hideLoadingView();
    }

    @Override
    public void initViews() {
        listLayout = findViewById(R.id.list_layout);
        loadingView = findViewById(R.id.layout_loading);
        noDataView = findViewById(R.id.layout_no_data);
        bottomLayout = findViewById(R.id.bottom_layout);
        downloadAllButton = findViewById(R.id.btn_download_all);
        // The listener is a field initialiser, so it already exists when the views are set up
        // here.
        downloadAllButton.setOnClickListener(downloadAllClickListener);
        updateTipView = findViewById(R.id.tv_update_tip);
        initRecyclerView();
        SysBarUtils.applyNavBarInsetsListener(bottomLayout);
        SysBarUtils.setContentMarginForWindow(listLayout);
    }

    public final void initRecyclerView() {
        HwRecyclerView recyclerView = findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Map<Integer, Integer> viewMap = new HashMap<>();
        // Only view type 1 is mapped, so every row uses the normal item layout.
        viewMap.put(1, R.layout.updater_list_item_normal);
        appListAdapter = new AppListAdapter(this, viewMap, new ArrayList<>());
        appListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(appListAdapter);
        appListAdapter.setActionListener(this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        // Reuses the toolbar's confirm-icon slot as the settings entry. If the toolbar or the icon
        // is missing, no settings button is shown.
        ImageView settingBtn = toolbar.findViewById(R.id.hwappbarpattern_ok_icon);
        if (settingBtn == null) {
            return;
        }
        settingBtn.setVisibility(View.VISIBLE);
        settingBtn.setImageResource(R.drawable.svg_title_more);
        settingBtn.setContentDescription(getString(R.string.zy_manage_setting));
        settingBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SettingActivity.start(UpdateListActivity.this);
            }
        });
    }

    /**
     * forceRequest is true from initData2 and onNewIntent and false from onRefresh. It is passed
     * unchanged to AppInfoManager2.loadAppList and to onAppListLoaded.
     */
    public final void loadAppListData(boolean forceRequest) {
        Logger2.info(LOG_TAG, "loadAppListData() isForceRequestCloud=" + forceRequest);
        AsyncExecutor.execute(() -> {
            loadAppListInBackground(forceRequest);
        });
    }

    /**
     * Runs on the AsyncExecutor thread, so the agreement wait below blocks only that thread, never
     * the UI. cloudRequested is set only after the wait returns, so a load started while the first
     * is still blocked waits as well; later loads skip the wait.
     */
    public final void loadAppListInBackground(boolean forceRequest) {
        if (!cloudRequested) {
            if (!AgreementSignManager.isAgreed()) {
                AgreementSignManager.getInstance().waitForAgreement();
            }
            cloudRequested = true;
        }
        // This runs on the executor thread, so the loading view is shown through the UI thread.
        showLoadingOnUiThread();
        List<AppInfo> data = AppInfoManager2.getInstance().loadAppList(forceRequest);
        // The loaded list passes through the deep-link state, which can rearrange it for the
        // current target before it is shown.
        data = targetAppState.arrangeAppList(data);
        // data was reassigned above, so the lambda needs this effectively final copy.
        List<AppInfo> finalData = data;
        runOnUiThread(() -> {
            onAppListLoaded(finalData, forceRequest);
        });
    }

    public final void showLoadingOnUiThread() {
        runOnUiThread(this::showLoadingView);
    }

    public final void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            // The empty-state view appears only when the adapter is missing or has no items, even
            // when loading ends during teardown.
            noDataView.setVisibility(isAdapterEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public final void onAppListLoaded(List<AppInfo> data, boolean forceRequest) {
        // This is posted from the background load, so the activity may already be finishing when
        // it runs.
        if (isFinishing()) {
            return;
        }
        appListAdapter.setItems(data);
        updateBottomBar();
        hideLoadingView();
        // The observer is registered only after items are in place, because every status callback
        // looks its package up in the adapter.
        AppStatusDispatcher.getInstance().registerObserver(this);
        // Runs 200 ms later on the main thread, after the new items have been handed to the
        // adapter, so the scroll and the event handling work on the new positions.
        DisplayUtils.runOnMainThreadDelayed(200L, this::checkTargetAppAndRefresh);
        // Dispatched only once per process run
        if (forceRequest && !userManualShown) {
            userManualShown = true;
            // When a deep-link event is pending, the dispatch is skipped. The static flag is still
            // set, so the dispatch does not happen on a later load.
            if (!targetAppState.hasTargetEvent()) {
                AppAutoUpdateController.dispatchBusiness2("userManual");
            }
        }
    }

    public final void resetRemoveFlag() {
        // Ends the ignoring period that onStatusChanged starts 300 ms earlier when it removes an
        // item.
        appListAdapter.setIgnoring(false);
    }

    public final void checkTargetAppAndRefresh() {
        checkAndSmoothTargetApp();
        handleOutTargetAppEvent();
        // Clears the event even if the target was not found, so a stale event is not handled again
        // on the next load.
        targetAppState.clearEvent();
    }

    public final boolean isAdapterEmpty() {
        return appListAdapter == null || appListAdapter.isEmpty();
    }

    /**
     * Any missing piece (finishing activity, no target, empty list, target not listed, negative
     * index) ends the method silently with no scroll.
     */
    public final void checkAndSmoothTargetApp() {
        Logger2.info(LOG_TAG, "checkAndSmoothTargetApp()");
        if (isFinishing()) {
            return;
        }
        String targetPkgName = targetAppState.getTargetPkgName();
        if (TextUtils.isEmpty(targetPkgName)) {
            return;
        }
        if (isAdapterEmpty()) {
            return;
        }
        AppInfo targetAppInfo = appListAdapter.findByPkgName(targetPkgName);
        if (targetAppInfo == null) {
            return;
        }
        int pos = appListAdapter.indexOf(targetAppInfo);
        if (pos < 0) {
            return;
        }
        TopSmoothScroller smoothScroller = new TopSmoothScroller(this);
        smoothScroller.setTargetPosition(pos);
        // The smooth scroll is driven by the layout manager created in initRecyclerView, toward
        // the target's adapter position.
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public final void handleOutTargetAppEvent() {
        Logger2.info(LOG_TAG, "handleOutTargetAppEvent()");
        if (isFinishing()) {
            return;
        }
        if (!targetAppState.hasTargetEvent()) {
            return;
        }
        if (isAdapterEmpty()) {
            return;
        }
        String targetPkgName = targetAppState.getTargetPkgName();
        AppInfo targetAppInfo = appListAdapter.findByPkgName(targetPkgName);
        if (targetAppInfo == null) {
            return;
        }
        // The preparation waits for the download records, so it runs on the executor. The event is
        // cleared at once on this thread so a second call does not queue the work again.
        AsyncExecutor.execute(() -> {
            prepareTargetAppUpdate(targetPkgName, targetAppInfo);
        });
        targetAppState.clearEvent();
    }

    public final void prepareTargetAppUpdate(String targetPkgName, AppInfo targetAppInfo) {
        // Pausing requires the download records to be initialised, so it waits for that first. It
        // then pauses every download except the target's and refreshes the target's row on the UI
        // thread.
        DownloadManager.getInstance().checkAndWaitRecordInitFinish2();
        DownloadManager.getInstance().pauseAllExceptTargetApp2(targetPkgName);
        runOnUiThread(() -> {
            refreshAppItem(targetAppInfo);
        });
    }

    public final void refreshAppItem(AppInfo targetAppInfo) {
        appListAdapter.manualUpdate(targetAppInfo, true);
    }

    /**
     * Only ACTION_VIEW intents with data are handled. Example: packageName=p and event=1 reports p
     * with the sdkVersion value, sets the target, tries to scroll, marks p for update, reports its
     * update info and handles the event. With event=0 or no event, only a pair report is sent. Any
     * other non-empty event skips both reports and goes straight to handleOutTargetAppEvent.
     */
    public final void parseDeepLinkSkipIntent(Intent outTargetIntent) {
        Logger2.info(LOG_TAG, "parseDeepLinkSkipIntent() outIntent=" + outTargetIntent.toString());
        Uri uri = outTargetIntent.getData();
        if (uri == null) {
            return;
        }
        String action = outTargetIntent.getAction();
        if (!Intent.ACTION_VIEW.equals(action)) {
            return;
        }
        String targetPkgName =
                UpdaterCommonUtils.getQueryParameterSafely(uri,
                        "packageName");
        String ota = UpdaterCommonUtils.getQueryParameterSafely(uri,
                "sdkVersion");
        // Without a package name, the report is sent with an empty name and no target is set.
        if (TextUtils.isEmpty(targetPkgName)) {
            ReportManager.getInstance().reportPair("", ota);
            return;
        }
        InstallStateNotifier.StateReporter.report(targetPkgName, ota);
        targetAppState.setTargetPkgName(targetPkgName);
        // The scroll is tried before the event is stored. It has no effect while the list is
        // empty.
        checkAndSmoothTargetApp();
        String event = UpdaterCommonUtils.getQueryParameterSafely(uri,
                "event");
        Logger2.debug(LOG_TAG, "event=" + event);
        // The event is stored even when it is empty or "0", and whatever remains pending is later
        // cleared by checkTargetAppAndRefresh.
        targetAppState.setEvent(event);
        if (TextUtils.isEmpty(event) || String.valueOf(0).equals(event)) {
            ReportManager.getInstance().reportPair(targetPkgName, ota);
        } else {
            if (String.valueOf(1).equals(event)) {
                DeepLinkState.markTargetUpdate(targetPkgName);
                ReportManager.getInstance().reportUpdateInfo(targetPkgName);
            }
            handleOutTargetAppEvent();
        }
    }

    @Override
    public void onRefresh() {
        if (isFinishing()) {
            return;
        }
        Logger2.info(LOG_TAG, "onAppListChanged()");
        // Reloads without forcing a cloud request, unlike the initial load.
        loadAppListData(false);
    }

    @Override
    public void onFinished(String pkgName) {
        if (isFinishing()) {
            return;
        }
        Logger2.info(LOG_TAG, "onAppInfoUpdate() pkgName=" + pkgName);

        // Any exception from the lookup or the replacement is logged and swallowed, so a callback
        // for a changed list cannot crash the activity.
        try {
            int pos = appListAdapter.indexOfPkg(pkgName);
            if (pos < 0) {
                return;
            }
            // Packages that are no longer listed, or that the manager no longer knows, are
            // ignored. Otherwise the fresh AppInfo replaces the row at the same position.
            AppInfo item = AppInfoManager2.getInstance().getAppInfo(pkgName);
            if (item == null) {
                return;
            }
            appListAdapter.getItems().set(pos, item);
            appListAdapter.notifyItemChanged(pos);
            updateBottomBar();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "onAppInfoUpdate error", e);
        }
    }

    @Override
    public void onStatusChanged(String pkgName) {
        if (isFinishing()) {
            return;
        }
        Logger2.info(LOG_TAG, "onAppInfoRemove() pkgName=" + pkgName);

        AppInfo appInfo = appListAdapter.findByPkgName(pkgName);
        if (appInfo != null) {
            // The adapter is put into ignoring mode before the removal, and resetRemoveFlag turns
            // the mode off again 300 ms later on the main thread.
            appListAdapter.setIgnoring(true);
            appListAdapter.remove(appInfo);
            updateBottomBar();
            DisplayUtils.runOnMainThreadDelayed(300L, this::resetRemoveFlag);
        }
    }

    @Override
    public void onDownloadUpdated(DownloadInfo info) {
        if (isFinishing()) {
            return;
        }
        try {
            String pkgName = info.getPackageName();
            AppInfo appInfo = appListAdapter.findByPkgName(pkgName);
            if (appInfo == null) {
                return;
            }
            int pos = appListAdapter.indexOf(appInfo);
            if (pos < 0) {
                return;
            }
            // The new download state is attached to the existing AppInfo. The non-null payload
            // lets the adapter rebind only part of the row instead of the whole row.
            appInfo.setDownloadInfo(info);
            appListAdapter.notifyItemChanged(pos, "1");
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "onDownloadChanged error", e);
        }
    }

    @Override
    public void onUpdateIgnored() {
        updateBottomBar();
    }

    @Override
    public void onError(String pkgName) {
        if (isFinishing()) {
            return;
        }
        Logger2.info(LOG_TAG, "onAppIconLoadCompleted() pkgName=" + pkgName);
        AppInfo appInfo = appListAdapter.findByPkgName(pkgName);
        if (appInfo == null) {
            return;
        }
        int position = appListAdapter.indexOf(appInfo);
        if (position < 0) {
            return;
        }
        // Payload "2" asks the adapter for a partial rebind of this row only.
        appListAdapter.notifyItemChanged(position, "2");
    }

    public final void updateBottomBar() {
        if (isFinishing()) {
            return;
        }
        // The empty-state view follows the adapter, whether or not the bottom bar is shown.
        noDataView.setVisibility(isAdapterEmpty() ? View.VISIBLE : View.GONE);
        long apkSizeSum = 0L;
        long downloadSizeSum = 0L;
        // Sums over a snapshot of the items. Example: sizes of 10 MB and 20 MB with equal install
        // sizes show one formatted 30 MB value; an install size of 12 MB instead gives "12 MB 30
        // MB" with the APK total highlighted.
        List<AppInfo> apps = new ArrayList<>(appListAdapter.getItems());
        for (AppInfo appInfo : apps) {
            apkSizeSum += appInfo.getApkSize();
            downloadSizeSum += AppInfoManager2.getInstance().getInstallSize(appInfo);
        }
        // A zero sum, from an empty list or from all sizes being zero, hides the bar and the tip
        // and leaves the cached totals unchanged.
        if (apkSizeSum > 0) {
            totalApkSize = apkSizeSum;
            totalDownloadSize = downloadSizeSum;
            if (apkSizeSum == downloadSizeSum) {
                downloadAllButton.setText(String.format(getString(R.string.app_list_update_all),
                        UpdaterCommonUtils.formatFileSize(totalApkSize)));
            } else {
                String sizeText = UpdaterCommonUtils.formatFileSize(apkSizeSum);
                String downloadSizeText = UpdaterCommonUtils.formatFileSize(totalDownloadSize);
                String baseText = getString(R.string.app_list_update_all);
                String comparisonText = downloadSizeText + " " + sizeText;
                String text = String.format(baseText, comparisonText);
                downloadAllButton.setText(TextHighlighter.highlight(text, sizeText));
            }
            // The bar is made visible now and again 500 ms later through showBottomBar, which
            // first checks that the list is not empty.
            DisplayUtils.runOnMainThreadDelayed(500L, this::showBottomBar);
            bottomLayout.setVisibility(View.VISIBLE);
            updateTipView.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            updateTipView.setVisibility(View.GONE);
        }
    }

    public final void showBottomBar() {
        if (!isAdapterEmpty()) {
            bottomLayout.setVisibility(View.VISIBLE);
            updateTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSpaceNotEnough() {
        ToastUtils.show(this, getString(R.string.app_list_external_space_not_enough));
    }

    public final View.OnClickListener downloadAllClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View view) {
            if (downloadAllButton == view) {
                // The click runs only once the agreement is signed. Whatever thread runWhenAgreed
                // calls back on, postClick moves the work to the UI thread.
                AgreementSignManager.getInstance().runWhenAgreed(this::postClick);
            }
        }

        private void postClick() {
            runOnUiThread(this::clickDownloadAll);
        }

        private void clickDownloadAll() {
            clickDownloadAllApk();
        }
    };

    /**
     * The checks run in order: network, storage for the summed APK size, whether all tasks are
     * already running, and then whether to confirm. The first failing check shows a toast and
     * stops.
     */
    public final void clickDownloadAllApk() {
        Logger2.debug(LOG_TAG, "clickDownloadAllApk()");
        Context context = UpdaterState.getAppContext();
        int networkType = NetworkTypeUtils.getNetworkType(UpdaterState.getAppContext());
        // 0 means no network connection
        if (networkType == 0) {
            ToastUtils.show(context, context.getString(R.string.app_list_net_not_connect_des));
            return;
        }
        List<AppInfo> allItems = new ArrayList<>(appListAdapter.getItems());
        if (!DeviceUtils.hasEnoughStorage(DownCheckUtils.sumApkSize(allItems))) {
            ToastUtils.show(this, getString(R.string.app_list_external_space_not_enough));
            return;
        }
        if (DownCheckUtils.checkIsAllTaskRunning(allItems)) {
            ToastUtils.show(this, getString(R.string.app_list_downloading_or_installing));
            return;
        }
        List<String> pkgNameList = new ArrayList<>();
        for (AppInfo info : allItems) {
            if (!TextUtils.isEmpty(info.getPkgName())) {
                pkgNameList.add(info.getPkgName());
            }
        }
        // The dialog is shown only on a connected network that isIdleMode accepts, and only when
        // some listed package has not been marked ignored. After a confirmation the same list is
        // all ignored, so the next click downloads directly.
        if (NetworkTypeUtils.isConnected(networkType) && DownCheckUtils.isIdleMode(networkType)
                && !InstallStateNotifier.IgnoreRecord.isAllIgnored(pkgNameList)) {
            // Closes any earlier dialog before the field is replaced, so only one dialog is
            // tracked at a time.
            dismissDialog();
            dialog = DialogBuilder.show(this, totalDownloadSize,
                    "pkg_for_download_all_app_scenarios",
                    new DialogBuilder.Callback() {
                        @Override
                        public void onConfirm() {
                            // dismissDialog removes the dismiss listener before closing the
                            // dialog, so confirming or cancelling sends no dismissal report. Only
                            // other dismissals, such as Back, do.
                            dismissDialog();
                            InstallStateNotifier.IgnoreRecord.markIgnored(pkgNameList);
                            scheduleDownloadAll();
                        }

                        @Override
                        public void onCancel() {
                            dismissDialog();
                        }
                    });
            dialog.setOnDismissListener(dialog -> onScenarioDialogDismiss(
                    "pkg_for_download_all_app_scenarios",
                    dialog));
        } else {
            scheduleDownloadAll();
        }
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a dismissed dialog is not
        // reused.
        dialog = null;
    }

    public static void onScenarioDialogDismiss(String packageName, DialogInterface dialog) {
        // Reports the scenario key with the fixed codes 0 and -1. The dialog argument is not read.
        ReportManager.getInstance()
                .reportNameTwoCodes(packageName, 0, -1);
    }

    public final void scheduleDownloadAll() {
        // The batch work calls the download manager and the installers, so it runs on the executor
        // instead of the UI thread.
        AsyncExecutor.execute(this::handleDownloadAll);
    }

    /**
     * Download all apps.
     */
    public final void handleDownloadAll() {
        boolean hasSelfApp = false;
        List<AppInfo> downloadAINfos = new ArrayList<>();
        List<AppInfo> allItems = new ArrayList<>(appListAdapter.getItems());
        for (AppInfo appInfo : allItems) {
            String pkgName = appInfo.getPkgName();
            if (TextUtils.isEmpty(pkgName)) {
                Logger2.warn(LOG_TAG, "handleDownloadAll, package name is empty");
                continue;
            }
            DownloadInfo downloadInfo = appInfo.getDownloadInfo();
            // An already downloaded item is installed silently right away, except this app itself,
            // whose install is deferred until after the batch.
            if (DownCheckUtils.isDownloadSuccess(downloadInfo)) {
                String selfName = UpdaterState.getAppContext().getPackageName();
                if (!selfName.equals(pkgName)) {
                    InstallStateNotifier.PendingTracker.markPending(pkgName);
                    SilentInstallUtils.installAsync(downloadInfo, appInfo.isApex());
                } else {
                    Logger2.debug(LOG_TAG, "wait update self");
                    hasSelfApp = true;
                }
                continue;
            }
            // A download that needs a restart is cancelled here and then falls through the
            // remaining checks, so it can be queued again below.
            if (DownCheckUtils.needRestartDownload(downloadInfo)) {
                DownloadManager.getInstance()
                        .cancelDownload2(appInfo.getPkgName(), 4302,
                                "code restart download");
            }
            if (DownCheckUtils.isInstallingOrSuccess(downloadInfo)) {
                Logger2.debug(LOG_TAG, "is not support download status, " + pkgName);
                continue;
            }
            InstallStateNotifier.PendingTracker.markPending(pkgName);
            downloadAINfos.add(appInfo);
        }
        AppInfo[] apps = ArrayUtils2.toArray(downloadAINfos, new AppInfo[downloadAINfos.size()]);
        // The array can be empty when every item was skipped or is installing.
        DownloadManager.getInstance().startDownload2(apps);
        // Self update is handled after the other apps
        if (!hasSelfApp) {
            return;
        }
        String packageName = UpdaterState.getAppContext().getPackageName();
        InstallStateNotifier.PendingTracker.markPending(packageName);
        // Example: with A downloaded, B not started and this app downloaded, A installs, B is
        // queued and this app waits. If B's download counts for hasUpdateTaskRunning, this app is
        // not installed on this pass.
        if (DownCheckUtils.hasUpdateTaskRunning()) {
            Logger2.debug(LOG_TAG, "there are some tasks running");
            return;
        }
        // Start the installation of the updated application only if it has been downloaded.
        DownloadInfo selfDownloadInfo = DownloadManager.getInstance().getDownloadInfo(packageName);
        // This app is installed only when its own download record exists and reports success.
        if (selfDownloadInfo == null || !DownCheckUtils.isDownloadSuccess(selfDownloadInfo)) {
            return;
        }
        Logger2.debug(LOG_TAG, "ready to update self");
        SilentInstallUtils.installWithAppInfo(selfDownloadInfo);
    }
}
