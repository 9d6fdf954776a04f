/*
 * Saves the mall configuration as JSON text under "config" in "mall_db" and rebuilds a MallConfig
 * from it on each read. A missing or unparsable text gives null, so callers must check for null
 * before reading flags.
 */
package com.garravio.mallcoo.db;

import android.content.Context;

import com.garravio.mallcoo.config.MallConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored mall configuration (the "mall_db" preferences).
 */
public class MallConfigDB {
    private final Context context;

    public MallConfigDB(Context context) {
        this.context = context;
    }

    public void setMallConfig(JSONObject config) {
        context.getSharedPreferences("mall_db", Context.MODE_PRIVATE).edit().putString("config", config.toString()).commit();
    }

    /** null until a configuration is stored. */
    public MallConfig getMallConfig() {
        // "mall_db" is shared with MallSettingDB's "setting" key, so the two keys must stay
        // distinct.
        String json = context.getSharedPreferences("mall_db", Context.MODE_PRIVATE).getString("config", null);
        try {
            return json == null ? null : new MallConfig(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
