/*
 * Shows the list of apps with pending updates and turns each row's buttons into download, install,
 * pause or ignore actions. bindItem fills a row, and payload rebinds refresh only the download
 * state or the icon. Each row's description can be expanded or collapsed; the state is kept in
 * expandStates under a package-and-version key, so a recycled view gets the right state back. An
 * update click goes through manualUpdate, then the agreement check, then handleUpdate on the main
 * thread, then runWithSpaceCheck, which checks the network and free space and may ask for
 * confirmation before the download work runs on AsyncExecutor.
 */
package com.hihonor.updater.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;

import com.hihonor.systemappsupdater.database.entity.AppInfo;
import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.ui.recyclerview.BaseRecyclerViewAdapter;
import com.hihonor.updater.ui.recyclerview.ViewHolder;
import com.hihonor.updater.ui.widget.UpdateStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AgreementSignManager;
import unnamed.AppIconCache;
import unnamed.AppInfoManager2;
import unnamed.ArrayUtils2;
import unnamed.AsyncExecutor;
import unnamed.ClickUtils;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.DownCheckUtils;
import unnamed.DownloadManager;
import unnamed.ImageLoader;
import unnamed.InstallStateNotifier;
import unnamed.Logger2;
import unnamed.NetworkTypeUtils;
import unnamed.ReportManager;
import unnamed.SilentInstallUtils;
import unnamed.ToastUtils;
import unnamed.UpdaterCommonUtils;

/**
 * The adapter is itself the click listener for every row's update and ignore buttons; onClick
 * tells them apart by view id.
 */
@NBSInstrumented
public class AppListAdapter extends BaseRecyclerViewAdapter<AppInfo> implements View.OnClickListener {
    public static final String TAG = "AppListAdapter";

    public static final int VIEW_TYPE_APP = 1;

    /**
     * Payload tags for partial rebinds; onBindPayloads compares them with equals, so any payload
     * passed must be a String.
     */
    public static final String PAYLOAD_DOWNLOAD_STATE = "1";
    public static final String PAYLOAD_ICON = "2";

    public final int defaultType = 1;
    public final int unknownState = -1;  // 初始状态；逻辑处理时候使用
    public final int collapsedType = 1;  // 收起 逻辑处理时候使用
    public final int expandedState = 2;  // 展开 单行   逻辑处理时候使用
    public final int expandedAllState = 3;  // 展开 全部   逻辑处理时候使用
    // 因为recycle item重用，必须定义一个item唯一标识，pkgName + versionValue做唯一标识
    public final ArrayMap<String, Integer> expandStates = new ArrayMap<>();

    /**
     * Used only to format each row's update time, with the device's default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    // 展开/收起图标点击区域的扩展大小
    public final int indicatorSize = (int) DisplayUtils.dpToPx(15f);

    /**
     * Set to true when an item is ignored and reset 300 ms later on the main thread, so callers
     * can use isIgnoring to see that a removal is in progress.
     */
    public boolean ignoring;

    /**
     * The one confirmation dialog shown by runWithSpaceCheck; any earlier one is dismissed before
     * a new one is stored here.
     */
    public Dialog updateDialog;

    public AppListActionListener actionListener;

    public AppIconCache iconLoader;

    public AppListAdapter(Context context, Map<Integer, Integer> viewTypes, List<AppInfo> items) {
        super(context, viewTypes, items);
    }

    @Override
    public int getItemType(int position) {
        return VIEW_TYPE_APP;
    }

    @Override
    public void setItems(List<AppInfo> items) {
        // Cleared first so expand states measured for the old list are not reused; every row of
        // the new list starts as unknownState and is measured again.
        expandStates.clear();
        super.setItems(items);
    }

    public boolean checkSpace(long requiredBytes) {
        boolean enough = DeviceUtils.hasEnoughStorage(requiredBytes);
        if (!enough && actionListener != null) {
            actionListener.onSpaceNotEnough();
        }
        return enough;
    }

