package com.garravio.mallcoo.util;

import android.content.Context;

import com.garravio.mallcoo.data.UserData;

/**
 * The query that asks the WiFi platform for this device's and user's time online.
 */
public class TimeUtil {

    public static String getUrl(Context context) {
        return "?uuid=" + SystemInfoUtil.getUniqueID(context) + "&uid=" + UserData.getUserUID(context);
    }
}
