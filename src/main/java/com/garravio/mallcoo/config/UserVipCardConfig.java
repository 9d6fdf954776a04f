/*
 * Posts an empty request for the signed-in user's mall card and, when the answer's "m" is 1,
 * writes the card number under "number" in the private "vip_card" preferences.
 */
package com.garravio.mallcoo.config;

import android.content.Context;

import com.android.volley.Response;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.WebAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the signed-in user's VIP card number (the "vip_card" preferences).
 */
public class UserVipCardConfig {

    /** Fetches the user's mall card and stores its number ("" without a card). */
    public static void setVIPCardNumber(final Context context) {
        // The method returns at once and the number is stored later in this listener, so a failed
        // request or an "m" other than 1 leaves the old value in place.
        WebAPI.getInstance(context).requestPost(Constant.GET_MY_MALL_CARD, new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("m") == 1) {
                        JSONObject d = json.optJSONObject("d");
                        // A missing "d", a missing "mc" or a JSON-null "cn" each store "", so
                        // readers can treat "" as no card.
                        JSONObject card = d == null ? null : d.optJSONObject("mc");
                        // isNull is checked first because optString turns a JSON null into the
                        // text "null".
                        String number = card == null || card.isNull("cn") ? "" : card.optString("cn");
                        context.getSharedPreferences("vip_card", Context.MODE_PRIVATE).edit().putString("number", number).commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }
}
