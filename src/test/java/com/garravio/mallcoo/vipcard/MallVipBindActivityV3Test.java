/*
 * Runs the VIP card binding screen under Robolectric. Its input is a card list fetched through
 * VipCardUtil for a phone number, serialized to JSON and passed as the "data" extra. The tests
 * check that the first row starts selected and that clicking another row moves the selection
 * marker. Confirming with a mall setting present finishes with CARD_BIND, sets the modify flag and
 * changes the seeded user's card. Without the setting only a toast appears, and empty, null or
 * malformed data gives a toast asking for a card.
 */
package com.garravio.mallcoo.vipcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.data.WxcModifyVipInfoData;
import com.garravio.mallcoo.db.MallSettingDB;
import com.garravio.mallcoo.user.VipCardUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MallVipBindActivityV3Test extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity through its full lifecycle with the given string as the "data" extra; a
     * null argument still puts the key, with no value.
     */
    private MallVipBindActivityV3 open(String data) {
        return Robolectric.buildActivity(MallVipBindActivityV3.class, new Intent().putExtra("data", data)).setup().get();
    }

    /**
     * VipCardUtil reports through a listener, so the array is stored in an AtomicReference and
     * waitFor polls until it is set; the JSON text returned is what open expects.
     */
    private String cards() throws Exception {
        final AtomicReference<JSONArray> found = new AtomicReference<>();
        new VipCardUtil(context).getUserVipCardInfoByPhone("13800000002", new VipCardUtil.SelectVipCardListener() {
            @Override
            public void onSelectVipCardListener(JSONArray jsonArray) {
                found.set(jsonArray);
            }
        });
        waitFor(() -> found.get() != null);
        return found.get().toString();
    }

    /**
     * Selection is checked by the resource id the row's bind_img drawable was created from, not by
     * any view state.
     */
    private static int mark(MallVipBindActivityV3 activity, int row) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.list);
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.bind_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChosenCardIsBoundAndTheResultSet() throws Exception {
        signIn("1002");
        // Storing the setting with "iuc" set to 1 is what lets the bind go through; the second
        // test leaves it out and only gets a toast.
        new MallSettingDB(context).setMallSetting(new JSONObject("{\"iuc\":1}"));
        MallVipBindActivityV3 activity = open(cards());
        assertEquals(R.drawable.ic_vip_card_change_select_v3, mark(activity, 0));
        assertEquals(R.drawable.ic_vip_card_change_unselect_v3, mark(activity, 1));
        ((ViewGroup) activity.findViewById(R.id.list)).getChildAt(1).performClick();
        assertEquals(R.drawable.ic_vip_card_change_unselect_v3, mark(activity, 0));
        assertEquals(R.drawable.ic_vip_card_change_select_v3, mark(activity, 1));

        // Binding completes asynchronously, so the result code and intent are read only after the
        // activity is finishing.
        activity.findViewById(R.id.next).performClick();
        waitFor(activity::isFinishing);
        assertEquals(MallVipBindActivityV3.CARD_BIND, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("wu").endsWith("share/w/card"));
        assertEquals("true", WxcModifyVipInfoData.getFlag(context));
        // The second seeded user (index 1) must now carry the card number of the row chosen above.
        assertEquals("6600000003", server.seed.getJSONArray("users").getJSONObject(1).getJSONObject("card").getString("cn"));
    }

    @Test
    public void withoutAMallSettingItOnlyTellsSo() throws Exception {
        signIn("1002");
        MallVipBindActivityV3 activity = open(cards());
        activity.findViewById(R.id.next).performClick();
        waitFor(() -> "商场未配置会员卡信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("false", WxcModifyVipInfoData.getFlag(context));
    }

    @Test
    public void noCardToChooseAsksForOne() {
        // An empty array, a missing extra and unparsable JSON each leave no card to choose, so
        // each must give the same toast.
        for (String data : new String[] {"[]", null, "{oops"}) {
            MallVipBindActivityV3 activity = open(data);
            activity.findViewById(R.id.next).performClick();
            assertEquals("请选择要绑定的会员卡", ShadowToast.getTextOfLatestToast());
        }
    }
}
