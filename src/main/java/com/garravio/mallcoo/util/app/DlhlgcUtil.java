package com.garravio.mallcoo.util.app;

import android.content.Context;

import com.garravio.mallcoo.util.Common;

/**
 * Tells the Dlhlgc mall by its mall id.
 */
public class DlhlgcUtil {
    public static final String MID = "176";

    public static boolean isDlhlgcByMid(Context context) {
        return MID.equals(Common.getMid(context));
    }
}
