/*
 * Loads HTML into a new WebView with a null base URL, so relative addresses in the HTML do not
 * resolve against any site.
 */
package com.garravio.mallcoo.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * A view that shows rich text (HTML).
 */
public class RichWebViewUtil {

    public static WebView init(Context context, String html) {
        WebView webView = new WebView(context);
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        return webView;
    }
}
