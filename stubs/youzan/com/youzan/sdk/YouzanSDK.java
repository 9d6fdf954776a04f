/* Plain stand-in for the Youzan shop SDK (not served; see README): only what YouzanWebView calls. */
package com.youzan.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

public class YouzanSDK {
    private static YouzanUser user;

    /** Registers the shop user and answers on the main looper; a user without an id fails. */
    public static void asyncRegisterUser(final YouzanUser youzanUser, final OnRegister callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (youzanUser == null || TextUtils.isEmpty(youzanUser.getUserId())) {
                    callback.onFailed(new QueryError("用户ID不能为空"));
                } else {
                    user = youzanUser;
                    callback.onSuccess();
                }
            }
        });
    }
}
