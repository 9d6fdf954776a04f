/*
 * Fetches the mall's shop categories with a GsonRequest that carries the system params, and hands
 * the raw answer text to a Volley listener. Each request is tagged with this instance before
 * RestUtil runs it, so cancel drops every request this instance started.
 */
package com.garravio.mallcoo.shop.v3.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

/**
 * Loads the shop categories of the mall.
 */
public class CategoryDataSource implements TasksDataSource {

    /** The answer's text reaches the listener as it is; a failure reaches the error listener. */
    @SuppressWarnings("unchecked")
    public void getData(final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest.Builder().needSystemParams().url(Constant.GET_SHOP_CATEGORY).build();
        // onResponse passes nothing on, so callers work only from the text delivered through
        // onResult.
        request.setResponseHandler(new ResponseHandler<Object>() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onResult(String json) {
                // listener is called without a null check, so it must be given, unlike
                // errorListener, which may be null.
                listener.onResponse(json);
            }

            @Override
            public void onError(Request<Object> request, VolleyError error) {
                if (errorListener != null) errorListener.onErrorResponse(error);
            }
        });
        excute(request);
    }

    @Override
    public void excute(Request<?> request) {
        // cancel finds requests by this tag, so the tag must be set before the request is queued.
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
