package com.garravio.mallcoo.util.app;

import android.content.Context;

import com.garravio.mallcoo.util.Common;

/**
 * Tells the Cydyc mall by its mall id.
 */
public class CydycUtil {
    public static final String MID = "43";

    public static boolean isCydycByMid(Context context) {
        return MID.equals(Common.getMid(context));
    }
}
