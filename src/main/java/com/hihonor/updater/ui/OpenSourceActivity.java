/*
 * Shows the open-source license notice from an HTML file bundled in the app's assets, in the web
 * view and toolbar provided by BaseWebActivity. initView sets the toolbar title, and initData
 * loads the page or closes the screen when there is no web view. The lifecycle and input overrides
 * pass each call to the superclass and wrap it with instrumentation hooks.
 */
package com.hihonor.updater.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

import com.hihonor.updater.lib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

import unnamed.Logger2;

public class OpenSourceActivity extends BaseWebActivity {
    public static final String TAG = "OpenSourceActivity";

    public static final String LICENSE_URL = "file:///android_asset/open_source_license.html";

    /**
     * Any Throwable from startActivity, such as a missing activity declaration or a non-Activity
     * context without a new-task flag, is logged and not rethrown.
     */
    public static void startOpenSource(Context context) {
        try {
            Intent intent = new Intent(context, OpenSourceActivity.class);
            context.startActivity(intent);
        } catch (Throwable e) {
            Logger2.error(TAG, "startActivity error ", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        NBSGestureInstrument.dispatchTouchEvent(motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen straight away, not through the superclass behaviour.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyevent);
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

    @Nullable
    @Override
    public Toolbar getToolbar() {
        // Returns null when the layout has no title_layout view; initView checks for that.
        return findViewById(R.id.title_layout);
    }

    @Override
    public void initView() {
        super.initView();

        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(R.string.app_open_source_software_notice_title);
        }
    }

    @Override
    public void initData() {
        super.initData();
        WebView webView = getWebView();
        // With no web view there is nothing to show, so the screen closes.
        if (webView == null) {
            Logger2.warn(TAG, "webView is null");
            finish();
            return;
        }
        webView.loadUrl(LICENSE_URL);
    }
}
