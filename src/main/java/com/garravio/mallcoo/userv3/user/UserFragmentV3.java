/*
 * Drives a user's personal-center screen. It shows sign-in state, a member-card panel and rows of
 * config-driven entries with live counts. onCreate attaches two presenters that report back
 * through the UserInfoView callbacks. onCreateView binds the views, builds the rows from the
 * assets file UserItemConfig.json for the current mall id, and then initData either shows the
 * signed-out card placeholder or starts a chain: showUserInfo, then getMymallcardInfo, then
 * getCodeInfo. onResume requests the counts; their callbacks store them in fields and rebuild the
 * strip and row views, so counts can arrive in any order. Clicks are routed by view id through the
 * single onClick.
 */
package com.garravio.mallcoo.userv3.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.garravio.mallcoo.MainActivity;
import com.garravio.mallcoo.R;
import com.garravio.mallcoo.config.ReleaseConfig;
import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.data.WxcModifyVipInfoData;
import com.garravio.mallcoo.db.MallSettingDB;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.qr.MultiQRUtil;
import com.garravio.mallcoo.qr.QRCode;
import com.garravio.mallcoo.receiver.Receiver;
import com.garravio.mallcoo.user.VipCardUtil;
import com.garravio.mallcoo.user.action.UserActions;
import com.garravio.mallcoo.userv3.entity.CheckinRecodeApiEntity;
import com.garravio.mallcoo.userv3.entity.LotteryOrderApiEntity;
import com.garravio.mallcoo.userv3.entity.MyMallCardApiEntity;
import com.garravio.mallcoo.userv3.entity.MyPageAllCountsEntity;
import com.garravio.mallcoo.userv3.entity.NoticeFavoriteAndCheckinCountEntity;
import com.garravio.mallcoo.userv3.entity.UnbindMallCardEntity;
import com.garravio.mallcoo.userv3.entity.UserInfoEntity;
import com.garravio.mallcoo.userv3.entity.VipCardQrEntity;
import com.garravio.mallcoo.userv3.presenter.CodeDatePresenter;
import com.garravio.mallcoo.userv3.presenter.UserDatePresenter;
import com.garravio.mallcoo.userv3.views.UserInfoView;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.ImageUtil;
import com.garravio.mallcoo.util.StartActivityUtil;
import com.garravio.mallcoo.util.app.DlhlgcUtil;
import com.garravio.mallcoo.util.app.ShdycUtil;
import com.garravio.mallcoo.util.app.UserUtil;
import com.garravio.mallcoo.vipcard.MallVipBindActivityV3;
import com.garravio.mallcoo.vipcard.MallVipRegisterOrBindActivity;
import com.garravio.mallcoo.vipcard.MallVipRegisterOrBindActivityV2;
import com.garravio.mallcoo.vipcard.ModifyVipCardInfoActivityV2;
import com.garravio.mallcoo.vipcard.ModifyVipCardInfoActivityV3;
import com.garravio.mallcoo.vipcard.ModifyVipCardInfoActivityV4;
import com.garravio.mallcoo.webview.NewWebViewActivity;
import com.garravio.mallcoo.widget.areaPicker.FileUtil;
import com.garravio.mallcoo.widget.header.Header;
import com.garravio.mallcoo.widget.v2.McTextView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenters' view (UserInfoView) and as the shared click listener for the
 * avatar, name, card buttons, sign-out and the header's right button, so every such click ends up
 * in onClick below.
 */
@SuppressLint("ResourceAsColor")
public class UserFragmentV3 extends Fragment implements UserInfoView, View.OnClickListener {

    /**
     * Holds the same text as the ng value that createProcessBar treats as having no next level;
     * that method compares against the literal rather than this constant.
     */
    public static final String VALUE = "-9999.99";

    //会员中心
    private RelativeLayout vipConterRel;
    /**
     * Every section uses the same four kinds of view: the RelativeLayout that getItemData shows or
     * hides as a whole, a LinearLayout that creatView empties and refills with rows, a title text,
     * and a view that getItemData shows only when the section has exactly one row.
     */
    private LinearLayout vipConterLin;
    private McTextView vipConterText;
    private View vipConterView;
    //卡券包
    private RelativeLayout myTicketPackageRel;
    private LinearLayout myTicketPackageLin;
    private McTextView myTickerText;
    private View myTickerView;
    //我的订单
    private RelativeLayout myOrderRel;
    private LinearLayout myOrderLin;
    private McTextView myOrderText;
    private View myOrderView;
    //卡券包 停车券
    private RelativeLayout myParkRel;
    private LinearLayout myParkLin;
    private McTextView myParkText;
    private View myParkView;
    //我的溜冰券
    private RelativeLayout myRinkRel;
    private LinearLayout myRinkLin;
    private McTextView myRinkText;
    private View myRinkView;
    //我的排号
    private RelativeLayout myFoodRel;
    private LinearLayout myFoodLin;
    private McTextView myFoodText;
    private View myFoodView;
    //我的更多
    private RelativeLayout myMoreRel;
    /**
     * Gets its text from the "n" of the first mymore config entry; the whole myMoreRel is the
     * click target, not this text.
     */
    private McTextView myMoreText;
    //退出登录按钮
    private McTextView exitLogin;
    /**
     * Hidden in onCreateView when there is no token and again on sign-out; nothing in this class
     * makes it visible.
     */
    private LinearLayout exitLoginLin;
    private LinearLayout openMemberCardLin;
    private LinearLayout myCardLinearLayout;

    /**
     * Created and attached in onCreate, it reports results through this fragment's UserInfoView
     * methods and is told to stop in onStop.
     */
    private UserDatePresenter userDatePresenter;


    private Header header;//标题头部栏
    /**
     * Holds the type of the strip cell being built and is overwritten for every cell, so only its
     * value inside the loop means anything.
     */
    private int horType;
    private FrameLayout vipcardCon;//vip卡容区域
    private LinearLayout vipcardConLin;
    /**
     * Points at the badge view of the row that creatView built most recently; each new row
     * replaces it.
     */
    private McTextView itemCount;
    private McTextView myTotalScoreText1, myTotalScoreText2;
    private ImageView myAvatar;//用户头像
    private McTextView myName;//用户名称
    private LinearLayout loginLin;//登录成功布局
    private LinearLayout unloginLin;//未登录成功布局
    private McTextView myCard;
    private McTextView myCardScore;//积分
    private McTextView myCardText1;//等级名称
    private McTextView myCardText2;
    private ImageView myCardProgressBarImg;
    private RelativeLayout myCardBarLayout;
    private LinearLayout mallVipcardNocardLin;
    private McTextView freeOpenCard;
    private McTextView bindCard;
    private McTextView myCardNumber;
    private McTextView unloginText;
    /**
     * Replaced for each strip cell, so after creatHorView it refers only to the last cell; the
     * sign-out path resets just that cell to "-".
     */
    private McTextView myHorCount;
    /**
     * Assigned in initViews from getActivity, so it is null until onCreateView has run; every
     * helper and click path below relies on it.
     */
    private Activity mActivity;
    /**
     * Read from the "noHeader" fragment argument; when true the header bar is hidden, but it is
     * still used as the anchor for the QR popup.
     */
    private boolean noHeader = false;

    /**
     * Set from getMyPageAllCountsInfo and read by creatView to put badges on rows by type. They
     * start at zero, and a count of zero hides the badge, so no badges appear until that callback
     * has arrived.
     */
    private int giftCouponCount;
    private int ticketCount;
    private int pendingCouponCount;
    private int goodsOrderCount;
    private int parkOrderCount;
    private int mallOrderCount;
    private int lotteryOrderCount;
    private int bookingCount;
    private int orderDeliveryCount;
    private int paidOrderCount;
    private int applyCount;
    private int addressCount;
    /**
     * Set only by checkinRecodeListInfo; a value of one or more switches the check-in strip cell
     * from the "+1天" prompt to the day count.
     */
    private int checkinCount;

