/*
 * Starts one request per part of the user centre and routes each decoded answer to its own
 * UserInfoView callback. All requests go through post, which tags them with this presenter, so
 * onStop cancels whatever this presenter still has in flight. onCreate, onStart and onPause do
 * nothing. attachView must be called before any answer can arrive, since each handler uses the
 * view field directly.
 */
package com.garravio.mallcoo.userv3.presenter;

import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.userv3.entity.CheckinRecodeApiEntity;
import com.garravio.mallcoo.userv3.entity.MyMallCardApiEntity;
import com.garravio.mallcoo.userv3.entity.MyPageAllCountsEntity;
import com.garravio.mallcoo.userv3.entity.NoticeFavoriteAndCheckinCountEntity;
import com.garravio.mallcoo.userv3.entity.UnbindMallCardEntity;
import com.garravio.mallcoo.userv3.entity.UserInfoEntity;
import com.garravio.mallcoo.userv3.views.UserInfoView;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

/**
 * Loads the user centre's data and hands each answer to the attached UserInfoView.
 */
public class UserDatePresenter implements Presenter {
    /**
     * Set only by attachView, and null until then.
     */
    private UserInfoView view;

    /** Posts a signed request tagged with this presenter, so that onStop cancels it. */
    @SuppressWarnings("unchecked")
    static void post(Object tag, String url, ResponseHandler<?> handler) {
        // The raw GsonRequest lets a handler of any answer type be set on it, which is why the
        // unchecked warning is suppressed.
        GsonRequest request = new GsonRequest.Builder().needSystemParams().url(url).build();
        request.setResponseHandler(handler);
        // cancelByTag matches on this tag. Passing another object here, as CodeDatePresenter does
        // with itself, ties the request to that object's onStop instead.
        request.setTag(tag);
        // The request is handed to the shared RestUtil queue, so it outlives this call and runs
        // after post returns.
        RestUtil.getInstance().excute(request);
    }

    public void getUserInfo() {
        post(this, Constant.USER_INFO_CACHE, new ResponseHandler<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response) {
                view.showUserInfo(response);
            }
        });
    }

    public void getMyMallCardInfo() {
        post(this, Constant.GET_MY_MALL_CARD, new ResponseHandler<MyMallCardApiEntity>() {
            @Override
            public void onResponse(MyMallCardApiEntity response) {
                view.getMymallcardInfo(response);
            }
        });
    }

    public void getCheckinRecodeInfo() {
        post(this, Constant.GET_CHECKIN_RECORD, new ResponseHandler<CheckinRecodeApiEntity>() {
            @Override
            public void onResponse(CheckinRecodeApiEntity response) {
                view.checkinRecodeListInfo(response);
            }
        });
    }

    public void getNoticeFavoriteAndCheckinCountInfo() {
        post(this, Constant.GET_NOTICE_FAVORITE_CHECKIN_COUNT, new ResponseHandler<NoticeFavoriteAndCheckinCountEntity>() {
            @Override
            public void onResponse(NoticeFavoriteAndCheckinCountEntity response) {
                view.getNoticeFavoriteAndCheckinCountInfo(response);
            }
        });
    }

    public void getMyPageAllCountsInfo() {
        post(this, Constant.GET_MY_PAGE_ALL_COUNTS, new ResponseHandler<MyPageAllCountsEntity>() {
            @Override
            public void onResponse(MyPageAllCountsEntity response) {
                view.getMyPageAllCountsInfo(response);
            }
        });
    }

    public void unBindMallCardInfo() {
        post(this, Constant.UNBIND_MALL_CARD, new ResponseHandler<UnbindMallCardEntity>() {
            @Override
            public void onResponse(UnbindMallCardEntity response) {
                view.getUnbindMallCardInfo(response);
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Cancelling by this tag stops every request still pending from post(this, ...). Volley
        // does not deliver a cancelled request's response, so no handler reaches a view that is
        // stopping.
        RestUtil.getInstance().cancelByTag(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void attachView(View v) {
        // A view that is not a UserInfoView throws ClassCastException here, as in
        // CodeDatePresenter.
        view = (UserInfoView) v;
    }
}
