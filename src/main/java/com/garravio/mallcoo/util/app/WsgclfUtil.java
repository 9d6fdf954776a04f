package com.garravio.mallcoo.util.app;

import android.content.Context;

import com.garravio.mallcoo.util.Common;

/**
 * Tells the Wsgclf mall by its mall id.
 */
public class WsgclfUtil {
    public static final String MID = "173";

    public static boolean isWsgclfByMid(Context context) {
        return MID.equals(Common.getMid(context));
    }
}
