/* Plain stand-in for the Youzan shop SDK (not served; see README): only what YouzanWebView calls. */
package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

/**
 * The shop's browser: a WebView whose pages raise the share event through the "YouzanJSBridge"
 * object (share(json)) and pick files through the activity.
 */
public class YouzanBrowser extends WebView implements IBridgeEnv {
    public static final int REQUEST_FILE = 0x1001;
    private ShareDataEvent shareEvent;
    private ValueCallback<Uri[]> fileCallback;

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void share(String json) {
                if (shareEvent != null) shareEvent.call(YouzanBrowser.this, new Gson().fromJson(json, GoodsShareModel.class));
            }
        }, "YouzanJSBridge");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                ((Activity) getContext()).startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_FILE);
                return true;
            }
        });
    }

    public void subscribe(ShareDataEvent event) {
        shareEvent = event;
    }

    /** Goes back a page; false when there is none. */
    public boolean pageGoBack() {
        if (!canGoBack()) return false;
        goBack();
        return true;
    }

    /** Hands a picked file to the page that asked for it; false for any other result. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != REQUEST_FILE || fileCallback == null) return false;
        fileCallback.onReceiveValue(data == null || data.getData() == null ? null : new Uri[] {data.getData()});
        fileCallback = null;
        return true;
    }
}
