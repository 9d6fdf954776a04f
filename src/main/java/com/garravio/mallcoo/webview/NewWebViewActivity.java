/*
 * Shows one full-screen WebView with JavaScript enabled and loads the page named by the "url"
 * extra. Setting a WebViewClient makes link taps load inside this WebView instead of being handed
 * to another app.
 */
package com.garravio.mallcoo.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garravio.mallcoo.base.BaseActivity;

/**
 * The app's browser: shows the page of its "url" extra.
 */
public class NewWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
