package com.garravio.mallcoo.user.action;

/**
 * The user actions reported to the platform.
 */
public class UserActions {

    public enum UserActionEnum {
        MallCardActivateCardAdd, MallCardBindCard, MallCardBindCardAdd, MallCardUnBindCardAdd,
        ShopDetailShared, ShopFavoriteAdd, ShopLike, UserLoginOut
    }
}
