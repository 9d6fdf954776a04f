/*
 * Adapts OkHttp string callbacks to volley's listener interfaces, so code written for volley can
 * receive answers from OkHttp requests. Either listener may be null, and that outcome is then
 * dropped.
 */
package com.garravio.mallcoo.util.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Hands an OkHttp text answer to a volley listener, and a failure to its error listener.
 */
public class CallBackWrapper extends StringCallback {
    private final Response.Listener<String> listener;
    private final Response.ErrorListener errorListener;

    public CallBackWrapper(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(Call call, Exception e) {
        // The exception is wrapped in a VolleyError so that error listeners get the volley type
        // they expect.
        if (errorListener != null) errorListener.onErrorResponse(new VolleyError(e));
    }

    @Override
    public void onResponse(String response) {
        if (listener != null) listener.onResponse(response);
    }
}
