package com.garravio.mallcoo.qr;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.garravio.mallcoo.webview.NewWebViewActivity;

/**
 * Acts on a scanned code: a web address opens in the app's browser, any other text is shown.
 */
public class MultiQRUtil {
    private final Activity activity;

    public MultiQRUtil(Activity activity) {
        this.activity = activity;
    }

    /** title names the opened page (none: the text itself); from is the screen that scanned. */
    public void checkQR(String text, String title, String from) {
        if (TextUtils.isEmpty(text)) return;
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(activity, NewWebViewActivity.class);
            intent.putExtra("url", text);
            intent.putExtra("title", title);
            intent.putExtra("preActivity", from);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }
}
