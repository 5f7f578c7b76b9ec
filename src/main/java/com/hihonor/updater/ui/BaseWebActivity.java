package com.hihonor.updater.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hihonor.updater.lib.R;

/**
 * A page that shows a web view under a toolbar, with a progress bar while it loads. Subclasses
 * name the toolbar and load the page in initData.
 */
public abstract class BaseWebActivity extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        initView();
        initData();
    }

    @Nullable
    public Toolbar getToolbar() {
        return null;
    }

    public void initView() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.web_progress_bar);
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    public void initData() {
    }

    @Nullable
    public WebView getWebView() {
        return webView;
    }
}
