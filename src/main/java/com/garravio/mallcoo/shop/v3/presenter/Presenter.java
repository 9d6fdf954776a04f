package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.shop.v3.views.View;

/**
 * A presenter follows its screen's life and talks to one attached view.
 */
public interface Presenter {
    void onCreate();

    void onStart();

    void onStop();

    void onPause();

    void attachView(View v);
}
