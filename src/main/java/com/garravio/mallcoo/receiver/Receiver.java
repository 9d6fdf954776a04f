package com.garravio.mallcoo.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's other parts that the user signed out.
 */
public class Receiver {
    public static final String ACTION_SIGN_OUT = "com.garravio.mallcoo.action.SIGN_OUT";

    public void sendSignOutBroadcastReceiver(Context context) {
        context.sendBroadcast(new Intent(ACTION_SIGN_OUT).setPackage(context.getPackageName()));
    }
}
