/*
 * Shows and edits the automatic download setting through three radio buttons, keeping the buttons
 * and SettingDataManager in step in both directions. initViews reads the stored value, checks the
 * matching button and fills the button texts. A user tap while resumed writes the mapped value
 * back, and a SettingManager change notification re-checks the button without writing. The value
 * read at startup is kept so onDestroy can compare it with the final value and report a manual
 * switch to an enabled mode. The SettingManager listener is added in onCreate and removed in
 * onDestroy.
 */
package com.hihonor.updater.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toolbar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hihonor.systemappsupdater.base.BaseActivity;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppAutoUpdateController;
import unnamed.DisplayUtils;
import unnamed.Logger2;
import unnamed.SafeClickListener;
import unnamed.SafeIntent;
import unnamed.SettingDataManager;
import unnamed.SettingManager;
import unnamed.SysBarUtils;
import unnamed.UpdaterState;

@NBSInstrumented
public class SettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SettingManager.SettingChangeListener {
    public static final String TAG = "SettingActivity";
    /**
     * Holds both directions in one array: radio id to setting (0, 1, 2) and setting to radio id.
     * This works only while no radio id equals 0, 1 or 2, and a missing key reads as 0.
     */
    public SparseIntArray radioIdToSetting;
    /**
     * True between onResume and onPause; onCheckedChanged ignores check changes outside that
     * window.
     */
    public boolean resumed;
    public View rootView;
    public RadioGroup radioGroup;
    /**
     * Setting value read in initViews, kept as the baseline that reportSettingChange compares
     * against.
     */
    public int downloadSetting;

