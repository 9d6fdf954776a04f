/*
 * Robolectric tests of ShopDetailsActivityV4 against MallServer seed data that AppTest resets
 * before each test. A test picks a mall with useMall, and may flip "release_config" flags or edit
 * server.seed. It then opens the screen for a shop id and runs the looper until the data shows.
 * Finally it asserts the views, the intents the screen starts and the requests the server
 * recorded. The tests change what sid 3 returns by editing entry 2 of the seed's "shops" array.
 * Such edits last until the next reset, so a test that reopens the screen sees them.
 */
package com.garravio.mallcoo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.CommentActivityV2;
import com.garravio.mallcoo.comment.CommentFallActivity;
import com.garravio.mallcoo.food.FoodCollarNumberActivity;
import com.garravio.mallcoo.food.FoodCollarNumberActivityV2;
import com.garravio.mallcoo.food.FoodMenuActivityV2;
import com.garravio.mallcoo.food.FoodScheduledActivity;
import com.garravio.mallcoo.groupon.DetailsActivity_v2;
import com.garravio.mallcoo.groupon.GrouponDetailsActivity;
import com.garravio.mallcoo.map.MapActivity;
import com.garravio.mallcoo.map.MapGotoActivity;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV3;
import com.garravio.mallcoo.shop.v3.ShopDetailsPhotoAdapter_v2;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.widget.LoadingView;
import com.garravio.mallcoo.widget.ViewPagerInScrollView;

