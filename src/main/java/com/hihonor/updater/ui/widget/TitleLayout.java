/*
 * A title bar that inflates its layout into itself from every constructor. It reveals the start
 * navigation icon from a ViewStub, showing a back drawable, and by default finishes the hosting
 * Activity when that icon is tapped. The end icon exists only after initEndIcon runs, and
 * setEndOnClickListener is ignored until then. Click handling is wrapped in instrumentation enter
 * and exit calls.
 */
package com.hihonor.updater.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TitleLayout extends LinearLayout {
    public HwTextView titleView;
    public HwImageView ivEnd;
    public HwImageView ivStart;

    public TitleLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final Activity findActivity(Context context) {
        // Unwraps the ContextWrapper chain until it finds an Activity. It returns null when the
        // chain ends in a context that is neither a wrapper nor an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public final Drawable loadDrawable(int drawableId) {
        // The context's theme is passed so drawables that refer to theme attributes resolve.
        return ResourcesCompat.getDrawable(getResources(), drawableId, getContext().getTheme());
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.hwappbarpattern_title_item_layout, this, true);
        titleView = findViewById(R.id.hwappbarpattern_title);
        ViewStub startStub = findViewById(R.id.hwappbarpattern_navigation_icon_container);
        // Inflating replaces the stub in the hierarchy, so this setup can run only once per
        // instance.
        startStub.inflate();
        ivStart = findViewById(R.id.hwappbarpattern_navigation_icon);
        ivStart.setVisibility(VISIBLE);
        ivStart.setImageDrawable(loadDrawable(R.drawable.svg_title_back));
        ivStart.setContentDescription(getContext().getString(R.string.oobe_app_recommendation_back));
        // This is the default back behaviour. setStartOnClickListener replaces it.
        ivStart.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // 获取Activity实例并关闭页面
        Activity activity = findActivity(getContext());
        // No Activity, or one already finishing, means there is nothing to close. The
        // instrumentation exit still runs on this path.
        if (activity == null || activity.isFinishing()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void initEndIcon() {
        // Call this at most once. After the first inflate the stub is no longer in the hierarchy,
        // so a second lookup returns null.
        ViewStub startStub = findViewById(R.id.hwappbarpattern_ok_icon_container);
        startStub.inflate();
        ivEnd = findViewById(R.id.hwappbarpattern_ok_icon);
        ivEnd.setVisibility(VISIBLE);
        ivEnd.setImageDrawable(loadDrawable(R.drawable.svg_title_more));
        ivEnd.setContentDescription(getContext().getString(R.string.zy_manage_setting));
    }

    public HwImageView getIvEnd() {
        return ivEnd;
    }

    public HwImageView getIvStart() {
        return ivStart;
    }

    public void setEndOnClickListener(View.OnClickListener onClickListener) {
        // Before initEndIcon there is no end icon, so the listener is dropped.
        if (ivEnd == null) {
            return;
        }
        ivEnd.setOnClickListener(onClickListener);
    }

    public void setStartOnClickListener(View.OnClickListener onClickListener) {
        ivStart.setOnClickListener(onClickListener);
    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }
}
