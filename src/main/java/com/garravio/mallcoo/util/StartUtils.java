/*
 * Moves from the launch screen to MainActivity, first refreshing two stored records when the
 * device is online. fetch posts the mall config request, and only when that request finishes,
 * whether it succeeds or fails, its Runnable starts the mall setting request. The Runnable after
 * that one opens MainActivity and finishes the launch activity. Each response is stored only when
 * its "m" is 1 and its "d" is an object. Offline, MainActivity opens at once.
 */
package com.garravio.mallcoo.util;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.db.MallSettingDB;
import com.garravio.mallcoo.util.http.WebAPI;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Leads the splash screen to the main screen: the mall config and the mall setting are fetched
 * and stored first; a failed fetch keeps what is stored.
 */
public class StartUtils {

    public void start(final Activity activity) {
        if (!Common.isConnect(activity)) {
            openMain(activity);
            return;
        }
        fetch(activity, Constant.GET_MALL_CONFIG, new Runnable() {
            @Override
            public void run() {
                fetch(activity, Constant.GET_MALL_SETTING, new Runnable() {
                    @Override
                    public void run() {
                        openMain(activity);
                    }
                });
            }
        });
    }

    private void fetch(final Activity activity, final String url, final Runnable next) {
        WebAPI.getInstance(activity).requestPost(url, new HashMap<String, String>(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject d = json.optJSONObject("d");
                    // In any other case the stored copy is left as it was.
                    if (json.optInt("m") == 1 && d != null) {
                        // The url chosen by the caller picks the table: any url other than
                        // GET_MALL_CONFIG is written to MallSettingDB.
                        if (url.equals(Constant.GET_MALL_CONFIG)) new MallConfigDB(activity).setMallConfig(d);
                        else new MallSettingDB(activity).setMallSetting(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after a parse or store exception too, so a bad answer still lets the
                // chain reach openMain.
                next.run();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also moves on, keeping the stored data.
                next.run();
            }
        });
    }

    private void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the launch screen from the back stack, so Back from MainActivity does
        // not return to it.
        activity.finish();
    }
}
