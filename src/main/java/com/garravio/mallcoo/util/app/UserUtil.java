package com.garravio.mallcoo.util.app;

import android.content.Context;
import android.text.TextUtils;

import com.garravio.mallcoo.data.UserData;

public class UserUtil {

    /** True while a session token is stored. */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(UserData.getUserToken(context));
    }
}
