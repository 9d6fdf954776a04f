/*
 * The callbacks through which user centre presenters deliver each decoded answer.
 * UserDatePresenter calls six of them from its response handlers, and CodeDatePresenter calls
 * getCodeInfo. Neither presenter calls lotteryOrderListInfo.
 */
package com.garravio.mallcoo.userv3.views;

import com.garravio.mallcoo.shop.v3.views.View;
import com.garravio.mallcoo.userv3.entity.CheckinRecodeApiEntity;
import com.garravio.mallcoo.userv3.entity.LotteryOrderApiEntity;
import com.garravio.mallcoo.userv3.entity.MyMallCardApiEntity;
import com.garravio.mallcoo.userv3.entity.MyPageAllCountsEntity;
import com.garravio.mallcoo.userv3.entity.NoticeFavoriteAndCheckinCountEntity;
import com.garravio.mallcoo.userv3.entity.UnbindMallCardEntity;
import com.garravio.mallcoo.userv3.entity.UserInfoEntity;
import com.garravio.mallcoo.userv3.entity.VipCardQrEntity;

/**
 * The user centre as its presenters see it: each answer they load arrives here.
 */
public interface UserInfoView extends View {
    /**
     * Neither UserDatePresenter nor CodeDatePresenter calls this one.
     */
    void lotteryOrderListInfo(LotteryOrderApiEntity api);

    void showUserInfo(UserInfoEntity api);

    void checkinRecodeListInfo(CheckinRecodeApiEntity data);

    void getNoticeFavoriteAndCheckinCountInfo(NoticeFavoriteAndCheckinCountEntity data);

    void getMyPageAllCountsInfo(MyPageAllCountsEntity data);

    void getMymallcardInfo(MyMallCardApiEntity data);

    void getUnbindMallCardInfo(UnbindMallCardEntity data);

    /**
     * Only CodeDatePresenter calls this. It passes the answer whose r holds the code for the card
     * QR code.
     */
    void getCodeInfo(VipCardQrEntity data);
}
