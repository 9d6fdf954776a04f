package com.garravio.mallcoo.shop.v3.model;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.ParamUtils;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.Map;

/**
 * Loads the shop categories of the mall.
 */
public class CategoryDataSource implements TasksDataSource {

    public void getData(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        excute(new StringRequest(Request.Method.POST, Constant.GET_SHOP_CATEGORY, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = ParamUtils.getSystemParams(-1, new ArrayMap<String, String>());
                map.put("_sg", ParamUtils.getSignature(ParamUtils.parseMap(map), Constant.GET_SHOP_CATEGORY));
                return map;
            }
        });
    }

    @Override
    public void excute(Request<?> request) {
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
