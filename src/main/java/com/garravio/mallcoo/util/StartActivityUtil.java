/*
 * Turns a tapped user-centre item into an action. An item whose "type" is TYPE_CHECK_IN posts a
 * check-in request for a logged-in user and reports success through SignSuccessLinstener. Any
 * other item opens NewWebViewActivity on its "url", with its "n" as the title. The activity given
 * to the constructor is used for the toasts, the HTTP call and starting the screen.
 */
package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.garravio.mallcoo.util.app.UserUtil;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.webview.NewWebViewActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the page of a user-centre row of UserItemConfig.json ("n" its name, "url" its page under
 * the platform's app pages); the check-in row (type 170) checks the user in instead.
 */
public class StartActivityUtil {
    public static final int TYPE_CHECK_IN = 170;
    private final Activity activity;

    public interface SignSuccessLinstener {
        void onSignSuccess();
    }

    public StartActivityUtil(Activity activity) {
        this.activity = activity;
    }

    public void startActivity(JSONObject item, final SignSuccessLinstener listener) {
        // optInt gives 0 when "type" is missing, so such items take the web-page path below.
        if (item.optInt("type") == TYPE_CHECK_IN) {
            if (!UserUtil.isLogin(activity)) {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            WebAPI.getInstance(activity).requestPost(Constant.CHECK_IN, new HashMap<String, String>(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Only a result of 1 counts as success; any other result shows no toast
                        // and leaves the listener uncalled.
                        if (CheckCallback.checkHttpResult(activity, new JSONObject(response)) == 1) {
                            Toast.makeText(activity, "签到成功", Toast.LENGTH_SHORT).show();
                            if (listener != null) listener.onSignSuccess();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, null);
            // Without this return, the check-in item would also open a web page.
            return;
        }
        String url = item.optString("url");
        Intent intent = new Intent(activity, NewWebViewActivity.class);
        // Any url starting with "http" (which includes "https") is used as is; others are appended
        // to the app page base. For example, "a/b.html" becomes APP_LAPP_URL + "a/b.html", and a
        // missing "url" (optString gives "") opens the base alone.
        intent.putExtra("url", url.startsWith("http") ? url : Constant.APP_LAPP_URL + url);
        intent.putExtra("title", item.optString("n"));
        activity.startActivity(intent);
    }
}
