/*
 * Keeps the running Application in a static field, set in onCreate, so getInstance can hand it to
 * code that holds no Context.
 */
package com.garravio.mallcoo;

import android.app.Application;

public class MallcooApplication extends Application {
    private static MallcooApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MallcooApplication getInstance() {
        return instance;
    }
}
