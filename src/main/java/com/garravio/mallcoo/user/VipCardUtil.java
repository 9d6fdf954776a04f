/*
 * Looks up the member cards held under a phone number by posting it to the platform through
 * WebAPI. Every outcome ends in one listener call: the card array on success, and null on an
 * error, a rejected answer or an unparsable one.
 */
package com.garravio.mallcoo.user;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.WebAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up the mall's member cards held under a phone number.
 */
public class VipCardUtil {
    private final Context context;

    public interface SelectVipCardListener {
        /** The cards found (JSON objects), or null when none could be had. */
        void onSelectVipCardListener(JSONArray jsonArray);
    }

    public VipCardUtil(Context context) {
        this.context = context;
    }

    public void getUserVipCardInfoByPhone(String phone, final SelectVipCardListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        WebAPI.getInstance(context).requestPost(Constant.GET_VIP_CARDS_BY_PHONE, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray cards = null;
                try {
                    JSONObject json = new JSONObject(response);
                    // Cards are kept only when m is 1. A missing m reads as 0, and a missing or
                    // non-array d gives null, so in both cases the listener gets null.
                    if (json.optInt("m") == 1) cards = json.optJSONArray("d");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.onSelectVipCardListener(cards);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error reports null too, so callers handle it the same way as
                // a rejected answer.
                listener.onSelectVipCardListener(null);
            }
        });
    }
}
