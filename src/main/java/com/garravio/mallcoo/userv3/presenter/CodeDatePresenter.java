/*
 * Fetches the code for the card QR code through UserDatePresenter's shared post helper. It tags
 * the request with this presenter, so this presenter's own onStop cancels it. attachView must run
 * before the answer arrives, because the handler uses the view field without a null check.
 */
package com.garravio.mallcoo.userv3.presenter;

import com.garravio.mallcoo.shop.v3.presenter.Presenter;
import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.userv3.entity.VipCardQrEntity;
import com.garravio.mallcoo.userv3.views.UserInfoView;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;

/**
 * Loads the code of the user's card QR code for the attached UserInfoView.
 */
public class CodeDatePresenter implements Presenter {
    private UserInfoView view;

    public void getCodeInfo() {
        UserDatePresenter.post(this, Constant.GET_VIP_CARD_QR, new ResponseHandler<VipCardQrEntity>() {
            @Override
            public void onResponse(VipCardQrEntity response) {
                view.getCodeInfo(response);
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
        // Only requests tagged with this presenter are cancelled, so a UserDatePresenter's
        // requests keep running.
        RestUtil.getInstance().cancelByTag(this);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void attachView(View v) {
        // The cast throws ClassCastException for a view that is not a UserInfoView.
        view = (UserInfoView) v;
    }
}