    private String strAvatar;// 用户头像URL
    /**
     * Each section's entries from the config. They stay null when the matched entry has no such
     * key, which makes the fallback scan fill them and makes getMyPageAllCountsInfo skip them. The
     * sign-out path clears all of them except mymoreArray.
     */
    private JSONArray myorderArray, mypacketArray, vipcenterArray, myparkArray, myrinkArray, myfoodArray, mymoreArray;
    private String mallName;
    /**
     * Can stay null when no config entry has a strip; creatHorView checks for null, so the
     * callbacks can pass this field straight in.
     */
    private JSONArray horArray = null;
    /**
     * Used as the displayed and stored user name when the account has no card.
     */
    private String nick;// 用户名称
    private String name;
    /**
     * Created by unBind and closed by getUnbindMallCardInfo, so that callback depends on unBind
     * having run first.
     */
    private LoadingDialog dialog;
    /**
     * Empty until a card with a number arrives in getMyVipCard; showPopWindow builds its barcode
     * from whatever value this holds at the moment it opens.
     */
    private String cardNumber = "";
    private BitmapDrawable cardBitmap;
    private StartActivityUtil startActivityUtil;
    private McTextView qrNumber;
    private McTextView cardType;
    /**
     * The card's grade text, taken from getG of the card entity and shown both on the card and in
     * the QR popup.
     */
    private String qrCardType = "";
    private CodeDatePresenter codeDatePresenter;
    /**
     * Created on the first showPopWindow and reused after that; its content view is inflated fresh
     * every time it is shown.
     */
    private PopupWindow codePopupWindow;
    private ImageView imgClear;
    private ImageView qrOneCode;
    private ImageView qrTwoCode;
    /**
     * Text for the 2D code, filled by getCodeInfo; it stays empty until that callback succeeds,
     * and the popup encodes whatever is current.
     */
    private String codeTwoNumber = "";
    private ScrollView personalScrollView;
    private LinearLayout myHorizontalLin;
    private LinearLayout myHorizontalContentLin;

    /**
     * Both presenters are created and attached before any view exists, so every request made later
     * in the lifecycle has a view to report back to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDatePresenter = new UserDatePresenter();
        userDatePresenter.attachView(this);
        codeDatePresenter = new CodeDatePresenter();
        codeDatePresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.user_fragment_v3, container, false);
        // Has to run first: it sets mActivity, which the StartActivityUtil on the next line and
        // every later helper need.
        initViews(v);
        startActivityUtil = new StartActivityUtil(mActivity);
        //初始化登录登录状态 控制退出登录按钮显示隐藏
        String userToken = UserData.getUserToken(getActivity());
        // A blank token hides the sign-out area and marks the user as signed out. A non-empty
        // token leaves isLogin unchanged until initData decides.
        if (TextUtils.isEmpty(userToken)) {
            exitLoginLin.setVisibility(View.GONE);
            isLogin = false;
        }
        // Runs after initViews has already built the config rows, so on the first creation those
        // rows are drawn with isLogin still false: strip cells show "-" and badges stay hidden
        // until the callbacks rebuild them.
        initData();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Picks between the two starting states. A token that is null, empty or the literal text
     * "null" counts as signed out and shows the default no-card panel; any other token asks the
     * presenter for user info, which arrives in showUserInfo.
     */
    private void initData() {
        String strToken = UserData.getUserToken(mActivity);
        if (strToken == null || "".equals(strToken) || "null".equals(strToken)) {
            //没有token时显示未开卡的默认会员卡区域
            getStrokeSize();
            // The header's right button belongs to a card holder, so it is hidden in the
            // signed-out state; getMyVipCard may show it again.
            header.setRightVisibility(View.GONE);
            vipcardCon.setVisibility(View.VISIBLE);
            vipcardConLin.setVisibility(View.VISIBLE);
            openMemberCardLin.setVisibility(View.GONE);
            myCardLinearLayout.setVisibility(View.GONE);
            myCardNumber.setVisibility(View.GONE);
            mallVipcardNocardLin.setVisibility(View.VISIBLE);
            isLogin = false;
        } else {
            // The request only starts here; the panels change when showUserInfo and the card
            // callback come back.
            userDatePresenter.getUserInfo();
            isLogin = true;
        }
    }

    /**
     * Binds every view field and applies the header options. It then builds the config rows and
     * attaches the click listeners, so it has to run before anything touches these fields.
     */
    private void initViews(View v) {
        Bundle args = getArguments();
        mActivity = getActivity();
        // Without arguments noHeader keeps its default of false and the header stays visible.
        if (args != null) {
            noHeader = args.getBoolean("noHeader", false);
        }
        personalScrollView = (ScrollView) v.findViewById(R.id.personalScrollView);
        header = (Header) v.findViewById(R.id.header);
        // The left header button is hidden because this fragment is a top-level page with nothing
        // to go back to.
        header.setLeftVisibility(View.GONE);
        header.setHeaderText(R.string.user_fragment_v6_header_text);
        if (noHeader) {
            header.setVisibility(View.GONE);
        }
        myAvatar = (ImageView) v.findViewById(R.id.my_avatar_v2);
        unloginLin = (LinearLayout) v.findViewById(R.id.unlogin_lin);
        loginLin = (LinearLayout) v.findViewById(R.id.login_lin);
        unloginText = (McTextView) v.findViewById(R.id.unlogin_text);
        myName = (McTextView) v.findViewById(R.id.my_name_v2);
        myCard = (McTextView) v.findViewById(R.id.my_card_v2);
        myCardScore = (McTextView) v.findViewById(R.id.my_card_score);
        myCardLinearLayout = (LinearLayout) v.findViewById(R.id.my_card_lin);
        myCardText1 = (McTextView) v.findViewById(R.id.my_card_text1);
        myCardText2 = (McTextView) v.findViewById(R.id.my_card_text2);
        myTotalScoreText1 = (McTextView) v.findViewById(R.id.my_total_score_text1);
        myTotalScoreText2 = (McTextView) v.findViewById(R.id.my_total_score_text2);
        myCardBarLayout = (RelativeLayout) v.findViewById(R.id.my_card_bar_layout);
        myCardProgressBarImg = (ImageView) v.findViewById(R.id.my_card_progress_bar_img);

        myHorizontalLin = (LinearLayout) v.findViewById(R.id.my_horizontal_lin);
        myHorizontalContentLin = (LinearLayout) v.findViewById(R.id.my_horizontal_content_lin);

        mallVipcardNocardLin = (LinearLayout) v.findViewById(R.id.mall_vipcard_nocard_lin);
        vipcardConLin = (LinearLayout) v.findViewById(R.id.vipcard_con_lin);
        vipcardCon = (FrameLayout) v.findViewById(R.id.vipcard_con);
        mallVipcardNocardLin = (LinearLayout) v.findViewById(R.id.mall_vipcard_nocard_lin);
        freeOpenCard = (McTextView) v.findViewById(R.id.free_open_card);
        bindCard = (McTextView) v.findViewById(R.id.bind_card);
        myCardNumber = (McTextView) v.findViewById(R.id.my_card_number);
        openMemberCardLin = (LinearLayout) v.findViewById(R.id.open_member_card_lin);
        useMemberCard = (McTextView) v.findViewById(R.id.use_member_card);
        unbindMemberCard = (McTextView) v.findViewById(R.id.unbind_member_card);
        openMemberCardText = (McTextView) v.findViewById(R.id.open_member_card_text);

        //会员中心
        vipConterRel = (RelativeLayout) v.findViewById(R.id.vip_conter_rel);
        vipConterLin = (LinearLayout) v.findViewById(R.id.vip_conter_lin);
        vipConterText = (McTextView) v.findViewById(R.id.vip_center_text);
        vipConterView = (View) v.findViewById(R.id.vip_center_view);
        //卡券包
        myTicketPackageRel = (RelativeLayout) v.findViewById(R.id.my_ticket_package_rel);
        myTicketPackageLin = (LinearLayout) v.findViewById(R.id.my_ticket_package_lin);
        myTickerText = (McTextView) v.findViewById(R.id.ticket_package_text);
        myTickerView = (View) v.findViewById(R.id.my_ticket_package_view);
        //我的订单
        myOrderRel = (RelativeLayout) v.findViewById(R.id.my_order_rel);
        myOrderLin = (LinearLayout) v.findViewById(R.id.my_order_lin);
        myOrderText = (McTextView) v.findViewById(R.id.my_order_text);
        myOrderView = (View) v.findViewById(R.id.my_order_view);
        //停车劵
        myParkRel = (RelativeLayout) v.findViewById(R.id.my_park_rel);
        myParkLin = (LinearLayout) v.findViewById(R.id.my_park_lin);
        myParkText = (McTextView) v.findViewById(R.id.my_park_text);
        myParkView = (View) v.findViewById(R.id.my_park_view);
        //溜冰券
        myRinkRel = (RelativeLayout) v.findViewById(R.id.my_rink_rel);
        myRinkLin = (LinearLayout) v.findViewById(R.id.my_rink_lin);
        myRinkText = (McTextView) v.findViewById(R.id.my_rink_text);
        myRinkView = (View) v.findViewById(R.id.my_rink_view);
        //我的排号
        myFoodRel = (RelativeLayout) v.findViewById(R.id.my_food_rel);
        myFoodLin = (LinearLayout) v.findViewById(R.id.my_food_lin);
        myFoodText = (McTextView) v.findViewById(R.id.my_food_text);
        myFoodView = (View) v.findViewById(R.id.my_food_view);
        //我的更多
        myMoreRel = (RelativeLayout) v.findViewById(R.id.my_more_rel);
        myMoreText = (McTextView) v.findViewById(R.id.my_more_text);
        exitLogin = (McTextView) v.findViewById(R.id.exit_login);
        exitLoginLin = (LinearLayout) v.findViewById(R.id.exit_login_lin);
        // Builds the config rows while isLogin still holds its value from before initData, which
        // is false on the first creation.
        getItemData();
        //设置点击事件
        setOnClickListener();
    }

