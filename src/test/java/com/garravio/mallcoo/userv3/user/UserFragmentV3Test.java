/*
 * Tests the user tab of MainActivity end to end: each test builds the activity with open,
 * optionally after signIn, and reads results from views found by id. Server state lives in
 * server.seed. Tests edit a user's card there before opening, and read it after an action to prove
 * the request reached the server. rows turns a section into "label=count|" entries and prints a
 * count only when its view is visible. calls counts requests by path, which is how reloads are
 * detected.
 */
package com.garravio.mallcoo.userv3.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.data.WxcModifyVipInfoData;
import com.garravio.mallcoo.receiver.Receiver;
import com.garravio.mallcoo.vipcard.MallVipBindActivityV3;
import com.garravio.mallcoo.vipcard.MallVipRegisterOrBindActivity;
import com.garravio.mallcoo.vipcard.MallVipRegisterOrBindActivityV2;
import com.garravio.mallcoo.webview.NewWebViewActivity;

import mallserver.MallServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UserFragmentV3Test extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can run lifecycle steps such as pause and resume after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * For the horizontal strip, textId and countId are the same view, so a visible item reads
     * "3200.5=3200.5|". Callers strip everything up to '=' with a regex, leaving "3200.5|".
     */
    private static String rows(View list, int textId, int countId) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            TextView count = (TextView) row.findViewById(countId);
            sb.append(((TextView) row.findViewById(textId)).getText())
                    .append(count.getVisibility() == View.VISIBLE ? "=" + count.getText() : "").append('|');
        }
        return sb.toString();
    }

    private int calls(String path) {
        int n = 0;
        for (MallServer.Call call : server.calls()) if (call.path.equals(path)) n++;
        return n;
    }

    /**
     * Signs in as user 1001 and waits until both the card number and the strip's fourth value of 4
     * are shown, so tests start after profile and strip have loaded.
     */
    private void signedInWithCard() throws Exception {
        signIn("1001");
        open();
        waitFor(() -> text(R.id.my_card_number).length() > 0
                && rows(view(R.id.my_horizontal_content_lin), R.id.my_number, R.id.my_number).endsWith("=4|"));
    }

    @Test
    public void loggedOutShowsTheSectionsWithoutCountsAndTheNoCardArea() throws Exception {
        open();
        assertEquals("我的礼券|待使用优惠券|", rows(view(R.id.vip_conter_lin), R.id.my_item_point_text, R.id.my_item_point_count));
        assertEquals("待付款/退款|积分商城订单|商品订单|", rows(view(R.id.my_order_lin), R.id.my_item_point_text, R.id.my_item_point_count));
        assertEquals("更多服务", text(R.id.my_more_text));
        // When logged out, every strip value reads "-".
        assertEquals("-|-|-|-|", rows(view(R.id.my_horizontal_content_lin), R.id.my_number, R.id.my_number).replaceAll("[^|]*=", ""));
        assertEquals(View.VISIBLE, view(R.id.mall_vipcard_nocard_lin).getVisibility());
        assertEquals(View.GONE, view(R.id.my_card_lin).getVisibility());
        assertEquals(View.GONE, view(R.id.exit_login_lin).getVisibility());
    }

    @Test
    public void loggedInShowsTheUserTheCardTheBadgesAndTheStrip() throws Exception {
        signedInWithCard();
        assertEquals("张三", text(R.id.my_name_v2));
        assertEquals("金卡会员", text(R.id.my_card_v2));
        assertEquals("No. 8800 1234 5678 9", text(R.id.my_card_number));
        assertNotNull(((TextView) view(R.id.my_card_number)).getTypeface());
        assertEquals("3200.5", text(R.id.my_card_score));
        assertEquals("5000积分", text(R.id.my_total_score_text2));
        assertEquals(View.VISIBLE, view(R.id.my_total_score_text2).getVisibility());
        assertEquals(View.GONE, view(R.id.mall_vipcard_nocard_lin).getVisibility());
        assertEquals("持卡消费可享积分", text(R.id.open_member_card_text));
        waitFor(() -> rows(view(R.id.vip_conter_lin), R.id.my_item_point_text, R.id.my_item_point_count).equals("我的礼券=2|待使用优惠券|"));
        assertEquals("待付款/退款=3|积分商城订单=3|商品订单=1|", rows(view(R.id.my_order_lin), R.id.my_item_point_text, R.id.my_item_point_count));
        // The strip shows the score, 0, +1天 and 4. The third item is the check-in entry tapped at
        // the end.
        assertEquals("3200.5|0|+1天|4|", rows(view(R.id.my_horizontal_content_lin), R.id.my_number, R.id.my_number).replaceAll("[^|=]*=", ""));

        // The more row and the goods-order row each open NewWebViewActivity, with the target page
        // passed as the url extra.
        view(R.id.my_more_rel).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebViewActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getStringExtra("url").endsWith("lapp/more"));
        ((ViewGroup) view(R.id.my_order_lin)).getChildAt(2).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("lapp/orders/goods"));

        ((ViewGroup) view(R.id.my_horizontal_content_lin)).getChildAt(2).performClick();
        // The check-in tap is confirmed on the server side: the first seed user gains exactly one
        // checkin record.
        waitFor(() -> server.seed.getJSONArray("users").getJSONObject(0).getJSONArray("checkins").length() == 1);
    }

    @Test
    public void aCardWithoutANextLevelHidesTheTarget() throws Exception {
        // The seed card's ng is set before sign-in, and both next-level labels are then expected
        // to be hidden.
        server.seed.getJSONArray("users").getJSONObject(0).getJSONObject("card").put("ng", "-9999.99");
        signedInWithCard();
        assertEquals(View.GONE, view(R.id.my_total_score_text2).getVisibility());
        assertEquals(View.GONE, view(R.id.my_card_text2).getVisibility());
    }

    @Test
    public void useCardShowsTheCodesAndCloses() throws Exception {
        signedInWithCard();
        // The popup's codes depend on the user/mallcard/qr answer, so the test waits for that call
        // and settles before tapping use_member_card.
        waitFor(() -> calls("user/mallcard/qr") > 0);
        settle(200);
        view(R.id.use_member_card).performClick();
        // The popup is taken as the latest PopupWindow from the application shadow, and tapping
        // img_clear must dismiss it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("金卡", ((TextView) content.findViewById(R.id.card_type)).getText().toString());
        assertEquals("No. 8800 1234 5678 9", ((TextView) content.findViewById(R.id.qr_number)).getText().toString());
        assertTrue(((ImageView) content.findViewById(R.id.qr_two_code)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) content.findViewById(R.id.qr_one_code)).getDrawable() instanceof BitmapDrawable);
        content.findViewById(R.id.img_clear).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void unbindAsksFirstThenResetsTheCard() throws Exception {
        signedInWithCard();
        view(R.id.unbind_member_card).performClick();
        // The negative button cancels, so after settling the seed user still has a card. Only the
        // positive button sends the unbind, after which the no-card area returns and my_card_v2
        // shows 示例广场.
        AlertDialog ask = alert("正在解绑会员卡");
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle(300);
        assertFalse(server.seed.getJSONArray("users").getJSONObject(0).isNull("card"));

        view(R.id.unbind_member_card).performClick();
        alert("正在解绑会员卡").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> view(R.id.mall_vipcard_nocard_lin).getVisibility() == View.VISIBLE);
        assertTrue(server.seed.getJSONArray("users").getJSONObject(0).isNull("card"));
        assertEquals("示例广场", text(R.id.my_card_v2));
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheApp() throws Exception {
        signedInWithCard();
        assertEquals("张三", main.getTitle().toString());
        // Waiting for the badges first means the check after logout proves the counts were
        // cleared, not that they never loaded.
        waitFor(() -> rows(view(R.id.vip_conter_lin), R.id.my_item_point_text, R.id.my_item_point_count).contains("="));
        view(R.id.exit_login).performClick();
        assertEquals("no counts after logout", "我的礼券|待使用优惠券|",
                rows(view(R.id.vip_conter_lin), R.id.my_item_point_text, R.id.my_item_point_count));
        assertEquals("-|-|-|-|", rows(view(R.id.my_horizontal_content_lin), R.id.my_number, R.id.my_number).replaceAll("[^|]*=", ""));
        // Logout must also empty the card label and score, clear the stored token, restore the
        // logged-out area and the 我的 title, and send ACTION_SIGN_OUT as the first broadcast.
        assertEquals("", text(R.id.my_card_v2) + text(R.id.my_card_score));
        assertEquals("", UserData.getUserToken(context));
        assertEquals(View.VISIBLE, view(R.id.unlogin_lin).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.mall_vipcard_nocard_lin).getVisibility());
        assertEquals("我的", main.getTitle().toString());
        assertEquals(Receiver.ACTION_SIGN_OUT, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void openAndBindCardFollowTheCardsFoundByPhone() throws Exception {
        // For user 1002, free_open_card leads to MallVipBindActivityV3 with a data extra holding
        // two cards.
        signIn("1002");
        open();
        waitFor(() -> view(R.id.login_lin).getVisibility() == View.VISIBLE);
        view(R.id.free_open_card).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(MallVipBindActivityV3.class.getName(), bind.getComponent().getClassName());
        assertEquals(2, new JSONArray(bind.getStringExtra("data")).length());

        // After the stored phone changes, bind_card opens the V2 register-or-bind screen with
        // isRegister true.
        UserData.setUserPhone(context, "13900000000");
        view(R.id.bind_card).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(MallVipRegisterOrBindActivityV2.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getBooleanExtra("isRegister", false));

        int loads = calls("user/info");
        // Returning request code 1811 from that screen makes the fragment fetch user/info again.
        shadowOf(main).receiveResult(register, 1811, null);
        waitFor(() -> calls("user/info") > loads);

        // Setting old_login in release_config sends bind_card to the older
        // MallVipRegisterOrBindActivity. A 1234 result with a str extra then starts an activity
        // with that value as its url.
        context.getSharedPreferences("release_config", Context.MODE_PRIVATE).edit().putBoolean("old_login", true).commit();
        view(R.id.bind_card).performClick();
        Intent old = shadowOf(main).getNextStartedActivity();
        assertEquals(MallVipRegisterOrBindActivity.class.getName(), old.getComponent().getClassName());
        shadowOf(main).receiveResult(old, 1234, new Intent().putExtra("str", "https://scan/x"));
        assertEquals("https://scan/x", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void resumeReloadsOnceWhenTheVipInfoChanged() throws Exception {
        signIn("1002");
        open();
        waitFor(() -> view(R.id.login_lin).getVisibility() == View.VISIBLE);
        int loads = calls("user/info");
        // A stored flag of "true" makes resume reset it to "false" and reload user info once. A
        // second pause and resume, with the flag already cleared, sends no further request.
        WxcModifyVipInfoData.setFlag(context, "true");
        controller.pause().resume();
        assertEquals("false", WxcModifyVipInfoData.getFlag(context));
        waitFor(() -> calls("user/info") == loads + 1);
        controller.pause().resume();
        settle(300);
        assertEquals(loads + 1, calls("user/info"));
    }
}
