/*
 * Checks the sort-order list of SequenceFragmentV2 against the mall config stored by useMall, and
 * the delayed delivery of the picked row. show hosts a new fragment whose callback stores the
 * chosen row's JSON in `picked`. rows renders the list as "|"-terminated labels, with * on the row
 * whose check is visible.
 */
package com.garravio.mallcoo.shop.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.fragment.SequenceFragmentV2;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class SequenceFragmentV2Test extends AppTest {
    private final AtomicReference<JSONObject> picked = new AtomicReference<>();

    private SequenceFragmentV2 show(String config) throws Exception {
        useMall("100", config);
        SequenceFragmentV2 fragment = new SequenceFragmentV2(new SequenceFragmentV2.IItmeClickCallBackListener() {
            @Override
            public void onItmeClickCallBackListener(JSONObject jsonObject) {
                picked.set(jsonObject);
            }
        });
        host(fragment);
        return fragment;
    }

    private static String rows(SequenceFragmentV2 fragment) {
        LinearLayout list = (LinearLayout) fragment.getView().findViewById(R.id.sequence);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(row.findViewById(R.id.check).getVisibility() == View.VISIBLE ? "*" : "")
                    .append(((TextView) row.findViewById(R.id.tag)).getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void theRowsFollowTheMallConfig() throws Exception {
        // With no stored config neither optional row appears. IndoorLocation adds 距离最近 and
        // ShowShopScore adds 评价最高, both right after 默认排序, and 默认排序 starts checked.
        assertEquals("no config stored yet", "*默认排序|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|", rows(show(null)));
        assertEquals("*默认排序|距离最近|评价最高|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|",
                rows(show("{\"IndoorLocation\":true,\"ShowShopScore\":true}")));
        assertEquals("*默认排序|距离最近|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|",
                rows(show("{\"IndoorLocation\":true,\"ShowShopScore\":false}")));
        assertEquals("*默认排序|评价最高|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|",
                rows(show("{\"IndoorLocation\":false,\"ShowShopScore\":true}")));
        assertEquals("*默认排序|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|",
                rows(show("{\"IndoorLocation\":false,\"ShowShopScore\":false}")));
    }

    @Test
    public void aTapMovesTheCheckAndHandsTheRowOnLater() throws Exception {
        SequenceFragmentV2 fragment = show("{\"IndoorLocation\":false,\"ShowShopScore\":true}");
        ((LinearLayout) fragment.getView().findViewById(R.id.sequence)).getChildAt(3).performClick();
        // In this config only 评价最高 was added, so row 3 is 团购优先. The check moves at once, but the
        // callback fires only after a delay, so `picked` is null until settle(150). The row's JSON
        // then carries tag "6".
        assertEquals("默认排序|评价最高|优惠商家优先|*团购优先|会员卡优先|名称A-Z|名称Z-A|", rows(fragment));
        assertNull(picked.get());
        settle(150);
        assertEquals("6", picked.get().optString("tag"));

        picked.set(null);
        // setSequenceSelect moves the check to 评价最高 without calling the callback, even after the
        // same delay.
        fragment.setSequenceSelect();
        settle(150);
        assertEquals("默认排序|*评价最高|优惠商家优先|团购优先|会员卡优先|名称A-Z|名称Z-A|", rows(fragment));
        assertNull(picked.get());
    }
}