    /**
     * Checks run in a fixed order: no network (type 0) shows a toast and stops, then too little
     * space shows a toast and stops, then the dialog check. The action runs on AsyncExecutor,
     * either at once or after the user confirms. The context is cast to Activity when the dialog
     * is needed, so this adapter must have been built with an Activity.
     */
    public final void runWithSpaceCheck(long requiredBytes, Runnable action, final String pkgName) {
        Context appContext = context.getApplicationContext();
        final int networkType = NetworkTypeUtils.getNetworkType(appContext);
        if (networkType == 0) {
            ToastUtils.show(context, appContext.getString(R.string.app_list_net_not_connect_des));
            return;
        }

        if (!checkSpace(requiredBytes)) {
            ToastUtils.show(context, context.getString(R.string.app_list_external_space_not_enough));
            return;
        }

        // The dialog is shown only when the network is available, DownCheckUtils.isIdleMode is
        // true for this type and the package has not been confirmed yet. After a confirm,
        // setConfirmed makes later calls for the same package skip the dialog.
        if (NetworkTypeUtils.isNetworkAvailable(networkType)
                && DownCheckUtils.isIdleMode(networkType)
                && (!InstallStateNotifier.MeteredConfirm.isConfirmed(pkgName))) {
            dismissDialog();
            updateDialog = DialogBuilder.showDialog((Activity) context, requiredBytes, pkgName,
                new DialogBuilder.Callback2() {
                    @Override
                    public void onConfirm() {
                        dismissDialog();
                        InstallStateNotifier.MeteredConfirm.setConfirmed(pkgName);
                        AsyncExecutor.execute(action);
                    }

                    @Override
                    public void onCancel() {
                        dismissDialog();
                    }
                });
            // dismissDialog removes this listener before dismissing, so the report is sent only
            // when the dialog closes some other way, not through the confirm or cancel callbacks.
            updateDialog.setOnDismissListener(
                dialog -> ReportManager.getInstance().reportNameTwoCodes(pkgName, 0, -1));
        } else {
            AsyncExecutor.execute(action);
        }
    }

