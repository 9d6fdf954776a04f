/*
 * Wraps one endpoint, GET_ICE_INFORMATION_FOR_STUDENT, behind three typed getters. Each getter
 * only sets the "type" parameter (course 1, identity 2, VIP 3) and supplies the caller's handler.
 * Every request is tagged with this instance, so cancel drops all pending requests made through it
 * at once.
 */
package com.garravio.mallcoo.wxc.model;

import android.support.v4.util.ArrayMap;

import com.garravio.mallcoo.entity.CourseApiEntity;
import com.garravio.mallcoo.entity.IdentityInfoApiEntity;
import com.garravio.mallcoo.entity.VipInfoApiEntity;
import com.garravio.mallcoo.shop.v3.model.TasksDataSource;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.android.volley.Request;

import java.util.Map;

public class IceInformationDataSocrce implements TasksDataSource {

    /**
     * The handler is wildcard-typed so the three getters can share this body; the value returned
     * by each getter depends on the handler type that getter accepts.
     */
    private void getData(int type, ResponseHandler<?> responseHandler) {
    	Map<String, String> map = new ArrayMap<String, String>();
        // The integer becomes a string because the parameter map is String to String, so 2 is sent
        // as "2".
        map.put("type", type + "");
        GsonRequest gsonRequest = new GsonRequest.Builder().needSystemParams()
                .params(map)
                .url(Constant.GET_ICE_INFORMATION_FOR_STUDENT)
                .build();
        gsonRequest.setResponseHandler(responseHandler);
        excute(gsonRequest);
    }

    public void getCourseInfo(ResponseHandler<CourseApiEntity> responseHandler) {
        getData(1, responseHandler);
    }

    public void getIdentityInfo(ResponseHandler<IdentityInfoApiEntity> responseHandler) {
        getData(2, responseHandler);
    }

    public void getVipInfo(ResponseHandler<VipInfoApiEntity> responseHandler) {
        getData(3, responseHandler);
    }

    @Override
    public void excute(Request<?> request) {
        // This tag is what cancelByTag matches in cancel; without it, cancel would not reach these
        // requests.
        request.setTag(this);
        RestUtil.getInstance().excute(request);
    }

    @Override
    public void cancel() {
        RestUtil.getInstance().cancelByTag(this);
    }
}
