/*
 * Abstract activity base that runs a fixed startup sequence in onCreate: it registers with
 * ActivityStack, sets the subclass layout from getLayoutId, then runs the initToolbar, initViews
 * and initData2 hooks in that order before applying system bar settings. Any Throwable in that
 * sequence is logged and swallowed, so the remaining steps are skipped. onDestroy detaches the
 * activity before calling onRelease and super. Both toolbar navigation clicks and onNavigateUp
 * finish the activity. Bar colours follow night mode and are recomputed on configuration changes.
 */
package com.hihonor.systemappsupdater.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.SysBarUtils;
import unnamed.TimeLogger;

@NBSInstrumented
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and null before then; updateStatusBarMode reads it instead of this.
     */
    public Activity activity;

    public BaseActivity() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a hook such as initViews throws, initData2 and the bar setup are skipped, but the
        // activity keeps running with only an error logged.
        try {
            this.activity = this;
            Logger2.info(this.getLogTag(), "onCreate()");
            TimeLogger.logElapsed(this.getClass().getSimpleName() + " onCreate start");
            // Registration comes first, so the activity stays attached even when a later step
            // throws.
            ActivityStack.getInstance().attachActivity(this);
            // The content view is set before the hooks so that getToolbar and initViews overrides
            // can look up views in it.
            this.setContentView(this.getLayoutId());
            this.initToolbar();
            this.initViews();
            this.initData2();
            SysBarUtils.setLayoutInCutout(this.getWindow());
            SysBarUtils.disableNavBarContrastEnforce(this);
            this.updateStatusBarMode("onCreate");
            TimeLogger.logElapsed(this.getClass().getSimpleName() + " onCreate end");
        } catch (Throwable e) {
            Logger2.error(this.getLogTag(), "onCreate catch error ", e);
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onStart() {
        super.onStart();
        TimeLogger.logElapsed(this.getClass().getSimpleName() + " onStart()");
        Logger2.info(this.getLogTag(), "onStart()");
    }

    public void onRelease() {
    }

    public void onResume() {
        super.onResume();
        Logger2.info(this.getLogTag(), "onResume()");
    }

    public void onPause() {
        super.onPause();
        Logger2.info(this.getLogTag(), "onPause()");
    }

    public void onStop() {
        super.onStop();
        Logger2.info(this.getLogTag(), "onStop()");
    }

    public void onDestroy() {
        // The activity is detached before onRelease and super.onDestroy run.
        ActivityStack.getInstance().detachActivity(this);
        this.onRelease();
        super.onDestroy();
        // The listener is cleared through getToolbar, which returns null unless a subclass
        // overrides it.
        SysBarUtils.clearWindowInsetsListener(this.getToolbar());
        Logger2.info(this.getLogTag(), "onDestroy()");
    }

    public void initToolbar() {
        Toolbar toolbar = this.getToolbar();
        // With the default null toolbar, no action bar, inset padding or navigation listener is
        // installed.
        if (toolbar != null) {
            this.setActionBar(toolbar);
            SysBarUtils.setWindowInsetsPadding(toolbar);
            toolbar.setNavigationOnClickListener((view) -> {
                onNavigationClick(view);
            });
        }

    }

    public abstract @LayoutRes int getLayoutId();

    public @Nullable Toolbar getToolbar() {
        return null;
    }

    public void initViews() {
    }

    public void initData2() {
    }

    /**
     * callMethod appears only in the log line, and the same isDarkMode value drives both the
     * status bar and the navigation bar setters.
     */
    public void updateStatusBarMode(String callMethod) {
        boolean isDarkMode = SysBarUtils.isNightMode(this.activity);
        Logger2.info(this.getLogTag(), callMethod + " setBarMode isDark:" + isDarkMode);
        SysBarUtils.setLightSBForActivity(this.activity, isDarkMode);
        SysBarUtils.setLightNBForActivity(this.activity, isDarkMode);
    }

    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean onNavigateUp() {
        Logger2.info(this.getLogTag(), "onNavigateUp()");
        // The activity is finished before the superclass result is returned.
        finish();
        return super.onNavigateUp();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A night-mode switch delivered here does not rerun onCreate, so bar appearance must be
        // recomputed.
        this.updateStatusBarMode("onConfigurationChanged");
    }

    /**
     * Final, and wraps finish in the instrumentation enter/exit calls so that toolbar navigation
     * clicks are recorded.
     */
    public final void onNavigationClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