    @Override
    public void bindItem(ViewHolder holder, int position, int viewType, AppInfo item) {
        // 应用名
        holder.setTextString(R.id.tv_app_name, item.getAppName());
        UpdaterCommonUtils.setDefaultFontSize(context, (HwTextView) holder.getView(R.id.tv_app_name),
                R.dimen.magic_text_size_subtitle2);

        // 应用图标
        HwImageView icon = (HwImageView) holder.getView(R.id.iv_app_icon);
        // When no remote icon should be used, only the cached icon is applied. If none is cached,
        // the view's image is cleared.
        if (item.isWarnForIcon() || TextUtils.isEmpty(item.getIconAddr())) {
            // Only the cached icon is used here; no remote load is tried for this row.
            Drawable d = getIconLoader().getCachedIcon(item.getPkgName());
            if (d != null) {
                icon.setImageDrawable(d);
            } else {
                icon.setImageDrawable(null);
            }
        } else {
            // The view's current width and height are passed as the target size; before layout
            // they may still be 0.
            ImageLoader.loadImage(icon, item.getIconAddr(), icon.getWidth(), icon.getHeight());
        }

        // 应用大小
        holder.setText2(R.id.tv_app_size, AppInfoManager2.getInstance().formatSize(item));

        // 版本号
        holder.setTextString(R.id.tv_version_name,
            String.format(context.getString(R.string.app_list_item_update_version_name),
                    item.getVersionName()));

        // 发布时间
        holder.setTextString(R.id.tv_update_time, DateUtils.formatDate(dateFormat, item.getUpdateTime()));

        // 更新下载状态
        bindDownloadState(holder, item);

        // 升级按钮
        View btnTxt = holder.getView(R.id.btn_txt);
        // The AppInfo is stored as a tag so the shared onClick can find the row's item without a
        // position lookup.
        btnTxt.setTag(R.id.tag_id, item);
        btnTxt.setOnClickListener(this);

        // 忽略按钮
        View ignoreButton = holder.getView(R.id.tv_ignore_update);
        ignoreButton.setTag(R.id.tag_id, item);
        ignoreButton.setOnClickListener(this);

        // 版本号
        View versionView = holder.getView(R.id.tv_version_name);

        // 发布时间
        View publishTv = holder.getView(R.id.tv_update_time);

        // 是否显示分割线
        View lineView = holder.getView(R.id.layout_line);
        // The divider is hidden only under the last row.
        setVisibilitySafe(lineView, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // 更新内容
        HwTextView contentTv = (HwTextView) holder.getView(R.id.tv_app_desc);
        // 展开收起图标
        HwImageView expandIcon = (HwImageView) holder.getView(R.id.img_show_info);
        // 让图标有点击更大区域
        UpdaterCommonUtils.expandTouchArea(expandIcon, indicatorSize);

        // 预先设置状态
        final int state = expandStates.getOrDefault(stateKey(item), unknownState);
        // The state is read once here to choose the layout; the click handler below reads it again
        // because the map may have changed since binding.
        Logger2.debug(TAG, "convert() appName=" + item.getAppName() + " state=" + state);
        String content = item.getDesc();
        // On the first bind the line count is unknown until layout, so the full text is drawn
        // without a line limit and a one-shot pre-draw listener measures it. More than one line
        // gives expandedState, clipped to one line with the expand icon shown; otherwise it gives
        // collapsedType with no icon.
        if (state == unknownState) { // 未绘制前提前设置，绘制后在修正
            contentTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the measurement runs only once for this bind; returning
                    // true lets the pending draw go on.
                    contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (contentTv.getLineCount() > 1) {
                        // 图标显示，隐藏其他的所有控件
                        contentTv.setMaxLines(1);
                        expandIcon.setSelected(false);
                        setVisibilitySafe(expandIcon, View.VISIBLE);
                        setVisibilitySafe(ignoreButton, View.GONE);
                        setVisibilitySafe(versionView, View.GONE);
                        setVisibilitySafe(publishTv, View.GONE);
                        expandStates.put(stateKey(item), expandedState);
                    } else {
                        setVisibilitySafe(expandIcon, View.INVISIBLE);
                        setVisibilitySafe(ignoreButton, View.VISIBLE);
                        setVisibilitySafe(versionView, View.VISIBLE);
                        setVisibilitySafe(publishTv, View.VISIBLE);
                        expandStates.put(stateKey(item), collapsedType);
                    }
                    return true;
                }
            });
            // No line limit, so getLineCount in the listener counts the whole description rather
            // than a value clipped by a limit left from a recycled row.
            contentTv.setMaxLines(Integer.MAX_VALUE);
        } else {
            // Known states set the layout at once with no measuring; expandedState hides the
            // ignore button, version and date so the one clipped line has room.
            switch (state) {
                case collapsedType: {
                    setVisibilitySafe(expandIcon, View.INVISIBLE);
                    setVisibilitySafe(ignoreButton, View.VISIBLE);
                    setVisibilitySafe(versionView, View.VISIBLE);
                    setVisibilitySafe(publishTv, View.VISIBLE);
                    break;
                }
                case expandedState: {
                    contentTv.setMaxLines(1);
                    setVisibilitySafe(expandIcon, View.VISIBLE);
                    setVisibilitySafe(ignoreButton, View.GONE);
                    setVisibilitySafe(versionView, View.GONE);
                    setVisibilitySafe(publishTv, View.GONE);
                    expandIcon.setSelected(false);
                    break;
                }
                case expandedAllState: {
                    contentTv.setMaxLines(Integer.MAX_VALUE);
                    setVisibilitySafe(expandIcon, View.VISIBLE);
                    setVisibilitySafe(ignoreButton, View.VISIBLE);
                    setVisibilitySafe(versionView, View.VISIBLE);
                    setVisibilitySafe(publishTv, View.VISIBLE);
                    expandIcon.setSelected(true);
                    break;
                }
                default:
                    break;
            }
        }
        contentTv.setText(content);
        // The icon switches only between expandedState and expandedAllState; a row in
        // collapsedType or still unknown is not changed, and the icon is invisible in
        // collapsedType anyway.
        expandIcon.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(ignoreButton);
            int state1 = expandStates.getOrDefault(stateKey(item), unknownState);
            Logger2.debug(TAG, "convert() appName=" + item.getAppName() + " state1=" + state1);
            if (state1 == expandedState) {
                // 展开状态 展开所有
                contentTv.setMaxLines(Integer.MAX_VALUE);
                expandIcon.setSelected(true);
                setVisibilitySafe(ignoreButton, View.VISIBLE);
                setVisibilitySafe(versionView, View.VISIBLE);
                setVisibilitySafe(publishTv, View.VISIBLE);
                expandStates.put(stateKey(item), expandedAllState);
            } else if (state1 == expandedAllState) {
                // 展开所有 变为展开1行
                contentTv.setMaxLines(1);
                expandIcon.setSelected(false);
                setVisibilitySafe(ignoreButton, View.GONE);
                setVisibilitySafe(versionView, View.GONE);
                setVisibilitySafe(publishTv, View.GONE);
                expandStates.put(stateKey(item), expandedState);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public void onBindPayloads(ViewHolder holder, AppInfo item, List<Object> payloads) {
        // Several payloads can arrive together; each is applied in turn, and unknown tags are
        // skipped.
        for (Object payload : payloads) {
            String tip = (String) payload;
            if (PAYLOAD_DOWNLOAD_STATE.equals(tip)) {
                bindDownloadState(holder, item);
            } else if (PAYLOAD_ICON.equals(tip)) {
                bindIconOnly(holder, item);
            }
        }
    }

    /**
     * Unlike bindItem, this tries getLocalIcon and falls back to the remote address when nothing
     * is found locally.
     */
    public final void bindIconOnly(ViewHolder holder, AppInfo item) {
        HwImageView icon = (HwImageView) holder.getView(R.id.iv_app_icon);
        Drawable d = getIconLoader().getLocalIcon(item.getPkgName());
        if (d != null) {
            icon.setImageDrawable(d);
        } else {
            ImageLoader.loadImage(icon, item.getIconAddr(), icon.getWidth(), icon.getHeight());
        }
    }

    public void releaseIconLoader() {
        if (iconLoader != null) {
            iconLoader.release();
        }
    }

    public boolean isEmpty2() {
        return getItems() == null || getItems().isEmpty();
    }

    /**
     * The dismiss listener is removed first so a dismissal made in code does not send the report
     * from runWithSpaceCheck; the field is cleared even if no dialog was showing.
     */
    public final void dismissDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.setOnDismissListener(null);
            updateDialog.dismiss();
        }
        updateDialog = null;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Clicks on the same view id within 500 ms are dropped, so a double tap cannot start two
        // updates or two ignores.
        if (ClickUtils.isFastDoubleClick(v.getId(), 500L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.btn_txt) { // 开始升级
            Object tagObj = v.getTag(R.id.tag_id);
            if (!(tagObj instanceof AppInfo)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            AppInfo tag = (AppInfo) tagObj;

            // 用户手动触发
            manualUpdate(tag, false);
        } else if (v.getId() == R.id.tv_ignore_update) {
            // The ignore is applied to the UI at once: the item gets the ignored version code and
            // is removed from the list, while cancelling the download and storing the ignore run
            // in the background.
            setIgnoring(true);

            AppInfo item = (AppInfo) v.getTag(R.id.tag_id);
            final String pk = item.getPkgName();
            final String version = item.getVersionCode();

            item.setIgnoreVerCode(version);
            AsyncExecutor.execute(() -> ignoreUpdateAction(pk, version));
            remove(item);
            if (actionListener != null) {
                actionListener.onUpdateIgnored();
            }
            DisplayUtils.runOnMainThreadDelayed(300L, () -> resetIgnoring());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 升级应用
    public final void handleUpdate(AppInfo item, boolean isRetry) {
        // Only reached through updateApp, which runs on the main thread because runWithSpaceCheck
        // may show a dialog.
        if (item == null) {
            Logger2.info(TAG, "handlerUpdate appInfo is null");
            return;
        }
        final String pkgName = item.getPkgName();
        long spaceNeed = AppInfoManager2.getInstance().getRequiredSpace(item);
        DownloadInfo download = item.getDownloadInfo();
        Logger2.info(TAG, "handlerUpdate status=" + (download == null ? "null" : download.getStatus()));
        // With no download record, a fresh download starts after checking space for the whole
        // update.
        if (download == null) {
            Runnable update = () -> applyUpdateChoice(isRetry, pkgName, item);
            runWithSpaceCheck(spaceNeed, update, pkgName);
            return;
        }
        switch (download.getStatus()) {
            // These statuses cancel any existing download and start again, so the whole required
            // space is checked.
            case 2002:
            case 2006:
            case 2008:
            case 2013:
                runWithSpaceCheck(spaceNeed, () -> restartDownload(item, isRetry, pkgName), pkgName);
                break;
            case 2007:
                // Only the bytes still missing are checked; for example, an original size of
                // 50,000,000 with 20,000,000 downloaded checks for 30,000,000 free bytes.
                long spaceLeft = download.getOriginApkSize() - download.getCurrentSize();
                Runnable resume = () -> resumeDownloadChoice(isRetry, pkgName);
                runWithSpaceCheck(spaceLeft, resume, pkgName);
                break;
            // Any other status does nothing, so a click while the download is in another state
            // starts no work.
            default:
                break;
        }
    }

    /**
     * Runs on AsyncExecutor. The package is put in either the retry set or the manual set before
     * the download starts, so the kind of request is recorded by the time the download begins.
     */
    public static void applyUpdateChoice(boolean isRetry, String pkgName, AppInfo item) {
        if (isRetry) {
            InstallStateNotifier.RetryUpdate.add(pkgName);
        } else {
            InstallStateNotifier.ManualUpdate.add(pkgName);
        }
        DownloadManager.getInstance().startDownload2(item);
    }

    /**
     * Runs on AsyncExecutor; the existing download is cancelled with reason 4302 before a new one
     * starts for the same item.
     */
    public static void restartDownload(AppInfo item, boolean isRetry, String pkgName) {
        DownloadManager.getInstance().cancelDownload2(item.getPkgName(), 4302, "code restart download");
        if (isRetry) {
            InstallStateNotifier.RetryUpdate.add(pkgName);
        } else {
            InstallStateNotifier.ManualUpdate.add(pkgName);
        }
        DownloadManager.getInstance().startDownload2(item);
    }

    /**
     * Resumes by package name alone; the partial download is kept, which is why handleUpdate
     * checks only the remaining bytes.
     */
    public static void resumeDownloadChoice(boolean isRetry, String pkgName) {
        if (isRetry) {
            InstallStateNotifier.RetryUpdate.add(pkgName);
        } else {
            InstallStateNotifier.ManualUpdate.add(pkgName);
        }
        DownloadManager.getInstance().resumeDownload2(pkgName);
    }

    /**
     * The whole download-state view is delegated to UpdateStateLayout, which also gets a null
     * DownloadInfo when the item has none.
     */
    public void bindDownloadState(ViewHolder holder, AppInfo item) {
        final DownloadInfo downloadInfo = item.getDownloadInfo();
        UpdateStateLayout layoutStatus = (UpdateStateLayout) holder.getView(R.id.layout_status);
        layoutStatus.updateState(downloadInfo);
    }

    public void setActionListener(AppListActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public boolean isIgnoring() {
        return ignoring;
    }

    public void setIgnoring(boolean ignoring) {
        this.ignoring = ignoring;
    }

    public interface AppListActionListener {
        void onSpaceNotEnough();

        void onUpdateIgnored();
    }

    /**
     * Statuses 2003, 2004 and 2009 pause the download on a user click but do nothing on a retry;
     * status 2005 installs the downloaded package right away; any other status, or no record,
     * waits for the agreement check and then posts handleUpdate to the main thread.
     */
    public void manualUpdate(AppInfo item, boolean isRetry) {
        final String pkgName = item.getPkgName();
        DownloadInfo downloadInfo = item.getDownloadInfo();
        Logger2.info(TAG, "userManualUpdate status=" + (downloadInfo == null ? "null" : downloadInfo.getStatus()));
        if (downloadInfo != null) {
            int status = downloadInfo.getStatus();
            switch (status) {
                case 2003:
                case 2004:
                case 2009: {
                    if (!isRetry) {
                        AsyncExecutor.execute(() -> markUserAction(pkgName));
                    }
                    return;
                }
                case 2005: {
                    InstallStateNotifier.ManualUpdate.add(pkgName);
                    SilentInstallUtils.installAsync(downloadInfo, item.isApex());
                    return;
                }
                default:
                    break;
            }
        }
        AgreementSignManager.getInstance().runWhenAgreed(() -> postUpdate(item, isRetry));
    }

    /**
     * Removing the package from the manual set before pausing records that the pause was the
     * user's choice.
     */
    public static void markUserAction(String packageName) {
        InstallStateNotifier.ManualUpdate.remove(packageName);
        DownloadManager.getInstance().pauseDownloadManually(packageName, 4201, "user action");
    }

    /**
     * Runs on AsyncExecutor after the ignore click: it removes the manual request, cancels any
     * download with reason 4301, saves the ignored version and reports the package.
     */
    public static void ignoreUpdateAction(String packageName, String versionCode) {
        InstallStateNotifier.ManualUpdate.remove(packageName);
        DownloadManager.getInstance().cancelDownload2(packageName, 4301, "user action");
        AppInfoManager2.getInstance().ignoreVersion(packageName, versionCode);
        ReportManager.getInstance().reportKey(packageName);
    }

    /**
     * The agreement callback may run on another thread, so the update is moved to the main thread,
     * where dialogs and views can be used.
     */
    public final void postUpdate(AppInfo item, boolean isRetry) {
        DisplayUtils.runOnMainThread(() -> updateApp(item, isRetry));
    }

    public final void updateApp(AppInfo item, boolean isRetry) {
        handleUpdate(item, isRetry);
    }

    public final void resetIgnoring() {
        setIgnoring(false);
    }

    /**
     * Package name plus version code, so a new version of the same app starts again from
     * unknownState and is measured again.
     */
    public final String stateKey(AppInfo item) {
        return item.getPkgName() + ":" + item.getVersionCode();
    }

    /**
     * Returns the first match or null; packageName must not be null, since equals is called on it.
     */
    public AppInfo findByPkgName(String packageName) {
        for (AppInfo appInfo : getItems()) {
            if (packageName.equals(appInfo.getPkgName())) {
                return appInfo;
            }
        }
        return null;
    }

    // 仅在可见性变化时才调用setVisibility
    public final void setVisibilitySafe(View v, int visibility) {
        if (v.getVisibility() == visibility) {
            return;
        }
        v.setVisibility(visibility);
    }

    /**
     * Created on first use and kept for later binds; releaseIconLoader does nothing if no icon was
     * ever loaded.
     */
    public final AppIconCache getIconLoader() {
        if (iconLoader == null) {
            iconLoader = new AppIconCache();
        }
        return iconLoader;
    }

    /**
     * Returns -1 for an empty name, an empty list or no match; otherwise the position of the first
     * matching item.
     */
    public int indexOfPkg(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        if (ArrayUtils2.isEmpty(items)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(packageName, items.get(i).getPkgName())) {
                return i;
            }
        }
        return -1;
    }

}
