/*
 * Parses a Volley string response as JSON and, when its "m" field is 1, converts it to a category
 * list with only the first entry checked. It then passes the list to onSuccess, an empty hook that
 * subclasses override to receive it.
 */
package com.garravio.mallcoo.shop.v3.callback;

import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.entity.util.JsonUtills;
import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListener implements Response.Listener<String> {

    protected void onSuccess(List<CategoryEntity> listData) {//作为回调
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when "m" is absent or not numeric, so such responses skip onSuccess
            // silently.
            boolean success = json.optInt("m") == 1;
            if (success) {
                List<CategoryEntity> listData = JsonUtills.convert2CategoryList(json);

                // Clearing every flag first makes sure exactly one entry ends up checked.
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setChecked(false);
                }

                // Guards get(0) so an empty list still reaches onSuccess, with nothing checked.
                if (!listData.isEmpty()) {
                    listData.get(0).setChecked(true);
                }

                onSuccess(listData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
