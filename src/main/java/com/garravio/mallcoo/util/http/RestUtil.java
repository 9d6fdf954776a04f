/*
 * Holds one volley RequestQueue for the whole app. The queue is created on the first getInstance
 * call using the application context, so it does not hold on to any activity. excute turns caching
 * off for a request and queues it; cancelByTag cancels queued requests that carry the given tag.
 */
package com.garravio.mallcoo.util.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garravio.mallcoo.MallcooApplication;

/**
 * The app's volley queue.
 */
public class RestUtil {
    private static RestUtil instance;
    private final RequestQueue queue;

    private RestUtil() {
        queue = Volley.newRequestQueue(MallcooApplication.getInstance());
    }

    /**
     * Synchronized so that two threads calling for the first time cannot create two queues.
     */
    public static synchronized RestUtil getInstance() {
        if (instance == null) instance = new RestUtil();
        return instance;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public void excute(Request<?> request) {
        // With caching off, each request goes to the network instead of being answered from
        // volley's cache.
        request.setShouldCache(false);
        queue.add(request);
    }

    public void cancelByTag(Object tag) {
        queue.cancelAll(tag);
    }
}
