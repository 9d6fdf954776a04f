/*
 * Hosts FloorFragmentV2 in an activity and reads its state back from the rendered floor and area
 * lists and from the callbacks logged in `heard`. load attaches the logging listener, hosts the
 * fragment and blocks until floorListLoadingComplete fires, so tests that use it start from a
 * built list. rows flattens a list to a space-separated string in which * marks the row whose
 * check or arrow is visible, so one assertion covers the whole selection. The HaveBlock flag in
 * the config given to useMall switches between the plain floor list and the area-plus-floor
 * layout.
 */
package com.garravio.mallcoo.shop.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.AppTest;
import com.garravio.mallcoo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FloorFragmentV2Test extends AppTest {
    /**
     * The callback log, in arrival order. Entries such as "click 0 L1" or "park null" encode the
     * arguments so assertions can match exact strings.
     */
    private final List<String> heard = new ArrayList<>();
    private final FloorFragmentV2.IFloorListCallBackListener listener = new FloorFragmentV2.IFloorListCallBackListener() {
        @Override
        public void floorListLoadingComplete() {
            heard.add("complete");
        }

        @Override
        public void floorListItemClickCallBack(String floorAreaName, int floorAreaID, JSONObject selectObj) {
            heard.add("click " + floorAreaID + " " + selectObj.optString("Name"));
        }

        @Override
        public void dataReadyAndGetDefaultParkFloor(JSONObject selectObj) {
            // A null selection is logged as "park null", which is how the hasShop test sees that
            // no parking floor was offered.
            heard.add("park " + (selectObj == null ? null : selectObj.optString("Name")));
        }
    };

    private FloorFragmentV2 load(boolean isAllTag, boolean hasShop) throws Exception {
        FloorFragmentV2 fragment = FloorFragmentV2.newInstace(isAllTag, hasShop);
        fragment.setListener(listener);
        host(fragment);
        waitFor(() -> heard.contains("complete"));
        return fragment;
    }

    /**
     * For R.id.floor, selection is read from check_right and the name from floor_name_right. Any
     * other id is read as the area list, using arrow_left and area_name_left.
     */
    private static String rows(FloorFragmentV2 fragment, int listId) {
        LinearLayout list = (LinearLayout) fragment.getView().findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(listId == R.id.floor ? R.id.floor_name_right : R.id.area_name_left);
            View mark = row.findViewById(listId == R.id.floor ? R.id.check_right : R.id.arrow_left);
            sb.append(mark.getVisibility() == View.VISIBLE ? "*" : "").append(name.getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void floorsLoadWithAllFirstAndATapReportsTheFloor() throws Exception {
        useMall("100", "{\"HaveBlock\":false}");
        FloorFragmentV2 fragment = load(true, false);
        // isAllTag true puts 全部 first and selects it, and the default parking floor reported is
        // B1.
        assertEquals("*全部 B1 L1 L2 L3", rows(fragment, R.id.floor));
        assertTrue(heard.contains("park B1"));

        LinearLayout floors = (LinearLayout) fragment.getView().findViewById(R.id.floor);
        // Child 2 is L1 because child 0 is 全部. The check moves at once, but the click callback,
        // with area id 0 since there are no areas, only arrives after settle(150).
        floors.getChildAt(2).performClick();
        assertEquals("全部 B1 *L1 L2 L3", rows(fragment, R.id.floor));
        assertFalse(heard.contains("click 0 L1"));
        settle(150);
        assertTrue(heard.contains("click 0 L1"));

        // Selection works by floor id, not row index: id 3 is L2 and id 4 is L3. An unknown id
        // such as 99 gives null, and id 1 counts as a parking floor while id 2 does not.
        fragment.setSelectFloor(3);
        assertEquals("全部 B1 L1 *L2 L3", rows(fragment, R.id.floor));
        assertEquals("L2", fragment.getFloorNameByFloorId(3));
        assertEquals("L3", fragment.getFloorJsonObjectByFloorId(4).optString("Name"));
        assertNull(fragment.getFloorJsonObjectByFloorId(99));
        assertTrue(fragment.isParkFloor(1));
        assertFalse(fragment.isParkFloor(2));
    }

    @Test
    public void withHasShopOnlyShopFloorsStay() throws Exception {
        useMall("100", "{\"HaveBlock\":false}");
        // With isAllTag false there is no 全部 row, and hasShop keeps only L1 and L2. No parking
        // floor remains, so the park callback receives null.
        assertEquals("*L1 L2", rows(load(false, true), R.id.floor));
        assertTrue(heard.contains("park null"));
    }

    @Test
    public void aFailedResultCheckLeavesTheListAsItWas() throws Exception {
        useMall("999", "{\"HaveBlock\":false}");
        // load is not used here because it waits for a completion callback that a failed result
        // never sends. The toast text is the only sign that the answer was handled.
        FloorFragmentV2 fragment = FloorFragmentV2.newInstace(true, false);
        fragment.setListener(listener);
        host(fragment);
        waitFor(() -> "商场不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", rows(fragment, R.id.floor));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void areasListTheirFloorsAndATapOnAnAreaShowsItsFloors() throws Exception {
        // Mall "101" with HaveBlock true gives two areas. Selecting floor id 12 moves the area
        // arrow to 场内 and checks F2 inside it.
        useMall("101", "{\"HaveBlock\":true}");
        FloorFragmentV2 fragment = load(false, false);
        fragment.setSelectFloor(12);
        assertEquals("*场内 场外", rows(fragment, R.id.area));
        assertEquals("F1 *F2", rows(fragment, R.id.floor));
        assertEquals("F1", fragment.getFloorNameByFloorId(11));

        ((LinearLayout) fragment.getView().findViewById(R.id.area)).getChildAt(1).performClick();
        // Tapping the second area swaps the floor list to P1 and S1 with none checked, and reports
        // P1 as its parking floor.
        assertEquals("场内 *场外", rows(fragment, R.id.area));
        assertEquals("P1 S1", rows(fragment, R.id.floor));
        assertTrue(heard.contains("park P1"));

        // Floor id 21 belongs to the second area, so tapping that area again opens its list with
        // P1 already checked.
        fragment.setSelectFloor(21);
        ((LinearLayout) fragment.getView().findViewById(R.id.area)).getChildAt(1).performClick();
        assertEquals("a floor of the second area", "*P1 S1", rows(fragment, R.id.floor));
    }

    @Test
    public void leavingBeforeTheFloorsArriveIsQuiet() throws Exception {
        useMall("100", "{\"HaveBlock\":false}");
        FloorFragmentV2 fragment = FloorFragmentV2.newInstace(true, false);
        fragment.setListener(listener);
        // The fragment is removed synchronously before the floors arrive. The late answer must
        // still reach the listener without throwing.
        host(fragment).getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> heard.contains("complete"));
    }
}
