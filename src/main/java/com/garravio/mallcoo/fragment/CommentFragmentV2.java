/*
 * Shows a shop's comments as plain text rows in a vertical LinearLayout built in code.
 * newInstanceForShop puts sid and shopName in the arguments. onCreateView reads them and calls
 * refresh, which posts sid. When CheckCallback rates the answer 1, it rebuilds the rows from the
 * "d" array and reports the array's length to the host activity if that is an IFragmentCallBack.
 * refresh needs onCreateView to have run first, since show writes into list.
 */
package com.garravio.mallcoo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.WebAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop's comments: it lists them and reports their count to a host that is an
 * IFragmentCallBack.
 */
public class CommentFragmentV2 extends Fragment {
    /**
     * Created in onCreateView; show clears and refills it on every checked answer.
     */
    private LinearLayout list;
    /**
     * Used only in the empty-list row. setShopName changes it without reloading, so the new name
     * shows on the next refresh that finds no comments.
     */
    private String shopName;

    public static CommentFragmentV2 newInstanceForShop(int sid, String shopName) {
        Bundle args = new Bundle();
        args.putInt("sid", sid);
        args.putString("shopName", shopName);
        CommentFragmentV2 fragment = new CommentFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        shopName = getArguments().getString("shopName");
        refresh();
        return list;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /** Loads the comments again. */
    public void refresh() {
        Map<String, String> map = new HashMap<>();
        // The id is sent as text, e.g. 12 becomes "12".
        map.put("sid", getArguments().getInt("sid") + "");
        WebAPI.getInstance(getActivity()).requestPost(Constant.GET_SHOP_COMMENTS, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The answer can arrive after the fragment has left its activity; isAdded keeps
                // show from running without an activity or resources.
                if (!isAdded()) return;
                try {
                    JSONObject json = new JSONObject(response);
                    // Rows change only on a result rated 1. Other codes, unparsable text or a
                    // missing "d" (getJSONArray throws) leave the old rows in place.
                    if (CheckCallback.checkHttpResult(getActivity(), json) == 1) show(json.getJSONArray("d"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    private void show(JSONArray comments) {
        list.removeAllViews();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject comment = comments.optJSONObject(i);
            // Each row has the "n" and "t" fields two spaces apart, then "c" on the next line; a
            // missing field shows as "".
            addRow(comment.optString("n") + "  " + comment.optString("t") + "\n" + comment.optString("c"));
        }
        // An empty array still gets one placeholder row, with the name left out when shopName is
        // null.
        if (comments.length() == 0) addRow("暂无" + (shopName == null ? "" : shopName) + "的评论");
        // The host gets the array's length, so it receives 0 even while the placeholder row is
        // shown.
        if (getActivity() instanceof IFragmentCallBack) ((IFragmentCallBack) getActivity()).CallBack(comments.length());
    }

    private void addRow(String text) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.dark_grey_text));
        // setPadding takes pixels, not density-independent units.
        row.setPadding(24, 16, 24, 16);
        list.addView(row);
    }
}
