/*
 * A button-like view that shows the state of a DownloadInfo. The downloading codes switch it to a
 * downloading background with a visible progress bar and black text; every other code shows the
 * normal background in blue. The label comes from a string resource or from the progress
 * percentage. The child views are found in onFinishInflate, so updateState does nothing on an
 * instance that was never inflated from XML. When the system font scale is above 1, the button and
 * bar heights are reduced.
 */
package com.hihonor.updater.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

import unnamed.Logger2;
import unnamed.UpdaterCommonUtils;

public class UpdateStateLayout extends FrameLayout {
    public static final String TAG = "UpdateStateLayout";
    public HwProgressBar progressBar;
    public HwTextView btnText;
    public Drawable normalBackground;
    public Drawable downloadingBackground;
    public int blueTextColor;
    public int blackTextColor;
    /**
     * Reused across refreshes, and cleared at the start of each format.
     */
    public StringBuilder progressBuilder;

    public UpdateStateLayout(@NonNull Context context) {
        this(context, null);
    }

    public UpdateStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpdateStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UpdateStateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final String formatProgress(DownloadInfo item) {
        progressBuilder.delete(0, progressBuilder.length());
        // A progress of 42 gives "42%".
        progressBuilder.append(item.getProgress());
        progressBuilder.append("%");
        return progressBuilder.toString();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.updater_status_view, this, true);
        // Drawables and colors are resolved once, with no theme, when the view is built.
        normalBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.updater_list_item_btn, null);
        downloadingBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.updater_list_item_btn_downloading, null);
        blueTextColor = ResourcesCompat.getColor(getResources(), R.color.updater_btn_color_blue, null);
        blackTextColor = ResourcesCompat.getColor(getResources(), R.color.updater_btn_color_black, null);
        progressBuilder = new StringBuilder();
    }

    public void updateState(DownloadInfo item) {
        if (btnText == null || progressBar == null) {
            return;
        }
        // -1 stands for no item, and it is handled like the update-available codes.
        int status = -1;
        if (item != null) {
            status = item.getStatus();
        }
        // Status 2004 is not logged. Every other status, including -1, is.
        if (status != 2004) {
            Logger2.info(TAG, "refresh() status=" + status);
        }
        // These four codes show the downloading style. item cannot be null here because -1 is not
        // among them.
        if (status == 2009
            || status == 2003
            || status == 2007
            || status == 2004) {
            // 如果下载中，则改变背景样式
            btnText.setBackground(downloadingBackground);
            progressBar.setProgress(item.getProgress());
            progressBar.setVisibility(VISIBLE);
            btnText.setTextColor(blackTextColor);
        } else {
            btnText.setBackground(normalBackground);
            progressBar.setVisibility(GONE);
            btnText.setTextColor(blueTextColor);
        }
        // Only status 2011 disables the button.
        btnText.setEnabled(status != 2011);
        // Codes that match no branch below, such as 2010, keep whatever text the previous call
        // set, even though the style above has already changed.
        if (status == -1 || status == 2002 || status == 2008) {
            // 显示更新
            btnText.setText(getResources().getString(R.string.app_list_item_update_text));
        } else if (status == 2003 || status == 2004 || status == 2009) {
            // 显示进度信息
            btnText.setText(formatProgress(item));
        } else if (status == 2005) {
            // 显示下载成功，待安装
            btnText.setText(getResources().getString(R.string.app_list_item_download_success_text));
        } else if (status == 2006) {
            // 显示下载失败
            btnText.setText(getResources().getString(R.string.app_list_item_download_failed_text));
        } else if (status == 2007) {
            // Status 2007 shows the continue text while still using the downloading style and
            // progress bar.
            btnText.setText(getResources().getString(R.string.app_list_item_continue_text));
        } else if (status == 2011) {
            // 显示安装中
            btnText.setText(getResources().getString(R.string.app_list_item_installing_text));
        } else if (status == 2013) {
            // 显示安装失败
            btnText.setText(getResources().getString(R.string.app_list_item_install_failed_text));
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Until these lookups run, updateState returns early.
        progressBar = findViewById(R.id.progress_bar);
        btnText = findViewById(R.id.btn_txt);
        UpdaterCommonUtils.setDefaultFontSize(getContext(), btnText,
            R.dimen.magic_text_size_button2);
        Resources resources = getResources();
        float ratio = resources.getConfiguration().fontScale;
        // With a font scale of 1.5 and a 48 px minimum height, both views get a height of 32 px.
        if (ratio > 1.0F) {
            int minHeight = (int) (resources.getDimension(R.dimen.hwbutton_small_button_min_height) / ratio);
            progressBar.getLayoutParams().height = minHeight;
            btnText.getLayoutParams().height = minHeight;
        }
    }
}
