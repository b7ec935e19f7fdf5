/*
 * Shows a web page whose address arrives in the launching intent under "KEY_URL". ActivityBase
 * inflates activity_webview and calls initView, which reads the address, finds the WebView and
 * loads the page; a missing or empty address leaves the WebView blank.
 */
package com.xg.core.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xg.core.base.activity.ActivityBase;

import res.R;

public class ActivityWebView extends ActivityBase {
    private String url;
    private WebView webView;
    private ViewGroup rootView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Called from ActivityBase.onCreate after the content layout is inflated. The URL must be read
     * before loadUrl uses it.
     */
    @Override
    protected void initView(View contentView) {
        //读取传入的地址
        readIntentUrl();
        rootView = (ViewGroup) findViewById(R.id.root);
        //初始化WebView
        initWebView();
        //加载地址并设置WebView
        loadUrl();
    }

    private void initWebView() {
        // Resolved through ActivityBase.findViewById, which searches only the inflated content
        // layout, so this id must live in activity_webview.
        webView = (WebView) findViewById(R.id.webView);
    }

    private void loadUrl() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // A cached copy is served whenever one exists, even a stale one, and the network is
            // used only otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.getSettings().setDefaultFontSize(16);
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    private void readIntentUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("KEY_URL");
        }
    }
}
