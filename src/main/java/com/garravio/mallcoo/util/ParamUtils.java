package com.garravio.mallcoo.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.garravio.mallcoo.MallcooApplication;
import com.garravio.mallcoo.data.UserData;

import java.net.URI;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The system params every signed request carries, and its signature.
 */
public class ParamUtils {

    /** _mid (the given mall id, or the current one for -1), _tk (the session token), _ts. */
    public static Map<String, String> getSystemParams(int mid, Map<String, String> params) {
        Context context = MallcooApplication.getInstance();
        Map<String, String> system = new ArrayMap<>();
        system.put("_mid", mid == -1 ? Common.getMid(context) : String.valueOf(mid));
        system.put("_tk", UserData.getUserToken(context));
        system.put("_ts", String.valueOf(System.currentTimeMillis() / 1000));
        return system;
    }

    /** Drops entries without key or value and trims the values. */
    public static Map<String, String> trim(Map<String, String> params) {
        Map<String, String> result = new ArrayMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue().trim());
            }
        }
        return result;
    }

    /** "k1=v1&k2=v2" in key order. */
    public static String parseMap(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** MD5 (hex) of the URL's path, a '?' and the parsed params. */
    public static String getSignature(String parseMapString, String url) {
        try {
            String path = URI.create(url).getPath();
            byte[] digest = MessageDigest.getInstance("MD5").digest((path + "?" + parseMapString).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
