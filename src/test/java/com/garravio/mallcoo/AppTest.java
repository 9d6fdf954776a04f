package com.garravio.mallcoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garravio.mallcoo.db.MallConfigDB;
import com.zhy.http.okhttp.OkHttpUtils;

import com.garravio.mallcoo.util.http.RestUtil;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.util.DownImage;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import mallserver.MallServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests that need the mall server stand-in: one server a test JVM, the app's
 * singletons made anew for each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static MallServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) server = new MallServer().start();
        server.reset();
        if (getField(RestUtil.class) != null) RestUtil.getInstance().getQueue().cancelAll(request -> true);
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        for (Class<?> c : new Class<?>[] {WebAPI.class, RestUtil.class, DownImage.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static Object getField(Class<?> c) throws Exception {
        Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        return f.get(null);
    }

    /** The last alert shown (progress dialogs aside) whose message starts with the text, or null. */
    protected static AlertDialog alert(String start) {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                    && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith(start)) found = (AlertDialog) dialog;
        }
        return found;
    }

    /** Hosts the fragment in a plain FragmentActivity, as the shop list outside this source would. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Makes the given mall the current one, with its configuration stored as the start stores it. */
    protected static void useMall(String mid, String config) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mall", Context.MODE_PRIVATE).edit().putString("mid", mid).commit();
        if (config != null) new MallConfigDB(context).setMallConfig(new JSONObject(config));
    }

    protected void signIn(String uid) throws Exception {
        server.signIn(RuntimeEnvironment.getApplication(), uid);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper through the given time, in real time up to a second, so that network answers arrive. */
    protected static void settle(long millis) throws Exception {
        long step = Math.max(10, millis / 100);
        for (long advanced = 0; advanced < millis; advanced += step) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
            Thread.sleep(10);
        }
    }
}