import mallserver.MallServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShopDetailsActivityV4Test extends AppTest {
    private ShopDetailsActivityV4 activity;

    /**
     * setup runs onCreate, so loading begins at once; reassigning the field lets a test reopen the
     * screen after editing the seed, while the earlier activity is just left behind.
     */
    private void open(int sid) throws Exception {
        activity = Robolectric.buildActivity(ShopDetailsActivityV4.class, new Intent().putExtra("sid", sid)).setup().get();
    }

    private void openShop() throws Exception {
        // The wait needs both the name and at least one discount row, so later assertions don't
        // race a load that has only half arrived.
        useMall("100", "{\"ShowShopScore\":true}");
        open(3);
        waitFor(() -> text(R.id.shopdetails_name_v2).length() > 0 && list(R.id.shopdetails_discountlist_v2).getChildCount() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private LinearLayout list(int id) {
        return (LinearLayout) activity.findViewById(id);
    }

    /**
     * Consumes the next started intent and fails unless it targets the given class, so each
     * click's intent must be checked in the order the clicks happened.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * commit writes synchronously, so the flag is stored before the activity built next reads it.
     */
    private static void releaseFlag(String key, boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("release_config", Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    /**
     * Counts every recorded request to the path since the last reset, including those from earlier
     * activities in the same test.
     */
    private int calls(String path) {
        int n = 0;
        for (MallServer.Call call : server.calls()) if (call.path.equals(path)) n++;
        return n;
    }

    @Test
    public void baseInfoFillsTheScreen() throws Exception {
        openShop();
        assertEquals("川味小馆", text(R.id.shopdetails_name_v2));
        assertEquals("中餐", text(R.id.shopdetails_category_v2));
        assertEquals("人均:￥88.5", text(R.id.shopdetails_avgprice_v2));
        assertEquals("4.5", text(R.id.shopdetails_score_v2));
        assertEquals("A座 L2 L2-08", text(R.id.shopdetails_address_v2));
        assertEquals(View.GONE, activity.findViewById(R.id.loadingpage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shopdetails_vip_icon).getVisibility());
        // The seed gives three tags and two card rows, the first reading "金卡8.8折".
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.shopdetails_tag_view)).getChildCount());
        LinearLayout cards = list(R.id.shopdetails_iconcard_layout);
        assertEquals("金卡8.8折", ((TextView) cards.getChildAt(0).findViewById(R.id.disclist_text)).getText().toString());
        assertEquals(2, cards.getChildCount());

        activity.findViewById(R.id.shopdetails_telephone_v2).performClick();
        // The phone tap starts an intent with a tel: URI and no class, so it is read directly;
        // started would fail on its missing class.
        assertEquals("tel:020-12345678", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.shopdetails_address_v2).performClick();
        assertEquals("3", started(MapActivity.class).getStringExtra("floor"));
        activity.findViewById(R.id.shopdetails_btnbook_txt).performClick();
        Intent book = started(FoodScheduledActivity.class);
        assertEquals(3, book.getIntExtra("sid", 0));
        assertEquals("川味小馆", book.getStringExtra("shopName"));
        activity.findViewById(R.id.shopdetails_ordering_txt).performClick();
        started(FoodMenuActivityV2.class);

        // The description starts ellipsized at the end; one tap clears the ellipsis, and a second
        // tap brings back the five-line limit.
        TextView description = (TextView) activity.findViewById(R.id.shopdetails_description_v2);
        assertEquals(TextUtils.TruncateAt.END, description.getEllipsize());
        description.performClick();
        assertNull(description.getEllipsize());
        description.performClick();
        assertEquals(5, description.getMaxLines());
    }

    @Test
    public void mallRulesDecidePriceAndScore() throws Exception {
        // With "t" set to 1 and mall 72 hiding scores, the price view is GONE while the score row
        // is only INVISIBLE and keeps its space.
        server.seed.getJSONArray("shops").getJSONObject(2).put("t", 1);
        useMall("72", "{\"ShowShopScore\":false}");
        open(3);
        waitFor(() -> text(R.id.shopdetails_name_v2).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.shopdetails_avgprice_v2).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.shopdetails_score_lin_v2).getVisibility());
    }

    @Test
    public void aFailedResultCheckShowsTheMessageOnTheLoadingPage() throws Exception {
        // With old_food on, sid 404 leaves the loading page visible, and its second child carries
        // the server's message.
        releaseFlag("old_food", true);
        useMall("100", "{}");
        open(404);
        LoadingView page = (LoadingView) activity.findViewById(R.id.loadingpage);
        waitFor(() -> "商户不存在".equals(((TextView) page.getChildAt(1)).getText().toString()));
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void aFailedSeatsRequestOffersARetry() throws Exception {
        // Runs once with the new food path and once with the old one, each from a fresh screen.
        for (boolean old : new boolean[] {false, true}) {
            releaseFlag("old_food", old);
            // Replacing the shops array with a string makes the request fail, which shows the
            // retry text on the loading page.
            server.seed.put("shops", "down");
            useMall("100", "{}");
            open(3);
            LoadingView page = (LoadingView) activity.findViewById(R.id.loadingpage);
            waitFor(() -> "加载失败，点击重试".equals(((TextView) page.getChildAt(1)).getText().toString()));
            // The seed is reset before the retry tap, so the second load succeeds and fills the
            // name.
            server.reset();
            page.getChildAt(1).performClick();
            waitFor(() -> text(R.id.shopdetails_name_v2).equals("川味小馆"));
        }
    }

    @Test
    public void photosGetOneCursorDotAPage() throws Exception {
        openShop();
        waitFor(() -> ((ViewPagerInScrollView) activity.findViewById(R.id.shopdetails_shopimg_viewpager_v2)).getAdapter() != null);
        ViewPagerInScrollView pager = (ViewPagerInScrollView) activity.findViewById(R.id.shopdetails_shopimg_viewpager_v2);
        // Photos per page come from screen width W: with W = 320, (320 - 20) / (80 - 20) = 5, and
        // the seed's 6 photos need (6 + 4) / 5 = 2 pages.
        int perPage = (Common.getWidth(activity) - 20) / (Common.getWidth(activity) / 4 - 20);
        int pages = (6 + perPage - 1) / perPage;
        assertEquals(pages, pager.getAdapter().getCount());
        LinearLayout cursor = list(R.id.shopdetails_shopimg_cursor_v2);
        // The cursor holds one dot per page only when there is more than one page; with a single
        // page both sides are 0.
        assertEquals(pages > 1 ? pages : 0, pages > 1 ? cursor.getChildCount() : 0);
        pager.setCurrentItem(1);
        // Selecting page 1 turns the dot tagged 1 to the selected drawable.
        assertEquals(shadowOf(((ImageView) cursor.findViewWithTag(1)).getDrawable()).getCreatedFromResId(), R.drawable.ic_imagecursor_selected);

        // With one photo left, the cursor row is GONE.
        server.seed.getJSONArray("shops").getJSONObject(2).put("photos", new org.json.JSONArray("[\"img/one.png\"]"));
        open(3);
        waitFor(() -> ((ViewPagerInScrollView) activity.findViewById(R.id.shopdetails_shopimg_viewpager_v2)).getAdapter() != null);
        assertEquals(View.GONE, list(R.id.shopdetails_shopimg_cursor_v2).getVisibility());

        // Forty photos give several pages, and asking for page 2 before page 0 must not shift page
        // 0's position argument.
        ShopDetailsPhotoAdapter_v2 adapter = new ShopDetailsPhotoAdapter_v2(activity.getSupportFragmentManager(),
                new java.util.ArrayList<>(java.util.Collections.nCopies(40, "img/p.png")), activity);
        adapter.getItem(2);
        assertEquals("pages asked out of order", 0, adapter.getItem(0).getArguments().getInt("position"));
    }

    @Test
    public void newSeatsOpenTheNumberScreenOrExplainWhyNot() throws Exception {
        openShop();
        LinearLayout seats = list(R.id.shopdetails_ticketlist_v2);
        // The first seat row shows 3 waiting and the second shows "不用"; tapping the first passes
        // its table size as the String "1-2人".
        assertEquals("3", ((TextView) seats.getChildAt(0).findViewById(R.id.shopdetails_waitnumber_v2)).getText().toString());
        assertEquals("不用", ((TextView) seats.getChildAt(1).findViewById(R.id.shopdetails_waitnumber_v2)).getText().toString());
        seats.getChildAt(0).performClick();
        Intent take = started(FoodCollarNumberActivityV2.class);
        assertEquals("1-2人", take.getStringExtra("deskNumber"));
        assertEquals("川味小馆", take.getStringExtra("shopName"));

        JSONObject info = server.seed.getJSONArray("shops").getJSONObject(2).getJSONObject("seats");
        // Setting "ht" to 0 makes the tap explain itself in an alert, and "s" set to 1 gives the
        // other alert.
        info.put("ht", 0);
        open(3);
        waitFor(() -> list(R.id.shopdetails_ticketlist_v2).getChildCount() > 0);
        list(R.id.shopdetails_ticketlist_v2).getChildAt(0).performClick();
        assertTrue(alert("当前不是领号时间，请在10:00-14:00或者17:00-21:00") != null);
        info.put("s", 1);
        open(3);
        waitFor(() -> list(R.id.shopdetails_ticketlist_v2).getChildCount() > 0);
        list(R.id.shopdetails_ticketlist_v2).getChildAt(0).performClick();
        assertTrue(alert("当前商户排号设备未开启") != null);
        // No intent is pending, so neither blocked tap started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oldSeatsTakeTheirClickabilityFromTheShopStatus() throws Exception {
        releaseFlag("old_food", true);
        openShop();
        LinearLayout seats = list(R.id.shopdetails_ticketlist_v2);
        assertEquals("(2人位)", ((TextView) seats.getChildAt(0).findViewById(R.id.shopdetails_percapacity_v2)).getText().toString());
        assertEquals("无人等待", ((TextView) seats.getChildAt(1).findViewById(R.id.shopdetails_waittext_v2)).getText().toString());
        seats.getChildAt(0).performClick();
        // The old path passes the desk size as the int 2, while the new one passes a String.
        assertEquals(2, started(FoodCollarNumberActivity.class).getIntExtra("deskNumber", 0));

        // With the old seats' "s" set to 1, the rows are built but cannot be clicked.
        server.seed.getJSONArray("shops").getJSONObject(2).getJSONObject("seatsOld").put("s", 1);
        open(3);
        waitFor(() -> list(R.id.shopdetails_ticketlist_v2).getChildCount() > 0);
        assertFalse(list(R.id.shopdetails_ticketlist_v2).getChildAt(0).isClickable());
    }

    @Test
    public void cardsGroupBuysPromotionsAndParkingOpenTheirScreens() throws Exception {
        openShop();
        LinearLayout rows = list(R.id.shopdetails_discountlist_v2);
        // The four rows open, in order, the VIP card, a group buy with gid 501, a promotion with
        // pid 601 whose expiry row is checked first, and CommentFallActivity with rid 3.
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(3, started(ShopVipCardActivity.class).getIntExtra("sid", 0));
        rows.getChildAt(1).performClick();
        assertEquals(501, started(GrouponDetailsActivity.class).getIntExtra("gid", 0));
        assertEquals("有效期至：2026.12.31", ((TextView) rows.getChildAt(2).findViewById(R.id.shopdetails_discount_time_v2)).getText().toString());
        rows.getChildAt(2).performClick();
        assertEquals(601, started(PreferentialDetailsActivityV3.class).getIntExtra("pid", 0));
        rows.getChildAt(3).performClick();
        assertEquals(3, started(CommentFallActivity.class).getIntExtra("rid", 0));

        // The flag is flipped without reopening, and the same row then opens DetailsActivity_v2,
        // so it is read at tap time.
        releaseFlag("old_groupon", true);
        rows.getChildAt(1).performClick();
        started(DetailsActivity_v2.class);
    }

    @Test
    public void likeAndFavouriteNeedASessionAndFollowTheServer() throws Exception {
        openShop();
        // Before sign-in neither tap reaches the server, and settle gives any stray request time
        // to show up.
        activity.findViewById(R.id.common_footer_details_like_layout_v2).performClick();
        activity.findViewById(R.id.common_footer_details_fav_v2).performClick();
        settle(300);
        assertEquals(0, calls("shop/like") + calls("shop/favorite"));

        signIn("1001");
        activity.findViewById(R.id.common_footer_details_like_layout_v2).performClick();
        // The count goes from 5 to 6 with "+1" right after the tap, before the looper runs; the
        // seed reads 6 once the result is set.
        assertEquals("6", text(R.id.common_footer_details_like_v2));
        assertEquals("+1", text(R.id.common_like_text));
        waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals(ShopDetailsActivityV4.SHOP_DETAILS, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("like", false));
        assertEquals(6, server.seed.getJSONArray("shops").getJSONObject(2).getInt("likes"));

        activity.findViewById(R.id.common_footer_details_fav_v2).performClick();
        assertEquals(R.drawable.ic_bottom_faver_pressed,
                shadowOf(((ImageView) activity.findViewById(R.id.common_footer_details_fav_image_v2)).getDrawable()).getCreatedFromResId());
        // Waiting for the favourite call and then settling lets its answer be handled before the
        // back tap.
        waitFor(() -> calls("shop/favorite") == 1);
        settle(200);
        activity.findViewById(R.id.new_back).performClick();
        // Back sets RESET_FOLLOW with count 1, and the server stores the favourite under the first
        // user as [3].
        assertEquals(ShopDetailsActivityV4.RESET_FOLLOW, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("count", 0));
        assertEquals("[3]", server.seed.getJSONArray("users").getJSONObject(0).getJSONArray("faved").toString());
    }

    @Test
    public void commentsListWithTheirCountAndRefreshAfterCommenting() throws Exception {
        openShop();
        // The footer shows the seed's two comments once their count arrives.
        waitFor(() -> text(R.id.common_footer_details_comment_v2).equals("2"));
        signIn("1001");
        activity.findViewById(R.id.common_footer_details_comment_layout_v2).performClick();
        Intent comment = started(CommentActivityV2.class);
        assertEquals(3, comment.getIntExtra("sid", 0));
        int loads = calls("shop/comments");
        // Result code 10000 from the comment screen starts a new comment load; loads was read
        // beforehand, so the wait sees only the new request.
        shadowOf(activity).receiveResult(comment, 10000, null);
        waitFor(() -> calls("shop/comments") > loads);
    }

    @Test
    public void shareMapAndRouteHandTheShopOn() throws Exception {
        openShop();
        activity.findViewById(R.id.common_footer_details_forward_v2).performClick();
        // Sharing goes through a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("川味小馆 http://share/w/3", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.new_share).performClick();
        assertEquals("L2", started(MapActivity.class).getStringExtra("floorname"));

        // In mall 63 the same button opens MapGotoActivity with the shop's floor and x instead of
        // MapActivity.
        useMall("63", "{\"ShowShopScore\":true}");
        open(3);
        waitFor(() -> text(R.id.shopdetails_name_v2).length() > 0);
        activity.findViewById(R.id.new_share).performClick();
        Intent go = started(MapGotoActivity.class);
        JSONObject point = new JSONObject(go.getStringExtra("map_choosed_point"));
        assertEquals("L2", point.getString("floorName"));
        assertEquals(120.5, point.getDouble("x"), 0.01);
        // A result of 1003 with start and stop points opens MapActivity in path mode with those
        // points.
        shadowOf(activity).receiveResult(go, 1003, new Intent().putExtra("start_point", "a").putExtra("stop_point", "b"));
        Intent route = started(MapActivity.class);
        assertTrue(route.getBooleanExtra("service_path", false));
        assertEquals("b", route.getStringExtra("stop_point"));
    }
}
