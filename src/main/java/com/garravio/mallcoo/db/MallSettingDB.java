/*
 * Saves the raw mall setting as JSON text under "setting" in "mall_db". Each read parses a new
 * JSONObject, so changes made to the returned object are kept only if it is passed back to
 * setMallSetting.
 */
package com.garravio.mallcoo.db;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored mall setting (the "mall_db" preferences).
 */
public class MallSettingDB {
    private final Context context;

    public MallSettingDB(Context context) {
        this.context = context;
    }

    public void setMallSetting(JSONObject setting) {
        context.getSharedPreferences("mall_db", Context.MODE_PRIVATE).edit().putString("setting", setting.toString()).commit();
    }

    /** null until a setting is stored. */
    public JSONObject getMallSetting() {
        String json = context.getSharedPreferences("mall_db", Context.MODE_PRIVATE).getString("setting", null);
        try {
            // A stored text that no longer parses reads as null, the same as nothing stored.
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
