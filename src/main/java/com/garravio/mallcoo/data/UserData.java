/*
 * Stores the session token, uid and profile strings in the private "user" preferences through one
 * private get/set pair. Every getter returns "" for a key that was never set. exitLogin clears the
 * whole file, so after sign-out every getter reads "" again.
 */
package com.garravio.mallcoo.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and profile, kept in the "user" preferences.
 */
public class UserData {

    /**
     * The preferences are looked up afresh on each call, so the class keeps no state of its own.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * The "" default means callers never get null. A key set with a null value is removed, so it
     * also reads "".
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // commit writes to disk before it returns, so a value set here survives even if the
        // process ends right after.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getUserToken(Context context) { return get(context, "token"); }
    public static void setUserToken(Context context, String value) { set(context, "token", value); }
    public static String getUserUID(Context context) { return get(context, "uid"); }
    public static void setUserUID(Context context, String value) { set(context, "uid", value); }
    public static String getUserName(Context context) { return get(context, "name"); }
    public static void setUserName(Context context, String value) { set(context, "name", value); }
    public static String getUserNick(Context context) { return get(context, "nick"); }
    public static void setUserNick(Context context, String value) { set(context, "nick", value); }
    public static String getUserPhone(Context context) { return get(context, "phone"); }
    public static void setUserPhone(Context context, String value) { set(context, "phone", value); }
    public static String getUserSex(Context context) { return get(context, "sex"); }
    public static void setUserSex(Context context, String value) { set(context, "sex", value); }
    public static String getUserUrl(Context context) { return get(context, "url"); }
    public static void setUserUrl(Context context, String value) { set(context, "url", value); }

    /** Ends the session: the token and profile are removed. */
    public static void exitLogin(Context context) {
        // clear removes every key in the "user" file, not only the listed ones, so any other data
        // kept in this file goes too.
        prefs(context).edit().clear().commit();
    }
}
