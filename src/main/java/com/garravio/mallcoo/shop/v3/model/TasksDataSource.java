package com.garravio.mallcoo.shop.v3.model;

import com.android.volley.Request;

/**
 * A source of platform data whose requests can be cancelled together.
 */
public interface TasksDataSource {
    void excute(Request<?> request);

    void cancel();
}
