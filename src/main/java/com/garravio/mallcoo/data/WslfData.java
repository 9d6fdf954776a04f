package com.garravio.mallcoo.data;

import android.content.Context;

/**
 * The area the user last chose in the floor picker (its id as text), kept in preferences.
 */
public class WslfData {

    public static String getFlag(Context context) {
        return context.getSharedPreferences("wslf", Context.MODE_PRIVATE).getString("flag", "");
    }
}
