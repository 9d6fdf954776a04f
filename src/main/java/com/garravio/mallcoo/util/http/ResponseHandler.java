package com.garravio.mallcoo.util.http;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives an API answer: the raw text in onResult, then the object of the handler's type that
 * Gson parses from it in onResponse; a failure reaches onError.
 */
public abstract class ResponseHandler<T> {

    public abstract void onResponse(T response);

    public void onResult(String json) {
    }

    public void onError(Request<T> request, VolleyError error) {
    }

    /** The T of the subclass, e.g. FloorListEntity for new ResponseHandler<FloorListEntity>(){}. */
    Type getType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
