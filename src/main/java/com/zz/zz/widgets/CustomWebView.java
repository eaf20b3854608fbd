/*
 * The constructor turns on JavaScript and DOM storage and installs a plain WebViewClient, which
 * makes link navigation load in this view instead of handing URLs to another app. load() only
 * forwards to loadUrl.
 */
package com.zz.zz.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on, which opens links inside itself.
 */
public class CustomWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void load(String url) {
        loadUrl(url);
    }
}
