/*
 * Reads boolean release switches from the private "release_config" preferences, each getter naming
 * its key and the build's default. Only new_wxc_login defaults to true; the other switches read
 * false until something stores them.
 */
package com.garravio.mallcoo.config;

import android.content.Context;

/**
 * The build's release switches, kept in the "release_config" preferences with the build's
 * defaults.
 */
public class ReleaseConfig {

    /**
     * The preferences are looked up on every call, and getBoolean returns def when the key was
     * never stored.
     */
    private static boolean flag(Context context, String key, boolean def) {
        return context.getSharedPreferences("release_config", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static boolean isNewWxcLogin(Context context) { return flag(context, "new_wxc_login", true); }
    public static boolean isOldLogin(Context context) { return flag(context, "old_login", false); }
    public static boolean isOldFood(Context context) { return flag(context, "old_food", false); }
    public static boolean isOldGroupon(Context context) { return flag(context, "old_groupon", false); }
    public static boolean isOldPreferential(Context context) { return flag(context, "old_preferential", false); }
    public static boolean isOpenHXChat(Context context) { return flag(context, "open_hx_chat", false); }
}
