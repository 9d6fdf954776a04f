package com.garravio.mallcoo.util.app;

import android.content.Context;

/**
 * Tells the Shdyc app by its package (app type).
 */
public class ShdycUtil {
    public static final String APP_TYPE = "com.garravio.shdyc";

    public static boolean isShdycByAppType(Context context) {
        return APP_TYPE.equals(context.getPackageName());
    }
}
