/*
 * Asks for one shop's base info by its id, with the system params, and leaves parsing and delivery
 * to the caller's ResponseHandler typed to ShopDeatilApiEntity. Each request is tagged with this
 * instance, so cancel stops every request it started.
 */
package com.garravio.mallcoo.shop.v3.model;

import android.support.v4.util.ArrayMap;

import com.android.volley.Request;
import com.garravio.mallcoo.entity.ShopDeatilApiEntity;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

import java.util.Map;

/**
 * Loads the base info of one shop.
 */
public class ShopDeatilDataSource implements TasksDataSource {
    private final int shopId;

    public ShopDeatilDataSource(int shopId) {
        this.shopId = shopId;
    }

    public void getShopBaseInfo(ResponseHandler<ShopDeatilApiEntity> responseHandler) {
        Map<String, String> map = new ArrayMap<>();
        // The id is sent as text, so 42 sends sid "42".
        map.put("sid", shopId + "");
        GsonRequest request = new GsonRequest.Builder().needSystemParams().params(map).url(Constant.GET_SHOPBASEINFO_V2).build();
        request.setResponseHandler(responseHandler);
        excute(request);
    }

    @Override
    public void excute(Request<?> request) {
        // The tag is set before queueing so that cancelByTag(this) can find the request.
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
