/*
 * Wraps the mall's configuration JSON and reads three flags from it; each getter uses optBoolean,
 * so a missing key reads as false.
 */
package com.garravio.mallcoo.config;

import org.json.JSONObject;

/**
 * The mall's configuration as the platform gives it.
 */
public class MallConfig {
    private final JSONObject json;

    public MallConfig(JSONObject json) {
        this.json = json;
    }

    public boolean getIndoorLocation() {
        return json.optBoolean("IndoorLocation");
    }

    public boolean isShowShopScore() {
        return json.optBoolean("ShowShopScore");
    }

    public boolean isHaveBlock() {
        return json.optBoolean("HaveBlock");
    }
}
