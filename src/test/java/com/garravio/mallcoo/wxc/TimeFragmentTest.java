/*
 * Tests the fragment that shows mall wifi time credits. The connected SSID is faked through the
 * WifiManager shadow, and refreshes are detected by counting the requests the test server recorded
 * under a path. Off the mall network, the fragment shows the rules and a connect prompt, and opens
 * WifiAuthActivityV3; it fetches mall configs again when that screen returns. On the network, with
 * the device let through the portal, it shows the exchangeable amount, exchanges on click and
 * polls the portal each minute while attached. At the daily limit the button is disabled and
 * polling stops.
 */
package com.garravio.mallcoo.wxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.internet.WifiAuthActivityV3;
import com.garravio.mallcoo.util.SystemInfoUtil;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

public class TimeFragmentTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private TimeFragment fragment;

    /**
     * The platform reports SSIDs wrapped in double quotes, so the fake connection info stores the
     * name the same way.
     */
    private void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Each call makes a new fragment and attaches it to a fresh host activity, replacing both
     * fields that view and text read from.
     */
    private void open() {
        fragment = new TimeFragment();
        activity = host(fragment);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Counts recorded calls whose path matches exactly; tests compare counts before and after a
     * wait to prove that a new request was made.
     */
    private int count(String path) {
        int n = 0;
        for (MallServer.Call call : server.calls()) if (call.path.equals(path)) n++;
        return n;
    }

    @Test
    public void offTheMallWifiTheRulesConfigAndConnectPromptShow() throws Exception {
        signIn("1001");
        onWifi("OTHER");
        open();
        waitFor(() -> text(R.id.current_count).contains("12.5"));
        assertEquals(View.VISIBLE, view(R.id.exchage_rule_info).getVisibility());
        // The seeded rules render as exactly one child of the rule panel.
        assertEquals(1, ((ViewGroup) view(R.id.exchage_rule_info)).getChildCount());
        assertTrue(text(R.id.no_connect_wifi_text), text(R.id.no_connect_wifi_text).startsWith("连接即送2个象果，且每满30分钟即可兑换5个象果"));
        assertTrue(text(R.id.mall_wifi_text).endsWith("MALL-FREE-WIFI"));
        assertEquals(View.VISIBLE, view(R.id.no_wifi).getVisibility());
        assertEquals(View.GONE, view(R.id.new_has_wifi).getVisibility());
        assertTrue(alert("快连入万象城wifi，开始你的万象时间吧") != null);

        view(R.id.go_connect_wifi).performClick();
        Intent connect = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiAuthActivityV3.class.getName(), connect.getComponent().getClassName());
        assertEquals("MALL-FREE-WIFI", connect.getStringExtra("ssid"));
        // The config call count is taken before the result is delivered, so the wait below can
        // only pass on a new request.
        int checks = count("mall/configs");
        // Delivers the connect screen's result with request code 1048 and no data, which is what
        // triggers the fresh mall config fetch.
        shadowOf(activity).receiveResult(connect, 1048, null);
        waitFor(() -> count("mall/configs") > checks);
    }

    @Test
    public void emptyOrNullRulesHideThePanel() throws Exception {
        // Both an empty string and the literal text "null" must hide the panel; server.reset
        // restores the seed between rounds, and no user is signed in.
        for (String rules : new String[] {"", "null"}) {
            server.seed.getJSONObject("wxc").put("rules", rules);
            onWifi("OTHER");
            open();
            waitFor(() -> count("wxc/config") > 0 && view(R.id.exchage_rule_info).getVisibility() == View.GONE);
            server.reset();
        }
    }

    @Test
    public void onTheMallWifiTheExchangeFollowsTheServerAndRepeats() throws Exception {
        signIn("1001");
        onWifi("MALL-FREE-WIFI");
        // Registers this device's unique id with the test server's portal, so the fragment takes
        // the connected path.
        server.letThrough(SystemInfoUtil.getUniqueID(context));
        open();
        waitFor(() -> text(R.id.has_connect_wifi_text).startsWith("当前可兑换"));
        assertEquals("当前可兑换2个象果，今日还可兑换3次", text(R.id.has_connect_wifi_text));
        assertEquals("当前有12.5象果，", text(R.id.current_count));
        assertEquals(View.VISIBLE, view(R.id.new_has_wifi).getVisibility());
        assertEquals(View.GONE, view(R.id.no_wifi).getVisibility());
        assertTrue(view(R.id.immediate_exchage).isEnabled());

        view(R.id.immediate_exchage).performClick();
        waitFor(() -> text(R.id.has_connect_wifi_text).equals("当前可兑换5个象果，今日还可兑换2次"));
        AlertDialog done = alert("兑换成功！");
        assertTrue(shadowOf(done).getMessage().toString().endsWith("当前象果数：17.5"));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling lets the dialog's button handler post the MainActivity start before the started
        // intent is read.
        settle(20);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("startMainActivity", false) && main.getBooleanExtra("gotoXFruit", false));

        int portal = count("portal");
        // Advancing the clock by 60 s must cause at least one more portal call while the fragment
        // is attached.
        settle(60000);
        waitFor(() -> count("portal") > portal);

        // commitNow detaches the fragment synchronously, so the count taken next is a true
        // baseline; 70 s more must add no portal call.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        int left = count("portal");
        settle(70000);
        settle(300);
        assertEquals("no refresh after leaving", left, count("portal"));
    }

    @Test
    public void atTheDailyLimitTheButtonIsOffAndAClosedPortalShowsNoWifi() throws Exception {
        signIn("1002");
        onWifi("MALL-FREE-WIFI");
        server.letThrough(SystemInfoUtil.getUniqueID(context));
        open();
        waitFor(() -> text(R.id.has_connect_wifi_text).startsWith("已到当日兑换次数上限"));
        assertFalse(view(R.id.immediate_exchage).isEnabled());
        int portal = count("portal");
        // 61 s passes the one-minute interval, so an unchanged count proves that polling stops at
        // the daily limit.
        settle(61000);
        settle(300);
        assertEquals("no refresh at the daily limit", portal, count("portal"));
        view(R.id.go_fruit).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("gotoXFruit", false));

        // The server is reset before reopening, and with the SSID still the mall's, the portal
        // check must now lead to the no_wifi panel.
        server.reset();
        open();
        waitFor(() -> count("portal") > 0 && view(R.id.no_wifi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.new_has_wifi).getVisibility());
    }
}
