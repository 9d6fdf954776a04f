/*
 * Builds every platform API address by appending a path to one root. The root is read once at
 * class load from the system property "mallcoo.api" and defaults to the release root. All fields
 * are static finals initialised in textual order, so ROOT must stay declared above every address
 * that uses it; below them, those addresses would start with "null". getApi then tells callers
 * whether that root is the release one.
 */
package com.garravio.mallcoo.util;

/**
 * The mall platform's API addresses, all built from one root that the system property
 * "mallcoo.api" gives.
 */
public class Constant {
    public static final String RELEASE_ROOT = "https://api.garravio.com/";
    /**
     * Computed once, so changing the system property later has no effect on any address.
     */
    public static final String ROOT = root();

    public static final String MALLCOO_UPLOAD_ROOT_URL = ROOT + "upload/";
    public static final String APP_LAPP_URL = ROOT + "lapp/";

    public static final String GET_MALL_CONFIG = ROOT + "mall/config";
    public static final String GET_MALL_SETTING = ROOT + "mall/setting";
    public static final String GET_MALLFLOORLIST = ROOT + "mall/floors";
    public static final String GET_SHOP_CATEGORY = ROOT + "shop/categories";
    public static final String MALL_GET_CONFIGS = ROOT + "mall/configs";
    public static final String UPLOAD_BEHAVIOR = ROOT + "user/behavior";
    public static final String GET_SHOPBASEINFO_V2 = ROOT + "shop/baseinfo";
    public static final String GET_SHOPNEWPRODUCTS_V2 = ROOT + "shop/photos";
    public static final String GET_SHOPSEATSINFO = ROOT + "shop/seats";
    public static final String GET_SHOPSEATSINFO_V2 = ROOT + "shop/seats/v2";
    public static final String GET_SHOPCARDANDPROMOTIONS_V2 = ROOT + "shop/promotions";
    public static final String GET_SHOP_COMMENTS = ROOT + "shop/comments";
    public static final String SHOPLIKE = ROOT + "shop/like";
    public static final String FAV_SHOP = ROOT + "shop/favorite";
    public static final String GET_WXC_CONFIG = ROOT + "wxc/config";
    public static final String GET_CONFIG = ROOT + "wxc/exchange/config";
    public static final String GET_TOTAL_COUNT_V = ROOT + "wxc/fruit/total";
    public static final String Get_EXCHANGE_INFO = ROOT + "wxc/exchange/info";
    public static final String TIME_EXCHANGE_FRUIT = ROOT + "wxc/exchange";
    public static final String GET_ICE_INFORMATION_FOR_STUDENT = ROOT + "wxc/icerink";
    public static final String USER_INFO_CACHE = ROOT + "user/info";
    public static final String GET_MY_MALL_CARD = ROOT + "user/mallcard";
    public static final String UNBIND_MALL_CARD = ROOT + "user/mallcard/unbind";
    public static final String GET_VIP_CARD_QR = ROOT + "user/mallcard/qr";
    public static final String GET_VIP_CARDS_BY_PHONE = ROOT + "user/mallcard/byphone";
    public static final String BIND_VIP_CARD_V3 = ROOT + "user/mallcard/bind";
    public static final String GET_CHECKIN_RECORD = ROOT + "user/checkin/record";
    public static final String CHECK_IN = ROOT + "user/checkin";
    public static final String GET_NOTICE_FAVORITE_CHECKIN_COUNT = ROOT + "user/counts/strip";
    public static final String GET_MY_PAGE_ALL_COUNTS = ROOT + "user/counts";

    private static String root() {
        // A trailing slash is added when missing, so "host/api" and "host/api/" give the same root
        // and the paths below need no leading slash.
        String root = System.getProperty("mallcoo.api", RELEASE_ROOT);
        return root.endsWith("/") ? root : root + "/";
    }

    /** "1" against the release platform, "0" against any other (test) platform. */
    public static String getApi() {
        // The comparison happens after the slash is added, so the release root given without its
        // trailing slash still counts as release and gives "1".
        return RELEASE_ROOT.equals(ROOT) ? "1" : "0";
    }
}
