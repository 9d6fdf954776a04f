/*
 * Lets the user pick one of several member cards passed in the "data" extra as a JSON array, then
 * binds the chosen card. The array is the single source of selection state: each card's "s" field
 * marks the chosen one, the first card is preselected, and every tap rewrites "s" across the array
 * and rebuilds all rows. The next button sends the chosen card's CardNo and Mobile, taken from its
 * "ov" list, as "mcSetting" through WebAPI with system parameters. When the reply's result is 1
 * and a mall setting is stored, the activity returns CARD_BIND with the reply's sr, wr, wu and au
 * and finishes.
 */
package com.garravio.mallcoo.vipcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseFragmentActivity;
import com.garravio.mallcoo.data.WxcModifyVipInfoData;
import com.garravio.mallcoo.db.MallSettingDB;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.user.action.UserActions;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallVipBindActivityV3 extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Passed to setResult as the result code on a successful bind, not used as a request code.
     */
    public static final int CARD_BIND = 1911;
    private Header header;
    private LinearLayout mList;
    private ImageLoader imageLoader;
    private McTextView next;
    private LoadingDialog dialog;
    // Stays empty when the "data" extra is missing or no card list, so no card can be chosen.
    private JSONArray jsonArray = new JSONArray();
    private String data = "";
    /**
     * The card that bind sends; set to the first card on start and to the tapped card afterwards,
     * and null when there is no card at index 0.
     */
    private JSONObject submitJsonObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_vip_register_or_bind_v3);
        getIntent().getStringExtra("phone");
        // May be null; TextUtils.isEmpty covers both null and "" before parsing.
        data = getIntent().getStringExtra("data");
        imageLoader = DownImage.getInstance(this).getImageLoader();
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonArray = new JSONArray(data);
                // Preselects the first card so next works without a tap; for "[]" optJSONObject(0)
                // gives null and bind shows the choose-a-card toast. A JSONException from the
                // constructor leaves jsonArray as the initial empty array.
                submitJsonObject = jsonArray.optJSONObject(0);
                modifyJsonArray(0, jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // getViews must run before init, because init fills mList.
        getViews();
        init();
    }

    /**
     * Marks one card as chosen: for 4 cards and index 2 the "s" values become 0, 0, 1, 0, and
     * index -1 or an index past the end sets them all to 0. The array is edited in place and
     * returned as is. Every element must be a JSON object, since optJSONObject gives null
     * otherwise and put then throws an uncaught NullPointerException.
     */
    private JSONArray modifyJsonArray(int index, JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (index != -1 && index == i) {
                    jsonObject.put("s", 1);
                } else {
                    jsonObject.put("s", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    private void getViews() {
        header = (Header) findViewById(R.id.header);
        header.setLeftClickListener(this);
        header.setHeaderText(getResources().getString(R.string.mall_vip_register_or_bind_activity_v2_bind_member_card));
        mList = (LinearLayout) findViewById(R.id.list);
        next = (McTextView) findViewById(R.id.next);
        next.setOnClickListener(this);
    }

    private void init() {
        // Rebuilds every row from scratch on each call, so the selection icons always follow the
        // current "s" values.
        mList.removeAllViews();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            View view = LayoutInflater.from(this).inflate(R.layout.user_vip_card_bind_item_v3, null);
            final FrameLayout cardFra = (FrameLayout) view.findViewById(R.id.card_fra);
            McTextView cardRating = (McTextView) view.findViewById(R.id.card_rating);
            McTextView cardNumber = (McTextView) view.findViewById(R.id.card_number);
            ImageView bindImg = (ImageView) view.findViewById(R.id.bind_img);
            if (jsonObject.optInt("s") == 1) {
                bindImg.setImageResource(R.drawable.ic_vip_card_change_select_v3);
            } else {
                bindImg.setImageResource(R.drawable.ic_vip_card_change_unselect_v3);
            }
            // optString turns a JSON null into the text "null", which is skipped so that the
            // rating view keeps its layout text.
            if (!TextUtils.isEmpty(jsonObject.optString("ct")) && !jsonObject.optString("ct").equals("null")) {
                cardRating.setText(jsonObject.optString("ct"));
            }
            cardNumber.setText(jsonObject.optString("cn"));
            // The card is 13/19 of Common.getWidth wide and 3/5 as tall as it is wide: with a
            // width of 1080, valueW is about 56.84, w is 738, valueH is 147.6 and h is 442, each
            // truncated by the int cast.
            float valueW = Common.getWidth(this) / 19f;
            final int w = (int) (13 * valueW);
            final float valueH = w / 5.0f;
            final int h = (int) (3 * valueH);
            cardFra.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            // On a load error the card keeps its layout background; a loaded bitmap is given
            // rounded corners before it becomes the background.
            DownImage.getInstance(this).batchDownloadImg(imageLoader, jsonObject.optString("bgi"), w, h, new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        Bitmap bitmap = Common.GetRoundedCornerBitmap(MallVipBindActivityV3.this, response.getBitmap());
                        cardFra.setBackground(new BitmapDrawable(bitmap));
                    }
                }
            });
            // The row's id is its array index, 0 to length minus 1, which the click listener reads
            // back to find the card.
            view.setId(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection, then the "s" flags, then the rebuild, so the new rows show the
                    // new choice.
                    submitJsonObject = jsonArray.optJSONObject(v.getId());
                    modifyJsonArray(v.getId(), jsonArray);
                    init();
                }
            });

            mList.addView(view);
        }
    }

    /**
     * Scans the "ov" list of {"n", "v"} pairs and keeps only CardNo and Mobile, with a later
     * duplicate overwriting an earlier one; for example
     * [{"n":"CardNo","v":"A1"},{"n":"Name","v":"B"}] gives {"CardNo":"A1"}. With no match it
     * returns "{}", which is not empty, and only a JSONException gives "". A missing "ov" makes
     * array null, and length() then throws NullPointerException.
     */
    private String getCardInfo(JSONArray array) {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < array.length(); i++) {
                if (array.getJSONObject(i).optString("n").equals("CardNo"))
                    json.put("CardNo", array.getJSONObject(i).optString("v"));
                else if (array.getJSONObject(i).optString("n").equals("Mobile"))
                    json.put("Mobile", array.getJSONObject(i).optString("v"));
            }
            result = json + "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Requires a chosen card; without one it only shows a toast and sends nothing.
     */
    private void bind() {
        if (submitJsonObject == null) {
            Toast.makeText(this, R.string.user_vip_card_bind_activity_choose_vip_card, Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> map = new HashMap<>();
            String value = getCardInfo(submitJsonObject.optJSONArray("ov"));
            Common.println("value = " + value);
            // An empty value comes only from a JSONException in getCardInfo; in that case nothing
            // is sent and no message is shown.
            if (!TextUtils.isEmpty(value)) {
                map.put("mcSetting", value);
                Common.uploadBehavior(this, UserActions.UserActionEnum.MallCardBindCardAdd,
                        getClass().toString().replace("class ", ""));

                // The cancelable dialog's listener closes it and asks WebAPI to cancel calls
                // tagged with the bind URL.
                dialog = new LoadingDialog();
                dialog.progressDialogShowIsCancelable(this, getResources().getString(R.string.mall_vip_bind_fragment_v4_binding), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.progressDialogClose();
                        WebAPI.getInstance(MallVipBindActivityV3.this).cancelAllByTag(Constant.BIND_VIP_CARD_V3);
                    }
                });
                // The four-argument requestPost adds system parameters and the signature, with mid
                // -1.
                WebAPI.getInstance(MallVipBindActivityV3.this).requestPost(Constant.BIND_VIP_CARD_V3, map,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                dialog.progressDialogClose();
                                Common.println(response);
                                try {
                                    final JSONObject jObj = new JSONObject(response);
                                    // Only m equal to 1 leads anywhere here; any other value
                                    // leaves the activity open with the dialog already closed.
                                    CheckCallback.checkHttpResult(MallVipBindActivityV3.this, jObj, new CheckCallback.IHttpResultListener() {
                                        @Override
                                        public void onHttpResultListener(int m) {
                                            if (m == 1) {
                                                // The bind counts as complete only if a mall setting
                                                // is stored locally; otherwise the user sees the
                                                // configuration message and stays on this screen.
                                                JSONObject jo = new MallSettingDB(MallVipBindActivityV3.this).getMallSetting();
                                                if (jo == null) {
                                                    Toast.makeText(MallVipBindActivityV3.this,
                                                            getResources().getString(R.string.mall_vip_bind_fragment_v4_member_card_configure_info),
                                                            Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(MallVipBindActivityV3.this, getResources().getString(R.string.mall_vip_bind_fragment_v4_bind_success),
                                                            Toast.LENGTH_SHORT).show();
                                                    String sr = jObj.optString("sr");
                                                    String wr = jObj.optString("wr");
                                                    String wu = jObj.optString("wu");
                                                    String au = jObj.optString("au");
                                                    Intent intent = new Intent();
                                                    intent.putExtra("sr", sr);
                                                    intent.putExtra("wr", wr);
                                                    intent.putExtra("wu", wu);
                                                    intent.putExtra("au", au);
                                                    // The extras are the reply's optString values, so
                                                    // any that is missing arrives as "".
                                                    setResult(CARD_BIND, intent);
                                                    // Stored as the string "true", not as a boolean.
                                                    WxcModifyVipInfoData.setFlag(MallVipBindActivityV3.this, "true");
                                                    finish();
                                                }
                                            }
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    dialog.progressDialogClose();
                                }
                            }

                        }, new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Failures, including the NoConnectionError sent while offline,
                                // only close the dialog; no message is shown.
                                dialog.progressDialogClose();
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // new_back is expected to come from the header, whose left click listener was set to this
        // activity in getViews.
        if (v.getId() == R.id.new_back) {
            finish();
        } else if (v.getId() == R.id.next) {
            bind();
        }
    }


}