    /**
     * Registers this fragment as the listener for its fixed buttons. The sign-out listener is
     * attached only if the exitLogin text itself is visible in the layout; hiding its parent
     * exitLoginLin, as onCreateView does, does not change that check.
     */
    private void setOnClickListener() {
        if (exitLogin.getVisibility() == View.VISIBLE) {
            //退出登录
            exitLogin.setOnClickListener(this);
        }
        myAvatar.setOnClickListener(this);
        myName.setOnClickListener(this);
        unloginText.setOnClickListener(this);
        freeOpenCard.setOnClickListener(this);
        bindCard.setOnClickListener(this);
        useMemberCard.setOnClickListener(this);
        unbindMemberCard.setOnClickListener(this);
    }


    /**
     * Kept between calls: when ap or ng is empty, the value from the previous card stays in place.
     */
    private double myScore = 0f;
    private double totalScore = 0f;

    /**
     * Fills the level texts and the points bar from one card entry. The level name comes from g
     * and the next level name from ncn. ap is shown in the first points text and parsed into
     * myScore; ng goes into the second text and into totalScore.
     */
    private void createProcessBar(MyMallCardApiEntity.MyMallCardEntity.MyMallCardListEntity data) {

        myCardText1.setText(data.getG());
        myCardText2.setText(data.getNcn());
        String ng = data.getNg();
        String ap = data.getAp();
        String msg = data.getMsg();
        if (!TextUtils.isEmpty(ap)) {
            // The formatted text goes through Double.parseDouble, so if decimalPlace returns
            // something that is not a number, this throws a NumberFormatException that nothing
            // here catches.
            myScore = Double.parseDouble("" + Common.decimalPlace(ap));
            myTotalScoreText1.setText(Common.decimalPlace(ap) + "积分");
        }
        if (!TextUtils.isEmpty(ng)) {
            totalScore = Double.parseDouble("" + Common.decimalPlace(ng));
            // The second label formats the double's string form, such as "1200.0" for 1200, and
            // not the raw ng text.
            myTotalScoreText2.setText(Common.decimalPlace(totalScore + "") + "积分");
        }
        if (myScore >= totalScore) {

        } else {
            double result = myScore / totalScore;

        }
        if (totalScore == 0) {

        }
        if (!TextUtils.isEmpty(ng)) {
            // A next-level value of exactly "-9999.99" hides the next-level name and its points
            // text; any other value leaves them as they are.
            if (ng.equals("-9999.99")) {
                //不需要显示等级 和积分
                myTotalScoreText2.setVisibility(View.GONE);
                myCardText2.setVisibility(View.GONE);
            }
        }
        // The track is the full screen width and one thirtieth of it tall: on a 1080 px screen
        // that is 1080 by 36 px. Its weight is 1 inside its LinearLayout parent.
        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(Common.getWidth(mActivity), Common.getWidth(mActivity) / 30);
        firstParams.weight = 1;
        myCardBarLayout.setLayoutParams(firstParams);
        myCardBarLayout.setBackgroundResource(R.drawable.my_progress_bg);
        myCardProgressBarImg.setImageResource(R.drawable.my_progress);
        // The fill image gets the same full width and height as the track.
        RelativeLayout.LayoutParams linParams = new RelativeLayout.LayoutParams(Common.getWidth(mActivity), Common.getWidth(mActivity) / 30);
        myCardProgressBarImg.setLayoutParams(linParams);
    }

    /**
     * Type of the row creatView is building, overwritten for every row.
     */
    private int itemType;