    /**
     * Adds extra_open_by_self so initViews skips immersive mode and enables the open source link;
     * any launch failure is logged rather than thrown.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra("extra_open_by_self", true);
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger2.errorWithThrowable(TAG, "startActivity error ", e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.updater_activity_setting;
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.title_layout);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
        // Changes arriving while not resumed are dropped, so they never reach the stored setting.
        if (!resumed) {
            Logger2.info(TAG, "not on resume, onCheckedChanged checkedId=" + radioId);
            return;
        }
        Logger2.info(TAG, "onCheckedChanged checkedId=" + radioId);
        // Maps the button id to 2, 1 or 0; an unmapped id yields 0, which turns automatic download
        // off.
        SettingDataManager.getInstance().setDownloadSetting(radioIdToSetting.get(radioId));
    }

    @Override
    public void onSettingChanged(int i) {
        // Called by SettingManager when the setting changes elsewhere; only the view is updated
        // here, nothing is written back.
        applyDownloadSetting(i);
    }

    public final void applyDownloadSetting(int downloadSetting) {
        Logger2.info(TAG, "setRadioGroup downloadSetting=" + downloadSetting);
        if (null == radioGroup) {
            Logger2.warn(TAG, "RadioGroup is null");
            return;
        }
        // Detaching the listener keeps the programmatic check from reaching onCheckedChanged and
        // writing the same value back; it is reattached afterwards even when check throws.
        radioGroup.setOnCheckedChangeListener(null);
        try {
            // Looks up the radio id for the setting, for example 1 gives rbt_wifi_auto_download.
            radioGroup.check(radioIdToSetting.get(downloadSetting));
        } catch (Throwable e) {
            Logger2.error(TAG, "setRadioGroup error " + e);
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initViews() {
        boolean isOpenBySelf = new SafeIntent(getIntent()).getBooleanExtra2("extra_open_by_self", false);
        // Without the extra, as when not launched through start(), the window goes immersive and
        // the process start type is recorded as 1002.
        if (!isOpenBySelf) {
            SysBarUtils.setImmersiveMode(getWindow());
            UpdaterState.setProcessStartType(1002);
        }
        rootView = findViewById(R.id.root_layout);
        // radio auto update value should be 2
        // radio wifi only update value should be 1
        // radio close auto update value should be 0
        radioIdToSetting = new SparseIntArray();
        radioIdToSetting.put(R.id.rbt1_auto_download, 2);
        radioIdToSetting.put(R.id.rbt_wifi_auto_download, 1);
        radioIdToSetting.put(R.id.rbt_off_auto_download, 0);
        radioIdToSetting.put(2, R.id.rbt1_auto_download);
        radioIdToSetting.put(1, R.id.rbt_wifi_auto_download);
        radioIdToSetting.put(0, R.id.rbt_off_auto_download);
        radioGroup = findViewById(R.id.radio_group);
        // Read before applyDownloadSetting, so the baseline is the value first shown on screen.
        downloadSetting = SettingDataManager.getInstance().getDownloadSetting();
        applyDownloadSetting(downloadSetting);
        updateWifiOnlyText();
        setupAnyNetText();
        View openSourceTv = findViewById(R.id.tv_open_source_statement);
        if (isOpenBySelf) {
            openSourceTv.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    OpenSourceActivity.startOpenSource(activity);
                }
            });
        } else {
            // 隐藏布局，保留大小
            openSourceTv.setVisibility(View.INVISIBLE);
        }
        SysBarUtils.applyNavBarInsetsListener(rootView);
    }

    // 任意网络行间距调小一点
    public final void setupAnyNetText() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The trailing newline puts the description on its own line, and title.length() then marks
        // where the description starts for both spans.
        String title = getString(R.string.app_setting_update_any_net) + "\n";
        // Quotes are stripped from the resource text, and both format placeholders are filled with
        // the same wifi_or_wlan string.
        String descriptionWithNamePlaceHolder = activity.getString(R.string.app_setting_update_any_net_detail).replaceAll("\"", "");
        String description = String.format(descriptionWithNamePlaceHolder, activity.getString(R.string.wifi_or_wlan), activity.getString(R.string.wifi_or_wlan));
        spannableBuilder.append(title);
        spannableBuilder.append(description);
        // The secondary colour and the tighter line height cover only the description;
        // EXCLUSIVE_INCLUSIVE would also extend them to text appended at the end.
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.magic_color_text_secondary)), title.length(), spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence charSequence, int start, int end, int i2, int v, Paint.FontMetricsInt fontMetricsInt) {
                adjustLineHeight(charSequence, start, end, i2, v, fontMetricsInt);
            }
        }, title.length(), spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        HwRadioButton rbt1 = findViewById(R.id.rbt1_auto_download);
        rbt1.setText(spannableBuilder);
    }

    public final void adjustLineHeight(CharSequence charSequence, int start, int end, int i2, int v, Paint.FontMetricsInt fontMetricsInt) {
        // Shrinks each description line's descent by 4 dp, scaled down for large fonts: if dpToPx
        // gives 12 and fontScale is 1.5, the descent drops by 8; at fontScale 1 or below the full
        // 12 applies. The compound subtraction truncates the float result to int.
        float heightAdjust = DisplayUtils.dpToPx(4.0F);
        float fontScale = getResources().getConfiguration().fontScale;
        if (fontScale > 1) {
            heightAdjust = heightAdjust / fontScale;
        }
        fontMetricsInt.descent -= heightAdjust;
    }

    @Override
    public void onDestroy() {
        // Reports while the baseline is still held and before unregistering; the insets listener
        // is cleared only after super.
        reportSettingChange();
        SettingManager.removeListener(this);
        super.onDestroy();
        SysBarUtils.clearWindowInsetsListener(rootView);
    }

    @Override
    public void onResume() {
        // Begin and end calls bracket super so the instrumentation can time each lifecycle
        // callback; the other lifecycle overrides follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        resumed = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Resets the exit time to 0 on every pause.
        SettingManager.setExitTime(0L);
    }

    public final void reportSettingChange() {
        int newSetting = SettingDataManager.getInstance().getDownloadSetting();
        // Reports only a change that ends in an enabled mode: 0 to 1, 0 to 2 or 2 to 1 dispatches
        // userManual, while 2 to 0 or no change does not.
        if (newSetting != downloadSetting) {
            if (2 == newSetting
                    || 1 == newSetting) {
                AppAutoUpdateController.dispatchBusiness2("userManual");
            }
        }
    }

    public final void updateWifiOnlyText() {
        String originText = getString(R.string.app_setting_update_only_wifi);
        // strXml包含引号，去除，否则textView显示会有引号
        originText = originText.replaceAll("\"", "");
        // The resource has one placeholder, filled with the wifi_or_wlan string.
        String text = String.format(originText, activity.getString(R.string.wifi_or_wlan));
        ((HwRadioButton) findViewById(R.id.rbt_wifi_auto_download)).setText(text);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Records the key press for instrumentation before normal key handling.
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        NBSGestureInstrument.dispatchTouchEvent(me);
        return super.dispatchTouchEvent(me);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so notifications reach this page only while it
        // exists.
        SettingManager.addListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
