/*
 * Turns an API answer's result code into an int for callers and, on failure, toasts the server's
 * message. The listener overload runs the same check and then passes the code on.
 */
package com.garravio.mallcoo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Reads the result code "m" of an API answer; any other result than 1 shows the answer's message
 * ("e").
 */
public class CheckCallback {

    public interface IHttpResultListener {
        void onHttpResultListener(int m);
    }

    public static int checkHttpResult(Context context, JSONObject json) {
        // optInt gives 0 for a missing or non-numeric m, so such an answer counts as a failure.
        int m = json.optInt("m");
        if (m != 1) {
            String message = getMessage(context, json);
            // optString gives an empty string for a missing e, and an empty message shows no
            // toast.
            if (!TextUtils.isEmpty(message)) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return m;
    }

    public static void checkHttpResult(Context context, JSONObject json, IHttpResultListener listener) {
        int m = checkHttpResult(context, json);
        // A null listener is allowed; the toast still shows.
        if (listener != null) listener.onHttpResultListener(m);
    }

    public static String getMessage(Context context, JSONObject json) {
        return json.optString("e");
    }
}
