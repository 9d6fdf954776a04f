/*
 * Drives the app under Robolectric from system properties, printing what it sees instead of
 * asserting. It starts a MallServer, optionally signs in -Duser, opens SplashActivity and follows
 * whatever it launches. Then it shows the -Dfragment classes stacked in one FragmentActivity, a
 * -Dcategories grid, or the -Dactivity screen with -Dextras, checked in that order. After an
 * optional -Dclick and -Dbeacons feed, it prints the final activity's visible texts and writes a
 * PNG of its decor view. follow, start and run share the main looper, whose clock they advance
 * alongside real time so network answers can land.
 */
package com.garravio.mallcoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

import com.garravio.mallcoo.shop.v3.CategoryAdapterV2;
import com.garravio.mallcoo.shop.v3.FloorFragmentV2;
import com.garravio.mallcoo.shop.v3.presenter.CategoryPresenter;
import com.garravio.mallcoo.shop.v3.views.CategoryView;

import mallserver.MallServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part for a start under Robolectric (see README): starts the mall server stand-in,
 * stores a seed user's session for -Duser=<uid>, starts SplashActivity, then the activity named by
 * -Dactivity, the fragments named by -Dfragment in a plain FragmentActivity or, for -Dcategories,
 * the category grid in a plain activity, follows the
 * activities they open, prints the visible texts and writes a PNG under target/. -Dclick=<view id> taps a view of the screen and -Dbeacons=major:minor:rssi,...
 * feeds iBeacon sightings (UUID -Dbeacon.uuid, the demo database's by default) to Bluetooth's scan
 * callbacks. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        MallServer server = new MallServer().start();
        // The shadow adapter is enabled before any screen starts, so code that checks whether
        // Bluetooth is on finds it enabled; the beacon feed later reaches only callbacks held by
        // this shadow adapter.
        shadowOf(((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        System.out.println("mall server stand-in at " + server.root());
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) server.signIn(RuntimeEnvironment.getApplication(), user);
        Intent splash = new Intent().setClassName("com.pelvivel.tjdyc", "com.pelvivel.tjdyc.SplashActivity");
        // The splash runs first even when another screen is asked for, and follow may hand back a
        // later activity it opened.
        Activity activity = follow(start(splash));
        String fragment = System.getProperty("fragment", "");
        String target = System.getProperty("activity", "");
        if (!fragment.isEmpty()) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LinearLayout column = new LinearLayout(host);
            column.setOrientation(LinearLayout.VERTICAL);
            host.setContentView(column);
            // Each comma-separated class gets its own frame with a fresh id, height 0 and weight
            // 1, so two fragments split the column's height in half.
            for (String name : fragment.split(",")) {
                FrameLayout frame = new FrameLayout(host);
                frame.setId(View.generateViewId());
                column.addView(frame, new LinearLayout.LayoutParams(-1, 0, 1));
                // commitNow attaches the fragment at once, so its views exist before follow starts
                // running the looper.
                host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment(name)).commitNow();
            }
            activity = follow(host);
        } else if (System.getProperty("categories") != null) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            GridView grid = new GridView(host);
            grid.setNumColumns(3);
            host.setContentView(grid);
            CategoryPresenter presenter = new CategoryPresenter();
            // The view callback fills the three-column grid whenever a category list arrives; the
            // load itself completes while follow runs the looper.
            presenter.attachView((CategoryView) list -> grid.setAdapter(new CategoryAdapterV2(host, list)));
            presenter.loadCategory();
            activity = follow(host);
        } else if (!target.isEmpty()) {
            Intent intent = new Intent().setClassName("com.pelvivel.tjdyc", target);
            // Extras are given as "a=1,b=x" and split at the first '=' only, so a value may
            // contain '='. An item without '=' is skipped, which also covers the empty string when
            // -Dextras is absent. A whole-number value such as "-12" becomes an int extra,
            // anything else a String.
            for (String extra : System.getProperty("extras", "").split(",")) {
                String[] kv = extra.split("=", 2);
                if (kv.length != 2) continue;
                if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1]);
            }
            activity = follow(start(intent));
        }
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            // The id is looked up by resource name in the app package, on whichever activity
            // follow ended on.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", "com.pelvivel.tjdyc")).performClick();
        }
        String beacons = System.getProperty("beacons", "");
        if (!beacons.isEmpty()) {
            BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            for (String beacon : beacons.split(",")) {
                String[] b = beacon.split(":");
                // The record is 30 bytes: the fixed 9-byte header written here, 16 UUID bytes,
                // major and minor as two-byte big-endian shorts, and one last byte, so 9 + 16 + 2
                // + 2 + 1 fills array() exactly.
                ByteBuffer record = ByteBuffer.allocate(30).put(new byte[] {2, 1, 6, 0x1a, (byte) 0xff, 0x4c, 0, 2, 21});
                UUID uuid = UUID.fromString(System.getProperty("beacon.uuid", "FDA50693-A4E2-4FB1-AFCF-C6EB07647825"));
                record.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
                // Short.parseShort takes major and minor only in -32768..32767; larger values
                // throw.
                record.putShort(Short.parseShort(b[0])).putShort(Short.parseShort(b[1])).put((byte) -59);
                for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
                    // The device address ends with the minor's text, so minor 5 gives
                    // "AA:BB:CC:00:00:05"; the third field is passed as the RSSI to every
                    // registered callback.
                    callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:00:00:0" + b[1]), Integer.parseInt(b[2]), record.array());
                }
            }
            System.out.println("beacon sightings fed: " + beacons);
        }
        // A click or a beacon feed may open another screen, so only then is the current activity
        // followed again.
        if (!click.isEmpty() || !beacons.isEmpty()) activity = follow(activity);
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the native graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ has to exist there; a later
        // run on the same activity class overwrites the file.
        File png = new File("target/screenshot-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Lets the activity run for a few seconds; when it finishes, goes on in the one it opened. */
    private static Activity follow(Activity activity) throws Exception {
        // Six rounds of 500 ms give about three seconds. Each round takes the next started intent,
        // which consumes it, but switches only when the current activity is finishing. A screen
        // that opens another without finishing stays current, and the new one is only printed.
        // After a switch, the remaining rounds watch the new activity.
        for (int i = 0; i < 6; i++) {
            run(500);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("opens " + next.getComponent().getClassName());
                if (activity.isFinishing()) activity = start(next);
            }
        }
        return activity;
    }

    /** The fragment, with the listener that its caller outside this source would hand in. */
    private static Fragment fragment(String name) throws Exception {
        // Any other class must have a public no-argument constructor; FloorFragmentV2 is built
        // with newInstace(true, false) and given a listener that only prints its callbacks.
        if (!name.equals(FloorFragmentV2.class.getName())) return (Fragment) Class.forName(name).newInstance();
        FloorFragmentV2 floors = FloorFragmentV2.newInstace(true, false);
        floors.setListener(new FloorFragmentV2.IFloorListCallBackListener() {
            public void floorListLoadingComplete() {
                System.out.println("floor list loaded");
            }

            public void floorListItemClickCallBack(String areaName, int areaID, JSONObject floor) {
                System.out.println("floor chosen: " + floor);
            }

            public void dataReadyAndGetDefaultParkFloor(JSONObject floor) {
                System.out.println("default park floor: " + floor);
            }
        });
        return floors;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The intent's component class must load from the test classpath; setup takes the activity
        // through create, start and resume before it is returned.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Each step moves the looper clock 20 ms and sleeps 20 ms, so posted delays and background
        // network threads both see time pass.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A view that isn't VISIBLE hides its whole subtree; the rest is walked depth-first in
        // child order, and a WebView prints its URL only once it has one.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            System.out.println("  [web page] " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
