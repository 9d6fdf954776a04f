package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Intent;

import com.garravio.mallcoo.MainActivity;

/**
 * Leads the splash screen to the main screen.
 */
public class StartUtils {

    public void start(Activity activity) {
        openMain(activity);
    }

    private void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
