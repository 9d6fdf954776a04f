package com.garravio.mallcoo.util.http;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Hands an OkHttp text answer to a ResponseHandler: the text to onResult, then the object Gson
 * parses from it to onResponse.
 */
public class CallbackWrapper2 extends StringCallback {
    @SuppressWarnings("rawtypes")
    private final ResponseHandler handler;

    public CallbackWrapper2(ResponseHandler<?> handler) {
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String response) {
        if (handler == null) return;
        handler.onResult(response);
        handler.onResponse(new Gson().fromJson(response, handler.getType()));
    }

    @Override
    public void onError(Call call, Exception e) {
        if (handler != null) handler.onError(null, new VolleyError(e));
    }
}