    /**
     * 按配置文件创建个人中心各区域的条目
     */
    private void getItemData() {
        // The asset holds a JSON array of per-mall entries, each with a "mid" and optional section
        // arrays. The first entry whose mid equals Common.getMid builds every section and ends the
        // scan. Before such an entry is reached, any entry carrying the build's R.string.mid fills
        // the sections that are still empty. A JSONException anywhere stops the rest of the build
        // and is only printed, so sections built before it stay on screen.
        String userItemConfigString = FileUtil.readAssets(mActivity, "UserItemConfig.json");
        try {
            JSONArray userItemConfigJsonArray = new JSONArray(userItemConfigString);
            Common.println("userItemConfigJsonArray====" + userItemConfigJsonArray.toString());
            // An empty array builds nothing and leaves every section as the layout inflated it.
            if (userItemConfigJsonArray.length() > 0) {
                for (int i = 0; i < userItemConfigJsonArray.length(); i++) {
                    JSONObject jsonObject = userItemConfigJsonArray.optJSONObject(i);
                    if (jsonObject.optString("mid").equals(Common.getMid(mActivity))) {
                        if (!jsonObject.isNull("horcontent")) {
                            // creatHorView reads isLogin and the count fields on its own, so the
                            // strip is drawn correctly for either sign-in state.
                            horArray = jsonObject.optJSONArray("horcontent");
                            myHorizontalLin.setVisibility(View.VISIBLE);
                            if (isLogin) {
                                creatHorView(horArray);
                            } else {
                                creatHorView(horArray);
                            }
                        } else {
                            myHorizontalLin.setVisibility(View.GONE);
                        }
                        //会员中心
                        if (!jsonObject.isNull("vipcenter")) {
                            vipConterRel.setVisibility(View.VISIBLE);
                            vipcenterArray = jsonObject.optJSONArray("vipcenter");
                            // A section with a single row gets its divider view, and its title is
                            // hidden only when Common.checkMall returns 185. A section with
                            // several rows shows its title and hides that view.
                            if (vipcenterArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    vipConterText.setVisibility(View.GONE);
                                } else {
                                    vipConterText.setVisibility(View.VISIBLE);
                                }
                                vipConterView.setVisibility(View.VISIBLE);
                            } else {
                                vipConterText.setVisibility(View.VISIBLE);
                                vipConterView.setVisibility(View.GONE);
                            }
                            // The second argument picks the target container: 1 member center, 2
                            // ticket package, 3 orders, 4 parking, 5 queue numbers, 6 rink. Rink
                            // uses 6 and queue numbers use 5, which is not the order the sections
                            // appear in here.
                            creatView(vipcenterArray, 1);
                        } else {
                            vipConterRel.setVisibility(View.GONE);
                        }

                        //卡券包
                        if (!jsonObject.isNull("mypacket")) {
                            myTicketPackageRel.setVisibility(View.VISIBLE);
                            mypacketArray = jsonObject.optJSONArray("mypacket");
                            if (mypacketArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    myTickerText.setVisibility(View.GONE);
                                } else {
                                    myTickerText.setVisibility(View.VISIBLE);
                                }
                                myTickerView.setVisibility(View.VISIBLE);
                            } else {
                                myTickerText.setVisibility(View.VISIBLE);
                                myTickerView.setVisibility(View.GONE);
                            }
                            creatView(mypacketArray, 2);
                        } else {
                            myTicketPackageRel.setVisibility(View.GONE);
                        }
                        //我的订单
                        if (!jsonObject.isNull("myorder")) {
                            myOrderRel.setVisibility(View.VISIBLE);
                            myorderArray = jsonObject.optJSONArray("myorder");

                            if (myorderArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    myOrderText.setVisibility(View.GONE);
                                } else {
                                    myOrderText.setVisibility(View.VISIBLE);
                                }
                                myOrderView.setVisibility(View.VISIBLE);
                            } else {
                                myOrderText.setVisibility(View.VISIBLE);
                                myOrderView.setVisibility(View.GONE);
                            }

                            creatView(myorderArray, 3);
                        } else {
                            myOrderRel.setVisibility(View.GONE);
                        }

                        //停车券
                        if (!jsonObject.isNull("mypark")) {
                            myParkRel.setVisibility(View.VISIBLE);
                            myparkArray = jsonObject.optJSONArray("mypark");
                            if (myparkArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    myParkText.setVisibility(View.GONE);
                                } else {
                                    myParkText.setVisibility(View.VISIBLE);
                                }
                                myParkView.setVisibility(View.VISIBLE);
                            } else {
                                myParkText.setVisibility(View.VISIBLE);
                                myParkView.setVisibility(View.GONE);
                            }
                            creatView(myparkArray, 4);

                        } else {
                            myParkRel.setVisibility(View.GONE);
                        }
                        //溜冰劵
                        if (!jsonObject.isNull("myrink")) {
                            myRinkRel.setVisibility(View.VISIBLE);
                            myrinkArray = jsonObject.optJSONArray("myrink");
                            if (myrinkArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    myRinkText.setVisibility(View.GONE);
                                } else {
                                    myRinkText.setVisibility(View.VISIBLE);
                                }
                                myRinkView.setVisibility(View.VISIBLE);
                            } else {
                                myRinkText.setVisibility(View.VISIBLE);
                                myRinkView.setVisibility(View.GONE);
                            }
                            creatView(myrinkArray, 6);
                        } else {
                            myRinkRel.setVisibility(View.GONE);
                        }
                        //排号
                        if (!jsonObject.isNull("myfood")) {
                            myFoodRel.setVisibility(View.VISIBLE);
                            myfoodArray = jsonObject.optJSONArray("myfood");
                            if (myfoodArray.length() == 1) {
                                if (Common.checkMall(mActivity) == 185) {
                                    myFoodText.setVisibility(View.GONE);
                                } else {
                                    myFoodText.setVisibility(View.VISIBLE);
                                }
                                myFoodView.setVisibility(View.VISIBLE);
                            } else {
                                myFoodText.setVisibility(View.VISIBLE);
                                myFoodView.setVisibility(View.GONE);
                            }

                            creatView(myfoodArray, 5);
                        } else {
                            myFoodRel.setVisibility(View.GONE);
                        }
                        //我的更多
                        if (!jsonObject.isNull("mymore")) {
                            myMoreRel.setVisibility(View.VISIBLE);
                            mymoreArray = jsonObject.optJSONArray("mymore");
                            // Only the first mymore entry is used. A missing "n" makes getString
                            // throw a JSONException, which the outer catch turns into an early
                            // stop for the whole build.
                            myMoreText.setText(mymoreArray.getJSONObject(0).getString("n"));
                            // The listener reads the mymoreArray field when it is clicked, so a
                            // later reassignment of that field changes where the row leads.
                            myMoreRel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        startActivityUtil.startActivity(mymoreArray.getJSONObject(0), null);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            myMoreRel.setVisibility(View.GONE);
                        }
                        // The exact match wins: no later entry is looked at, not even a fallback
                        // entry further down the array.
                        return;
                    } else if (jsonObject.optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                        // Fallback while no entry has matched Common.getMid: each section that is
                        // still null or empty is filled from the entry that carries the build's
                        // R.string.mid. Entries of other malls are passed over.
                        if (horArray == null || horArray.length() == 0) {
                            // The inner loop only counts entries with the build's mid, and each
                            // pass rebuilds from the current jsonObject. creatView and
                            // creatHorView clear their containers first, so several passes still
                            // leave a single set of rows.
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("horcontent")) {
                                        horArray = jsonObject.optJSONArray("horcontent");
                                        myHorizontalLin.setVisibility(View.VISIBLE);
                                        if (isLogin) {
                                            creatHorView(horArray);
                                        } else {
                                            creatHorView(horArray);
                                        }
                                    } else {
                                        myHorizontalLin.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //会员中心
                        if (vipcenterArray == null || vipcenterArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("vipcenter")) {
                                        vipConterRel.setVisibility(View.VISIBLE);
                                        vipcenterArray = jsonObject.optJSONArray("vipcenter");
                                        if (vipcenterArray.length() == 1) {
                                            if (Common.checkMall(mActivity) == 185) {
                                                vipConterText.setVisibility(View.GONE);
                                            } else {
                                                vipConterText.setVisibility(View.VISIBLE);
                                            }
                                            vipConterView.setVisibility(View.VISIBLE);
                                        } else {
                                            vipConterText.setVisibility(View.VISIBLE);
                                            vipConterView.setVisibility(View.GONE);
                                        }
                                        creatView(vipcenterArray, 1);
                                    } else {
                                        vipConterRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //卡券包
                        if (mypacketArray == null || mypacketArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("mypacket")) {
                                        myTicketPackageRel.setVisibility(View.VISIBLE);
                                        mypacketArray = jsonObject.optJSONArray("mypacket");
                                        // Unlike the matched path and the member-center fallback,
                                        // this branch sets only the divider and leaves the title's
                                        // visibility as it already was; the same holds for the
                                        // order, parking, rink and queue fallbacks below.
                                        if (mypacketArray.length() == 1) {
                                            myTickerView.setVisibility(View.VISIBLE);
                                        } else {
                                            myTickerView.setVisibility(View.GONE);
                                        }
                                        creatView(mypacketArray, 2);
                                    } else {
                                        myTicketPackageRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //我的订单
                        if (myorderArray == null || myorderArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("myorder")) {
                                        myOrderRel.setVisibility(View.VISIBLE);
                                        myorderArray = jsonObject.optJSONArray("myorder");
                                        if (myorderArray.length() == 1) {
                                            myOrderView.setVisibility(View.VISIBLE);
                                        } else {
                                            myOrderView.setVisibility(View.GONE);
                                        }
                                        creatView(myorderArray, 3);
                                    } else {
                                        myOrderRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //停车券
                        if (myparkArray == null || myparkArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("mypark")) {
                                        myParkRel.setVisibility(View.VISIBLE);
                                        myparkArray = jsonObject.optJSONArray("mypark");
                                        if (myparkArray.length() == 1) {
                                            myParkView.setVisibility(View.VISIBLE);
                                        } else {
                                            myParkView.setVisibility(View.GONE);
                                        }
                                        creatView(myparkArray, 4);
                                    } else {
                                        myParkRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //溜冰券
                        if (myrinkArray == null || myrinkArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("myrink")) {
                                        myRinkRel.setVisibility(View.VISIBLE);
                                        myrinkArray = jsonObject.optJSONArray("myrink");
                                        if (myrinkArray.length() == 1) {
                                            myRinkView.setVisibility(View.VISIBLE);
                                        } else {
                                            myRinkView.setVisibility(View.GONE);
                                        }
                                        creatView(myrinkArray, 6);
                                    } else {
                                        myRinkRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //我的排号
                        if (myfoodArray == null || myfoodArray.length() == 0) {
                            for (int j = 0; j < userItemConfigJsonArray.length(); j++) {
                                if (userItemConfigJsonArray.optJSONObject(j).optString("mid").equals(mActivity.getResources().getString(R.string.mid))) {
                                    if (!jsonObject.isNull("myfood")) {
                                        myFoodRel.setVisibility(View.VISIBLE);
                                        myfoodArray = jsonObject.optJSONArray("myfood");
                                        if (myfoodArray.length() == 1) {
                                            myFoodView.setVisibility(View.VISIBLE);
                                        } else {
                                            myFoodView.setVisibility(View.GONE);
                                        }
                                        creatView(myfoodArray, 5);
                                    } else {
                                        myFoodRel.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        //我的更多
                        if (mymoreArray == null || mymoreArray.length() == 0) {
                            // This local shadows the field, so the mymoreArray field stays null
                            // and a later fallback entry runs this block again. The click listener
                            // keeps its own final copy of the array.
                            JSONArray mymoreArray = null;
                            if (!jsonObject.isNull("mymore")) {
                                myMoreRel.setVisibility(View.VISIBLE);
                                mymoreArray = jsonObject.optJSONArray("mymore");
                                myMoreText.setText(mymoreArray.getJSONObject(0).getString("n"));
                                final JSONArray finalMymoreArray = mymoreArray;
                                myMoreRel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            startActivityUtil.startActivity(finalMymoreArray.getJSONObject(0), null);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                myMoreRel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the top strip and rebuilds one cell per entry. Each cell shows its entry's "n" and,
     * while signed in, a value chosen by type; when signed out every cell shows "-". It is called
     * from getItemData and again from both strip callbacks, so it always reflects the latest
     * stored counts.
     */
    private void creatHorView(final JSONArray horArray) {
        myHorizontalContentLin.removeAllViews();
        // A mall whose entry has no strip has no array, and so no cells.
        for (int k = 0; horArray != null && k < horArray.length(); k++) {
            LinearLayout viewUserHor = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_horizontal_list, null);
            // The field is replaced for each cell, which is why only the last cell can be reached
            // through it later.
            myHorCount = (McTextView) viewUserHor.findViewById(R.id.my_number);
            McTextView myHorName = (McTextView) viewUserHor.findViewById(R.id.my_name);
            final JSONObject contentHorJsonObject = horArray.optJSONObject(k);// 配置文件中的json数据
            // Types 168 to 171 pick the strip value: points, favorites, check-in and unread
            // notices. For any other type the count view keeps whatever text the item layout gives
            // it.
            horType = contentHorJsonObject.optInt("type");
            String n = contentHorJsonObject.optString("n");
            myHorName.setText(n);
            if (isLogin) {
                if (horType == 168) {
                    //积分
                    myHorCount.setText(points + "");
                } else if (horType == 169) {
                    //收藏
                    myHorCount.setText(favoriteCount + "");

                } else if (horType == 170) {
                    //签到
                    if (checkinCount >= 1) {
                        // At least one check-in record switches the cell to the fixed checked-in
                        // label with the number of days; otherwise it shows the plain check-in
                        // label with "+1天".
                        myHorName.setText("今日已签到");
                        myHorCount.setText(checkinDays + "");
                    } else {
                        myHorName.setText("签到");
                        myHorCount.setText("+1天");
                    }
                } else if (horType == 171) {
                    //消息
                    myHorCount.setText(unreadNoticeCount + "");
                }
            } else {
                myHorCount.setText("-");
            }

            // Each cell gets an equal share of the screen width: with a 1080 px screen and 4
            // entries, every cell is 270 px wide. The loop only runs when the array has at least
            // one entry, so the division never meets zero.
            viewUserHor.setLayoutParams(new LinearLayout.LayoutParams(Common.getWidth(mActivity) / horArray.length(), LinearLayout.LayoutParams.WRAP_CONTENT));
            viewUserHor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's JSON decides where StartActivityUtil goes. The success listener
                    // is empty, so a successful sign-in from the strip does not refresh anything
                    // here; the counts update on the next request.
                    startActivityUtil.startActivity(contentHorJsonObject, new StartActivityUtil.SignSuccessLinstener() {
                        @Override
                        public void onSignSuccess() {
                        }
                    });
                }
            });
            myHorizontalContentLin.addView(viewUserHor);
        }
    }

    /**
     * Used as creatView's loop counter, so after a build it holds the length of the last section
     * built.
     */
    private int itemIndex = 0;
    private int tempIndex = 0;
    private int horIndex = 0;
    private String cid = "";

    /**
     * Rebuilds one section: the item code picks the container to clear and fill, and each entry
     * becomes an item_list row that opens that entry when tapped. An empty array just leaves the
     * container cleared. An item code outside 1 to 6 clears nothing and adds nothing, so its rows
     * are inflated and then dropped.
     */
    private void creatView(final JSONArray array, int item) {
        if (item == 1) {
            vipConterLin.removeAllViews();
        } else if (item == 2) {
            myTicketPackageLin.removeAllViews();
        } else if (item == 3) {
            myOrderLin.removeAllViews();
        } else if (item == 4) {
            myParkLin.removeAllViews();
        } else if (item == 5) {
            myFoodLin.removeAllViews();
        } else if (item == 6) {
            myRinkLin.removeAllViews();
        }
        if (array.length() > 0) {
            for (itemIndex = 0; itemIndex < array.length(); itemIndex++) {

                LinearLayout contentLin = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_list, null);

                McTextView name = (McTextView) contentLin.findViewById(R.id.my_item_point_text);
                View myItemView = contentLin.findViewById(R.id.my_item_view);
                // In a one-row section the row's own divider is hidden; in longer sections every
                // row keeps it.
                if (array.length() == 1) {
                    myItemView.setVisibility(View.GONE);
                } else {
                    myItemView.setVisibility(View.VISIBLE);
                }

                itemCount = (McTextView) contentLin.findViewById(R.id.my_item_point_count);
                // Final so the click listener keeps this row's own entry and not the shared loop
                // index.
                final JSONObject vipCenterJsonObject = array.optJSONObject(itemIndex);
                itemType = vipCenterJsonObject.optInt("type");
                String n = vipCenterJsonObject.optString("n");

                name.setText(n);
                if (isLogin) {
                    // While signed in, a row whose count is above zero shows that count, and zero
                    // or less hides the badge. Type 148 adds two counts together: 2 paid orders
                    // and 3 applications show "5". Any type not listed, and every row while signed
                    // out, has no badge.
                    if (itemType == 138) {
                        Common.println("gcc===" + giftCouponCount);
                        if (giftCouponCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(giftCouponCount > 0 ? (giftCouponCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 139) {
                        if (paidOrderCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(paidOrderCount > 0 ? (paidOrderCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 140) {
                        if (applyCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(applyCount > 0 ? (applyCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 143) {
                        if (pendingCouponCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(pendingCouponCount > 0 ? (pendingCouponCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 145) {
                        if (addressCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(addressCount > 0 ? (addressCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 148) {
                        if (paidOrderCount + applyCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(paidOrderCount + applyCount > 0 ? (paidOrderCount + applyCount) + "" : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 149) {
                        if (mallOrderCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(mallOrderCount > 0 ? (mallOrderCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 150) {
                        if (parkOrderCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(parkOrderCount > 0 ? (parkOrderCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 151) {
                        if (goodsOrderCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(goodsOrderCount > 0 ? (goodsOrderCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 158) {
                        if (lotteryOrderCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(lotteryOrderCount > 0 ? (lotteryOrderCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 159) {
                        if (bookingCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(bookingCount > 0 ? (bookingCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else if (itemType == 160) {
                        if (orderDeliveryCount > 0) {
                            itemCount.setVisibility(View.VISIBLE);
                            itemCount.setText(orderDeliveryCount > 0 ? (orderDeliveryCount + "") : "");
                        } else {
                            itemCount.setVisibility(View.GONE);
                        }
                    } else {
                        itemCount.setVisibility(View.GONE);
                    }
                } else {
                    itemCount.setVisibility(View.GONE);
                }
                contentLin.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        startActivityUtil.startActivity(vipCenterJsonObject, null);
                    }
                });
                if (item == 1) {
                    vipConterLin.addView(contentLin);
                } else if (item == 2) {
                    myTicketPackageLin.addView(contentLin);
                } else if (item == 3) {
                    myOrderLin.addView(contentLin);
                } else if (item == 4) {
                    myParkLin.addView(contentLin);
                } else if (item == 5) {
                    myFoodLin.addView(contentLin);
                } else if (item == 6) {
                    myRinkLin.addView(contentLin);
                }
            }
        }
    }


    /**
     * The lottery order result is accepted and ignored; no view here shows it.
     */
    @Override
    public void lotteryOrderListInfo(LotteryOrderApiEntity api) {
    }

    /**
     * Acts only on m == 1; any other result leaves the screen unchanged. On success it swaps the
     * signed-out area for the signed-in one, keeps the name and nick, and asks for the mall card,
     * which continues in getMymallcardInfo.
     */
    @Override
    public void showUserInfo(UserInfoEntity api) {
        if (api.getM() == 1) {
            unloginLin.setVisibility(View.GONE);
            loginLin.setVisibility(View.VISIBLE);
            name = api.getMyName();
            nick = api.getMyNick();

            userDatePresenter.getMyMallCardInfo();
            strAvatar = api.getMyImg();
            // The tag is set even when the URL is empty, so it always holds the latest value from
            // the server.
            myAvatar.setTag(strAvatar);
            // An empty URL, or the literal text "null", keeps the current avatar image. Otherwise
            // a 75 by 75 image is downloaded and drawn with rounded corners; a failed download
            // changes nothing.
            if (strAvatar == null || "".equals(strAvatar) || "null".equals(strAvatar)) {
            } else {
                DownImage.getInstance(mActivity).singleDownloadImg(strAvatar, 75, 75, new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response.getBitmap() != null) {
                            Bitmap bitmap = response.getBitmap();
                            bitmap = ImageUtil.getRoundedCornerBitmap(bitmap);
                            myAvatar.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
    }

    /**
     * Text from the notice callback, shown as-is in the points strip cell; it stays empty until
     * that callback has run.
     */
    private String points = "";

    @Override
    public void checkinRecodeListInfo(CheckinRecodeApiEntity data) {
        if (data.getM() == 1) {
            checkinCount = data.getC();
            Common.println("c====" + checkinCount);
            creatHorView(horArray);
        }
    }

    @Override
    public void getNoticeFavoriteAndCheckinCountInfo(NoticeFavoriteAndCheckinCountEntity data) {
        unreadNoticeCount = data.getUnc();
        favoriteCount = data.getFc();
        checkinDays = data.getCc();
        points = data.getP();
        String g = data.getG();
        myCard.setVisibility(View.VISIBLE);
        if (data.getP() != null) {
            myCardScore.setText(Common.decimalPlace(points));
        }
        creatHorView(horArray);
    }

    @Override
    public void getMyPageAllCountsInfo(
            MyPageAllCountsEntity data) {
        giftCouponCount = data.getGcc();
        ticketCount = data.getTc();
        pendingCouponCount = data.getPcc();
        goodsOrderCount = data.getGoc();
        parkOrderCount = data.getPoc();
        mallOrderCount = data.getMoc();
        lotteryOrderCount = data.getLoc();
        bookingCount = data.getBc();
        orderDeliveryCount = data.getOdc();
        paidOrderCount = data.getPc();
        applyCount = data.getAc();
        addressCount = data.getAdc();

        if (vipcenterArray != null) {
            creatView(vipcenterArray, 1);
        }
        if (mypacketArray != null) {
            creatView(mypacketArray, 2);
        }
        if (myorderArray != null) {
            creatView(myorderArray, 3);
        }
    }

    @Override
    public void getMymallcardInfo(MyMallCardApiEntity data) {
        if (data.getM() == 1) {
            getMyVipCard(data);
        }
    }

    /**
     * Switches to the signed-in card panel. A null d only hides the header button and resizes the
     * frame. A card with a number fills in the full card; a card without one shows the mall name
     * and the open-card and bind-card buttons instead.
     */
    private void getMyVipCard(MyMallCardApiEntity data) {
        header.setRightVisibility(View.GONE);
        unloginLin.setVisibility(View.GONE);
        loginLin.setVisibility(View.VISIBLE);
        getStrokeSize();
        if (data.getD() != null) {
            mallName = data.getD().getMn();
            if (data.getD().getMc().getCn() != null) {
                //获取二维码
                codeDatePresenter.getCodeInfo();

                createProcessBar(data.getD().getMc());

                // The header's settings button appears only when the saved mall setting has iuc
                // equal to 1, and its clicks go to this fragment's onClick.
                JSONObject jo = new MallSettingDB(mActivity).getMallSetting();
                if (jo != null) {
                    int iuc = jo.optInt("iuc");
                    if (iuc == 1) {
                        header.setRightVisibility(View.VISIBLE);
                        header.setRightText(R.string.user_activity_setting);
                        header.setRightClickListener(this);
                    }
                }
                mallVipcardNocardLin.setVisibility(View.GONE);
                vipcardConLin.setVisibility(View.VISIBLE);
                vipcardCon.setVisibility(View.VISIBLE);
                myCardNumber.setVisibility(View.VISIBLE);
                myCardLinearLayout.setVisibility(View.VISIBLE);
                openMemberCardLin.setVisibility(View.VISIBLE);
                qrCardType = data.getD().getMc().getG();
                cardNumber = data.getD().getMc().getCn();
                // The narrow font is loaded from assets every time a card is shown and applied
                // only to the card number.
                Typeface fontFace = Typeface.createFromAsset(mActivity.getAssets(), "fonts/PT_Sans_Narrow.ttf");
                myCardNumber.setTypeface(fontFace);
                if (!TextUtils.isEmpty(data.getD().getMcn())) {
                    openMemberCardText.setVisibility(View.VISIBLE);
                    openMemberCardText.setText(data.getD().getMcn());
                } else {
                    openMemberCardText.setVisibility(View.GONE);
                }
                // The number is passed through Common.resolveString with 4 and shown after a "No.
                // " prefix; the QR popup uses the same formatting.
                myCardNumber.setText("No. " + Common.resolveString(4, cardNumber));
                myName.setText(data.getD().getMc().getN());
                UserData.setUserName(mActivity, data.getD().getMc().getN());
                String vip = mActivity.getResources().getString(R.string.user_fragment_v6_vip);
                // The grade text gets the localized VIP suffix added unless it already contains
                // it, so the suffix never shows up twice.
                if (!qrCardType.contains(vip)) {
                    myCard.setText(qrCardType + vip);
                } else {
                    myCard.setText(qrCardType);
                }
                if (!TextUtils.isEmpty(data.getD().getMc().getP())) {
                    myCardScore.setText(Common.decimalPlace(data.getD().getMc().getP()));
                }
                String bgc = data.getD().getMc().getBgc();
                String bgi = data.getD().getMc().getBgi();
                // The colour is applied first. The image, when present, downloads afterwards and
                // replaces the colour as the frame background once it arrives.
                if (!TextUtils.isEmpty(bgc)) {
                    Common.setSelectedVipCardBgV2(mActivity, bgc, vipcardCon);
                }
                if (!TextUtils.isEmpty(bgi)) {
                    downCardBGImage(bgi);
                }
            } else {
                myCard.setText(mallName);
                vipcardCon.setVisibility(View.VISIBLE);
                myCardLinearLayout.setVisibility(View.GONE);
                vipcardConLin.setVisibility(View.VISIBLE);
                openMemberCardLin.setVisibility(View.GONE);
                myCardNumber.setVisibility(View.GONE);
                mallVipcardNocardLin.setVisibility(View.VISIBLE);
                myName.setText(nick);
                UserData.setUserName(mActivity, nick);
            }
            // Turns the card buttons back on after onResume turned them off; this happens only
            // when the response carries d.
            freeOpenCard.setClickable(true);
            bindCard.setClickable(true);
        }
    }

    @Override
    public void getUnbindMallCardInfo(
            UnbindMallCardEntity data) {
        dialog.progressDialogClose();
        if (data.getM() == 1) {
            vipcardCon.setBackgroundResource(R.drawable.ic_stroke);
            header.setRightVisibility(View.GONE);
            userDatePresenter.getMyMallCardInfo();
            Toast.makeText(mActivity, getResources().getString(R.string.mall_vipcard_fragment_v2_unbind_success), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the card background at the frame's size: the screen width minus 32 dp, with a height
     * of 0.6 times that. At 1080 px and density 3 this gives 984 by 590 px. The corners are
     * rounded by 30 dp, and a failed download is only logged.
     */
    public void downCardBGImage(String uri) {
        int widthpx = Common.getWidth(mActivity) - Common.dip2px(mActivity, 32);
        int heightpx = (int) (widthpx * 0.6);
        DownImage.getInstance(mActivity).singleDownloadImg(uri, widthpx, heightpx, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Common.println("error === " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    cardBitmap = new BitmapDrawable(ImageUtil.getCornerBitmap(response.getBitmap(), Common.dip2px(mActivity, 30)));
                    vipcardCon.setBackground(cardBitmap);
                }
            }
        });
    }

    /**
     * With a token, three requests refresh the check-in count, the strip values and the row
     * counts. Separately, when the stored flag reads "true", the card buttons are turned off, the
     * screen is reloaded through initData and the flag is reset so this happens only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        Common.println("onresume====" + getActivity());
        String userToken = UserData.getUserToken(getActivity());
        if (!TextUtils.isEmpty(userToken)) {
            userDatePresenter.getCheckinRecodeInfo();
            userDatePresenter.getNoticeFavoriteAndCheckinCountInfo();
            userDatePresenter.getMyPageAllCountsInfo();
        }
        if (WxcModifyVipInfoData.getFlag(mActivity).equals("true")) {
            freeOpenCard.setClickable(false);
            bindCard.setClickable(false);
            initData();
            WxcModifyVipInfoData.setFlag(mActivity, "false");
        }
    }

    /**
     * Public hook that refreshes only the unread, favorite, check-in and points values; the result
     * redraws the strip.
     */
    public void getTopCount() {
        userDatePresenter.getNoticeFavoriteAndCheckinCountInfo();
    }

    /**
     * Set by onCreateView and initData and read by both row builders. The sign-out path clears it
     * only through initData, so it depends on that call finding no token.
     */
    private boolean isLogin = false;
    private int unreadNoticeCount;
    private int favoriteCount;
    private int checkinDays;

    /**
     * Both presenters are stopped together every time the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        userDatePresenter.onStop();
        codeDatePresenter.onStop();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The first branch signs the user out: it records the action, clears the login data, and
        // when the host is MainActivity for most malls asks it to refresh its state. It then
        // resets the avatar, the strip and the card texts and runs initData. Only after that are
        // the arrays cleared and the rows rebuilt, so the rebuild uses whatever isLogin initData
        // has just set. Finally it scrolls to the top and broadcasts the sign-out.
        int id = v.getId();
        if (id == R.id.exit_login) {
            //退出当前账户
            Common.uploadBehavior(mActivity.getApplicationContext(), UserActions.UserActionEnum.UserLoginOut, mActivity.getLocalClassName());
            UserData.exitLogin(mActivity);
            loginLin.setVisibility(View.GONE);//密码登陆区域去掉
            // Package name plus local class name gives the host's full class name; only when it
            // names MainActivity is the cast below reached.
            String appName = mActivity.getPackageName() + "." + mActivity.getLocalClassName();
            if (appName.contains("com.garravio.mallcoo.MainActivity")) {
                if (!Common.getMid(mActivity).equals("66") && !ShdycUtil.isShdycByAppType(mActivity) && !DlhlgcUtil.isDlhlgcByMid(mActivity)) {
                    MainActivity ma = ((MainActivity) mActivity);
                    ma.getMyState();
                }
            } // 重新显示状态
            if (myHorCount != null) {
                myHorCount.setText("-");
            }
            myAvatar.setImageResource(R.drawable.icon_userheader);
            // Nor the signed-out user's card level and points.
            myCard.setText("");
            myCardScore.setText("");
            unloginLin.setVisibility(View.VISIBLE);//未登录区域显示
            exitLoginLin.setVisibility(View.GONE);//退出区域隐藏
            initData();
            // The rows are built again, from the config and without the signed-out user's counts.
            horArray = vipcenterArray = mypacketArray = myorderArray = myparkArray = myrinkArray = myfoodArray = null;
            getItemData();
            personalScrollView.scrollTo(0, 0);
            //发送退出登录广播接受者
            Receiver receiver = new Receiver();
            receiver.sendSignOutBroadcastReceiver(mActivity);
        } else if (v.getId() == R.id.new_share) {
            //跳转到会员卡信息
            //是否需要登录
            if (UserUtil.isLogin(mActivity)) {
                if (ReleaseConfig.isNewWxcLogin(mActivity)) {
                    if (Common.getMid(mActivity).equals("110")) {
                        Intent i = new Intent(mActivity, NewWebViewActivity.class);
                        i.putExtra("preActivity", mActivity.getClass().getName());
                        String url = Constant.APP_LAPP_URL + "custom/qdwxc/InfoMaintain";
                        i.putExtra("canRefresh", false);
                        i.putExtra("url", url);
                        mActivity.startActivity(i);
                    } else {
                        Intent i = new Intent(mActivity, ModifyVipCardInfoActivityV4.class);
                        i.putExtra("isFromMallVip", true);
                        mActivity.startActivity(i);
                    }
                } else if (ReleaseConfig.isOldLogin(mActivity)) {
                    Intent i = new Intent(mActivity, ModifyVipCardInfoActivityV2.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(mActivity, ModifyVipCardInfoActivityV3.class);
                    i.putExtra("isFromMallVip", true);
                    startActivity(i);
                }
            }
        } else if (id == R.id.my_avatar_v2 || id == R.id.unlogin_text || id == R.id.my_name_v2) {
            //已登录时进入账户页面
            //是否需要登录
            if (UserUtil.isLogin(mActivity)) {
                Intent i = new Intent(mActivity, AccountActivityV2.class);
                // Started from the activity, so the result for request 1000 goes to the activity's
                // onActivityResult, not to this fragment's.
                mActivity.startActivityForResult(i, 1000);
            }
        } else if (id == R.id.free_open_card) {
            //免费开卡
            if (UserUtil.isLogin(mActivity)) {
                Common.uploadBehavior(mActivity, UserActions.UserActionEnum.MallCardActivateCardAdd, this.getClass().toString().replace("class ", ""));
                if (ReleaseConfig.isOldLogin(mActivity)) {
                    Intent i = new Intent(mActivity, MallVipRegisterOrBindActivity.class);
                    i.putExtra("isRegister", true);
                    // Started from the fragment, so the result comes back to onActivityResult
                    // below. That method checks the result code, not this request code, so a
                    // reload happens only if the opened screen returns 1811 or 1911.
                    startActivityForResult(i, 1811);
                } else if (ReleaseConfig.isNewWxcLogin(mActivity)) {
                    String phoneNumber = UserData.getUserPhone(mActivity);
                    VipCardUtil vipCardUtil = new VipCardUtil(mActivity);
                    // Looks up existing cards for the stored phone number and continues in the
                    // callback. No cards leads to registration; any cards open the bind screen
                    // with the list as a JSON string, started without a result, so this screen is
                    // not reloaded through onActivityResult.
                    vipCardUtil.getUserVipCardInfoByPhone(phoneNumber, new VipCardUtil.SelectVipCardListener() {
                        @Override
                        public void onSelectVipCardListener(JSONArray jsonArray) {
                            if (null == jsonArray || jsonArray.length() == 0) {
                                Intent i = new Intent(mActivity, MallVipRegisterOrBindActivityV2.class);
                                i.putExtra("isRegister", true);
                                i.putExtra("cid", cid);
                                startActivityForResult(i, 1811);
                                return;
                            }
                            Intent ii = new Intent(mActivity, MallVipBindActivityV3.class);
                            ii.putExtra("data", jsonArray.toString());
                            startActivity(ii);
                        }
                    });
                } else {
                    Intent i = new Intent(mActivity, MallVipRegisterOrBindActivityV2.class);
                    i.putExtra("isRegister", true);
                    i.putExtra("cid", cid);
                    startActivityForResult(i, 1811);
                }
            }
        } else if (id == R.id.bind_card) {
            //绑定会员卡
            if (UserUtil.isLogin(mActivity)) {
                Common.uploadBehavior(mActivity, UserActions.UserActionEnum.MallCardBindCard, this.getClass().toString().replace("class ", ""));
                if (ReleaseConfig.isOldLogin(mActivity)) {
                    Intent i = new Intent(mActivity, MallVipRegisterOrBindActivity.class);
                    i.putExtra("isBind", true);
                    startActivityForResult(i, 1911);
                } else if (ReleaseConfig.isNewWxcLogin(mActivity)) {
                    // 获取以前的vip卡,
                    String phoneNumber = UserData.getUserPhone(mActivity);
                    VipCardUtil vipCardUtil = new VipCardUtil(mActivity);
                    vipCardUtil.getUserVipCardInfoByPhone(phoneNumber, new VipCardUtil.SelectVipCardListener() {
                        @Override
                        public void onSelectVipCardListener(JSONArray jsonArray) {
                            if (null == jsonArray || jsonArray.length() == 0) {
                                Intent i = new Intent(mActivity, MallVipRegisterOrBindActivityV2.class);
                                i.putExtra("isRegister", true);
                                i.putExtra("cid", cid);
                                startActivityForResult(i, 1811);
                                return;
                            }
                            Intent ii = new Intent(mActivity, MallVipBindActivityV3.class);
                            ii.putExtra("data", jsonArray.toString());
                            startActivity(ii);
                        }
                    });
                }
                else {
                    Intent i = new Intent(mActivity, MallVipRegisterOrBindActivityV2.class);
                    i.putExtra("isBind", true);
                    i.putExtra("cid", cid);
                    startActivityForResult(i, 1911);
                }

            }
        } else if (id == R.id.unbind_member_card) {
            //解绑会员卡
            LoadingDialog alertDialogCallback = new LoadingDialog();
            // Asks for confirmation first: only a callback type of 1 goes on to unBind, and any
            // other type closes the dialog without doing anything.
            alertDialogCallback.alertDialogCallback(mActivity, "", mActivity.getResources().getString(R.string.mall_vipcard_fragment_v2_unbinding), mActivity.getResources().getString(R.string.mall_vipcard_fragment_v2_confirm_remove), mActivity.getResources().getString(R.string.mall_vipcard_fragment_v2_cancel), new LoadingDialog.CallbackListener() {
                @Override
                public void callback(int type) {
                    if (type == 1) {
                        unBind();
                    }
                }
            });
        } else if (id == R.id.use_member_card) {
            //使用会员卡
            showPopWindow();
        }
    }

    /**
     * Shows a progress dialog, records the action and sends the unbind request; the dialog stays
     * open until getUnbindMallCardInfo closes it.
     */
    protected void unBind() {
        dialog = new LoadingDialog();
        dialog.progressDialogShow(mActivity, getResources().getString(R.string.mall_vipcard_fragment_v2_unbinding));
        Common.uploadBehavior(mActivity, UserActions.UserActionEnum.MallCardUnBindCardAdd, this.getClass().toString().replace("class ", ""));
        userDatePresenter.unBindMallCardInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1234) {
            String str = data.getStringExtra("str");
            MultiQRUtil mqu = new MultiQRUtil(mActivity);
            mqu.checkQR(str, null, null);
        } else if (resultCode == 1811) {
            initData();
        } else if (resultCode == 1911) {
            initData();
        }
    }


    private McTextView useMemberCard;
    private McTextView unbindMemberCard;
    private McTextView openMemberCardText;

    /**
     * Fixes the card frame to the screen width minus 32 dp and a height of 0.6 times that, for
     * example 984 by 590 px on a 1080 px screen at density 3. The cast requires the frame's parent
     * to be a LinearLayout, or it throws a ClassCastException.
     */
    private void getStrokeSize() {
        int w = Common.getWidth(mActivity) - Common.dip2px(mActivity, 32);
        int h = (int) (w * 0.6);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vipcardCon.getLayoutParams();
        lp.width = w;
        lp.height = h;
        vipcardCon.setLayoutParams(lp);

    }

    /**
     * Shows the card's codes in a full-screen, focusable popup anchored under the header. The 2D
     * code is 165 by 165 and built from codeTwoNumber. The barcode uses cardNumber at two thirds
     * of the screen width by one seventh of it, for example 720 by 154 px on a 1080 px screen. The
     * close icon dismisses it.
     */
    private void showPopWindow() {
        if (codePopupWindow == null) {
            codePopupWindow = new PopupWindow(mActivity);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.code_lin, null);
        qrNumber = (McTextView) view.findViewById(R.id.qr_number);
        cardType = (McTextView) view.findViewById(R.id.card_type);
        imgClear = (ImageView) view.findViewById(R.id.img_clear);
        qrOneCode = (ImageView) view.findViewById(R.id.qr_one_code);
        qrTwoCode = (ImageView) view.findViewById(R.id.qr_two_code);
        codePopupWindow.setContentView(view);
        codePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        codePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        codePopupWindow.setFocusable(true);
        codePopupWindow.showAsDropDown(header, 0, 0);
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codePopupWindow.dismiss();
            }
        });
        qrTwoCode.setImageBitmap(new QRCode().create2DCode(codeTwoNumber, 165, 165));
        qrNumber.setText("No. " + Common.resolveString(4, cardNumber));
        cardType.setText(qrCardType);
        qrOneCode.setImageBitmap(new QRCode().creatBarcode(mActivity, cardNumber, Common.getWidth(mActivity) * 2 / 3, Common.getWidth(mActivity) / 7, false));
    }

    @Override
    public void getCodeInfo(VipCardQrEntity data) {
        if (data.getM() == 1) {

            codeTwoNumber = data.getR();//二维码
        }

    }
}
