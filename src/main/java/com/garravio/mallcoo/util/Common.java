/*
 * Static helpers shared by the screens: logging and toasts, the current mall id from preferences,
 * connectivity and display metrics, and number, text and date formatting. They also build image
 * addresses and rounded bitmaps, start the dialer or the main screen, report behaviour and write
 * the user file. None keep state of their own. getMid and checkMall read shared preferences, and
 * uploadBehavior posts through WebAPI.
 */
package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.user.action.UserActions;
import com.garravio.mallcoo.util.http.WebAPI;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers the screens share.
 */
public class Common {

    public static void println(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d("mallcoo", String.valueOf(msg));
    }

    public static void Toast(Context context, String title, String msg) {
        // The title and message are joined with no separator.
        Toast.makeText(context, title + msg, Toast.LENGTH_SHORT).show();
    }

    /** The current mall id: the one stored in the "mall" preferences, else the build's R.string.mid. */
    public static String getMid(Context context) {
        // A stored mid wins over the resource string, so clearing the "mall" preferences returns
        // to the build's mall.
        return context.getSharedPreferences("mall", Context.MODE_PRIVATE)
                .getString("mid", context.getString(R.string.mid));
    }

    public static int checkMall(Context context) {
        // Throws NumberFormatException when the mall id is not a plain integer.
        return Integer.parseInt(getMid(context));
    }

    public static boolean isConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service and no active network both count as disconnected. A network that exists but
        // is still connecting also gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 is 4.5 + 0.5 = 5.0, giving 5 px where truncation alone would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A number with at most two decimals and no trailing zeros, e.g. "120.50" gives "120.5"; "0" for no number. */
    public static String decimalPlace(String number) {
        try {
            // Parsing the trimmed string avoids binary float error, so "1.005" rounds half up to
            // 1.01. A null or unparsable number lands in the catch as a RuntimeException.
            return new BigDecimal(number.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    /** The text in groups of size, e.g. (4, "1234567890") gives "1234 5678 90". */
    public static String resolveString(int size, String text) {
        // Null gives an empty string. Math.min below keeps the last group inside the text, so that
        // group may be shorter than size.
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i += size) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(text, i, Math.min(text.length(), i + size));
        }
        return sb.toString();
    }

    /** Formats an API date ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "/Date(millis)/") with the pattern. */
    public static String formatDateTime(String date, String pattern) {
        if (TextUtils.isEmpty(date)) return "";
        try {
            // A "/Date(" prefix followed by digits is read as milliseconds since the epoch.
            // Anything after the digits, such as an offset, is ignored.
            Matcher m = Pattern.compile("/Date\\((\\d+)").matcher(date);
            // Otherwise the length picks the parser: exactly ten characters is a bare date, and
            // anything longer must also carry the time.
            Date d = m.find() ? new Date(Long.parseLong(m.group(1)))
                    : new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(date);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
        } catch (Exception e) {
            // Any parse failure returns the input unchanged, so callers still have something to
            // show.
            return date;
        }
    }

    public static void callPhone(String tel, Activity activity) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // presses call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    /** The address of an image scaled to width x height (mode: 1 crop, 0 fit). */
    public static String getFullImgURL(String url, int width, int height, int mode) {
        // The literal text "null" counts as no image, just like null or empty.
        if (TextUtils.isEmpty(url) || "null".equals(url)) return "";
        // The size params join with "&" when the address already has a query. For example,
        // "img.jpg" with 100, 80 and 1 gives "img.jpg?w=100&h=80&m=1".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height + "&m=" + mode;
    }

    public static Bitmap GetRoundedCornerBitmap(Context context, Bitmap bitmap) {
        // The corner radius is 8 dp converted to pixels for this screen's density.
        return ImageUtil.getCornerBitmap(bitmap, dip2px(context, 8));
    }

    /** Gives the card area the card's colour ("#RRGGBB" or "RRGGBB") with rounded corners. */
    public static void setSelectedVipCardBgV2(Context context, String color, View view) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            // A bare "RRGGBB" gets its "#" added, since Color.parseColor requires it.
            drawable.setColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            drawable.setCornerRadius(dip2px(context, 10));
            view.setBackground(drawable);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void startMainActivity(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /** Reports a user action on a page to the platform. */
    public static void uploadBehavior(Context context, UserActions.UserActionEnum action, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action.name());
        map.put("page", page);
        // No listeners are passed, so the answer and any error go unseen here.
        WebAPI.getInstance(context).requestPost(Constant.UPLOAD_BEHAVIOR, map, null, null);
    }

    /** Writes uid and token to user.txt in dir. */
    public static void writeUserInfo(String dir, String uid, String token) {
        File folder = new File(dir);
        // mkdirs also creates missing parents. If the folder still cannot exist, FileWriter fails
        // and the catch below prints the error.
        folder.mkdirs();
        // FileWriter replaces any earlier user.txt, and try-with-resources closes it even when the
        // write fails.
        try (FileWriter writer = new FileWriter(new File(folder, "user.txt"))) {
            writer.write(uid + "\n" + token + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
