package com.garravio.mallcoo.data;

import android.content.Context;

/**
 * Whether the VIP card changed and the user centre must reload ("true" or "false"), kept in
 * preferences.
 */
public class WxcModifyVipInfoData {

    public static String getFlag(Context context) {
        return context.getSharedPreferences("wxc_vip", Context.MODE_PRIVATE).getString("flag", "false");
    }

    public static void setFlag(Context context, String flag) {
        context.getSharedPreferences("wxc_vip", Context.MODE_PRIVATE).edit().putString("flag", flag).commit();
    }
}
