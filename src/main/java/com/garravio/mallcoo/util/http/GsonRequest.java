/*
 * A volley POST built through Builder. The constructor can add system parameters and a signature
 * to the form fields. On volley's worker thread, parseNetworkResponse decodes the body as UTF-8
 * and has Gson parse it into the handler's type. deliverResponse then hands the raw text and the
 * parsed object to the handler. setResponseHandler must be called before the request is queued,
 * because the parse and deliver steps use the handler without a null check.
 */
package com.garravio.mallcoo.util.http;

import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garravio.mallcoo.util.ParamUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A volley POST whose JSON answer Gson parses into the type of its ResponseHandler.
 */
public class GsonRequest<T> extends Request<T> {
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private ResponseHandler<T> responseHandler;
    /**
     * Holds the raw body from parseNetworkResponse until deliverResponse passes it to onResult.
     */
    private String json;

    private GsonRequest(Builder builder) {
        // The volley error listener is null because errors reach the handler through the
        // overridden deliverError.
        super(Method.POST, builder.url, null);
        this.headers = builder.headers;
        // A new ArrayMap is used only when no params were given; otherwise the builder's own map
        // is changed in place.
        Map<String, String> map = builder.params == null ? new ArrayMap<String, String>() : builder.params;
        if (builder.needSystemParams) {
            // The order matters: system params are added, the map is trimmed, and then the
            // signature is computed over the trimmed map and the url. "_sg" is added last, so it
            // is not part of what is signed.
            map.putAll(ParamUtils.getSystemParams(-1, map));
            map = ParamUtils.trim(map);
            map.put("_sg", ParamUtils.getSignature(ParamUtils.parseMap(map), builder.url));
        }
        this.params = map;
    }

    public void setResponseHandler(ResponseHandler<T> responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            json = new String(response.data, StandardCharsets.UTF_8);
            // The cast is unchecked because getType returns a plain Type, namely the T of the
            // handler's anonymous subclass.
            T result = (T) new Gson().fromJson(json, responseHandler.getType());
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            // Gson's syntax errors are RuntimeExceptions, so a malformed body becomes a ParseError
            // delivered through deliverError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // The raw text arrives before the parsed object, so onResult can keep data that the entity
        // type does not model.
        responseHandler.onResult(json);
        responseHandler.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        if (responseHandler != null) responseHandler.onError(this, error);
    }

    public static class Builder {
        private String url;
        private Map<String, String> headers;
        private Map<String, String> params;
        private boolean needSystemParams;

        public Builder needSystemParams() {
            needSystemParams = true;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("rawtypes")
        public GsonRequest build() {
            return new GsonRequest(this);
        }
    }
}
