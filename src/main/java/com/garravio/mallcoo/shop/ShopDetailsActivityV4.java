/*
 * Shows one shop's detail page, identified by the integer "sid" extra, and lets the user like,
 * favourite, comment on, share and locate the shop. onCreate binds the views, then initData sends
 * three independent POST requests: one for the photo carousel, one for seats (old or new endpoint,
 * chosen by ReleaseConfig), and one for card, group-buy, promotion and parking rows. The seat
 * callback then requests the base info, so name, address, score, tags, booking links, like and
 * favourite state always arrive after the seat data. Every callback reuses the shared jsonObj, arr
 * and model fields, reassigning them before reading. Likes and favourites change the UI before the
 * server answers, and the outcome is handed back to the caller through setResult with SHOP_DETAILS
 * or RESET_FOLLOW.
 */
package com.garravio.mallcoo.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.comment.CommentActivityV2;
import com.garravio.mallcoo.comment.CommentFallActivity;
import com.garravio.mallcoo.config.ReleaseConfig;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.food.FoodCollarNumberActivity;
import com.garravio.mallcoo.food.FoodCollarNumberActivityV2;
import com.garravio.mallcoo.food.FoodMenuActivityV2;
import com.garravio.mallcoo.food.FoodScheduledActivity;
import com.garravio.mallcoo.fragment.CommentFragmentV2;
import com.garravio.mallcoo.fragment.IFragmentCallBack;
import com.garravio.mallcoo.groupon.DetailsActivity_v2;
import com.garravio.mallcoo.groupon.GrouponDetailsActivity;
import com.garravio.mallcoo.map.MapActivity;
import com.garravio.mallcoo.map.MapGotoActivity;
import com.garravio.mallcoo.map.MapPoint;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV2;
import com.garravio.mallcoo.preferential.PreferentialDetailsActivityV3;
import com.garravio.mallcoo.shop.v3.ShopDetailsPhotoAdapter_v2;
import com.garravio.mallcoo.sns.SNSFragmentActivity;
import com.garravio.mallcoo.sns.SNSUtil;
import com.garravio.mallcoo.user.action.UserActions;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.DownImage;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.util.app.CydycUtil;
import com.garravio.mallcoo.util.app.UserUtil;
import com.garravio.mallcoo.webview.CydycFoodWebViewActivity;
import com.garravio.mallcoo.widget.AutoNewlineView;
import com.garravio.mallcoo.widget.EllipsizingTextView;
import com.garravio.mallcoo.widget.LoadingView;
import com.garravio.mallcoo.widget.ViewPagerInScrollView;
import com.garravio.mallcoo.widget.header.Header;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for clicks on the header and footer views, and receives the comment count from the
 * embedded comment fragment through IFragmentCallBack.CallBack.
 */
@SuppressLint("ResourceAsColor")
public class ShopDetailsActivityV4 extends SNSFragmentActivity  implements android.view.View.OnClickListener, IFragmentCallBack{

	/**
	 * Used only as a prefix in the debug lines that log the shop status and the booking and menu
	 * flags.
	 */
	private final String TAG=getClass().getName();
	
	/**
	 * Read from the "sid" extra in onCreate, defaulting to 1 when the extra is missing, and sent
	 * as the "sid" parameter of every request and every child intent.
	 */
	private int shopID;
	private Header header;
	/**
	 * Both flags are set from the base info ("bk" and "hm" equal to 1) and decide whether the
	 * booking row, the menu row or the whole block is shown.
	 */
	private boolean canBook=false;
	private boolean canMenu=false;
	
	private TextView shopdetails_name_v2;
	private TextView shopdetails_category_v2;
	private TextView shopdetails_avgprice_v2;
	private TextView shopdetails_score_v2;
	private ImageView shopdetails_shopicon_v2;
	private NetworkImageView shopImgBg;
	private ImageView shopdetails_vip_icon;
	private TextView shopdetails_telephone_v2;
	private TextView shopdetails_address_v2;
    private TextView shopdetails_ordering_txt,shopdetails_btnbook_txt;
	private LinearLayout shopdetails_bookcon_v2;
	private HorizontalScrollView shopdetails_ticketinfo_v2;
	private LinearLayout shopdetails_ticketlist_v2;
	private LinearLayout	shopdetails_discountlist_v2;
	private EllipsizingTextView shopdetails_description_v2;
	private ImageView common_footer_details_fav_image_v2;
	private TextView common_footer_details_comment_v2;
	private TextView common_footer_details_like_v2;
	private LinearLayout common_footer_details_comment_layout_v2,common_footer_details_like_layout_v2;
	private LinearLayout common_footer_details_fav_v2,common_footer_details_forward_v2;
	
	private LinearLayout shopdetails_discountlist_layout_v2;
	private LinearLayout shopdetails_description_layout_v2;
	private LinearLayout shopdetails_shopimg_layout_v2;
	/**标签布局*/
	private LinearLayout shopdetails_tag_layout;/**标签View*/
	private AutoNewlineView shopdetails_tag_view;
	/**赞Layout*/
	private View common_like;/**赞，-1图标*/
	private TextView common_like_text;
	private TextView shopLikeNumber;
	private TextView showText;
	
	/**
	 * jsonObj, arr and model are scratch fields shared by all the response callbacks; each
	 * callback assigns them before use, so a value only means something inside the callback that
	 * just set it.
	 */
	private JSONObject jsonObj;
	private JSONArray arr;
	private JSONArray shopTags;
    /**
     * Overwritten by the seat loop, the base info and the group and promotion loops; click
     * listeners capture final locals instead of reading this field later.
     */
    private JSONObject model;
    private LinearLayout shopdetailsIconcardLayout;
	private View shopdetails_score_line_v2;
	private LinearLayout shopdetails_score_lin_v2;
	
	/**
	 * Result code set after a successful like, with the sid and the new like state as extras.
	 */
	public static final int SHOP_DETAILS = 5;
	/**
	 * Result code set on leaving, with "count" 1 or -1, when the favourite state has changed an
	 * odd number of times.
	 */
	public static int RESET_FOLLOW = 100;
	/**
	 * sina, shareUrl, weixin and QQUrl come from "sr", "wu", "wr" and "au", and are passed to
	 * share() in the order sina, weixin, shareUrl, QQUrl.
	 */
	private String sina;/**shareUrl分享的链接*/
	private String shareUrl;
	private String weixin;
	private String QQUrl;
	/**
	 * Floor id and name stay empty until the base info loads; both map launchers pass them on as
	 * they are.
	 */
	private String strFloorID="";/**楼层id*/
	private String strFloorName="";/**楼层*/
	/**
	 * Map coordinates from "dx"/"dy", replaced by the integer "x"/"y" when either one is -1.
	 */
	private float ptX=0;
	private float ptY=0;
	private double dbAvgprice;
	private double dbScore;
	private String strShopName;/**店铺名*/
	private String strShopLogoURL;/**店铺logo URL*/
	private String strDescription;/**店铺简介*/
	/**
	 * qlt and qdt are only shown inside the "not ticket time" dialog of the new seat flow.
	 */
	private String qlt = "";
	private String qdt = "";
	/**
	 * -1 until a seat response arrives; the new seat flow treats any value other than 0 as
	 * offline, and the old flow treats it as unsupported.
	 */
	int shopStatus = -1;
	/**
	 * Set by the new seat flow from "ht", where only 1 means tickets can be taken right now; a
	 * missing key gives 0.
	 */
	int ht = -1;
	/**评论*/
	private CommentFragmentV2 commentFragment;/**评论Fragment*/
	/**图片轮播(标题图片)*/
	private ShopDetailsPhotoAdapter_v2 photoAdapter;/**图片轮循*/
	private ViewPagerInScrollView shopdetails_shopimg_viewpager_v2;/**图片轮循容器*/
	private LinearLayout shopdetails_shopimg_cursor_v2;/**底部滑动状态图标*/
	private TextView shopdetailsPromotion;
	private ArrayList<String> arrPhoto;/**显示的标题图片*/
	/**
	 * True while the description is collapsed to five lines; each tap on the description flips it.
	 */
	private boolean descriptionFlag=true;/**简介是否处于收起状态*/
	/**
	 * hasLiked and hasFaved start from the server's "l" and "f" flags (1 means set) and are then
	 * flipped locally by likeShop and favShop.
	 */
	private boolean hasLiked=false;
	private boolean hasFaved=false;
	/**
	 * Flipped on every successful favourite request, so after two successful toggles it is false
	 * again and no result is returned.
	 */
	private boolean isReset=false;
	/**
	 * Like total taken from "lc"; likeShop re-reads it from the footer text instead of trusting
	 * this field.
	 */
	private int iLikeCount;/** 点赞总数 */
	private LoadingView loadingpage;
	
	private ImageLoader mImageLoader;
	
	/**
	 * The background photo fills the screen width at a 2:1 ratio, for example 1080 wide gives 540
	 * high; both values are reused as the download size of that photo.
	 */
	private int imgBgWidth;
	private int imgBgHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must exist before initData runs, because every response callback writes into
		// them.
		setContentView(R.layout.shop_shopdetails_v5);
		
		shopID=getIntent().getIntExtra("sid", 1);
		
		mImageLoader = DownImage.getInstance(this).getImageLoader();
		
		// getCommentFragment runs last, while strShopName is still null; the base info callback
		// pushes the name into the fragment later.
		initView();
		
		initData();
		
		getCommentFragment();
	}

	/**
	 * Also the retry action of the loading view, so every request here can run more than once for
	 * the same activity.
	 */
	public void initData(){
		getNewProducts();
		
		// Both seat paths finish by calling getShopBaseInfo, which is the only caller of that
		// method.
		if(ReleaseConfig.isOldFood(this)){
			getSeatsInfoOldVersion();
		} else {
			getSeatsInfo();
		}
		// Runs in parallel with the seat request; its rows do not depend on the base info.
		getCardAndPromotions();
	}
	
	
	/**
	 * 
	 * @Title: initView 
	 * @Description: 设置页面UI
	 */
	private void initView() {
		header = (Header) findViewById(R.id.header);
		// Mall id "103" uses a brand-detail title, and every other mall uses a merchant-detail
		// title.
		if(Common.getMid(this).equals("103")){
			header.setHeaderText("品牌详情");
		}else{
			header.setHeaderText("商户详情");
		}
		header.setRightText("地图");
		// Mall id "63" labels the right header button for routing; onClick then opens the goto
		// screen instead of the plain map.
		if(Common.getMid(this).equals("63")){
			header.setRightText("到这去");
		}
		shopdetails_name_v2=(TextView) findViewById(R.id.shopdetails_name_v2);
		shopdetails_category_v2=(TextView) findViewById(R.id.shopdetails_category_v2);
		shopdetails_avgprice_v2=(TextView) findViewById(R.id.shopdetails_avgprice_v2);
		shopdetails_score_v2=(TextView) findViewById(R.id.shopdetails_score_v2);
		shopdetails_score_lin_v2 = (LinearLayout) findViewById(R.id.shopdetails_score_lin_v2);
		shopdetails_score_line_v2 = findViewById(R.id.shopdetails_score_line_v2);
		shopdetails_shopicon_v2=(ImageView) findViewById(R.id.shopdetails_shopicon_v2);
		shopImgBg = (NetworkImageView) findViewById(R.id.shop_img_bg);
		shopdetails_vip_icon=(ImageView) findViewById(R.id.shopdetails_vip_icon);
		shopdetails_telephone_v2=(TextView) findViewById(R.id.shopdetails_telephone_v2);
		shopdetails_address_v2=(TextView) findViewById(R.id.shopdetails_address_v2);
		shopdetails_bookcon_v2=(LinearLayout) findViewById(R.id.shopdetails_bookcon_v2);
		shopdetails_ticketinfo_v2=(HorizontalScrollView) findViewById(R.id.shopdetails_ticketinfo_v2);
		shopdetails_ticketlist_v2=(LinearLayout) findViewById(R.id.shopdetails_ticketlist_v2);
		
		shopdetails_discountlist_v2=(LinearLayout) findViewById(R.id.shopdetails_discountlist_v2);
		shopdetails_discountlist_layout_v2=(LinearLayout) findViewById(R.id.shopdetails_discountlist_layout_v2);
		shopdetails_description_layout_v2=(LinearLayout) findViewById(R.id.shopdetails_description_layout_v2);
		shopdetails_shopimg_layout_v2=(LinearLayout) findViewById(R.id.shopdetails_shopimg_layout_v2);
		shopdetails_description_v2=(EllipsizingTextView) findViewById(R.id.shopdetails_description_v2);
		
		common_footer_details_comment_layout_v2=(LinearLayout) findViewById(R.id.common_footer_details_comment_layout_v2);
		common_footer_details_like_layout_v2=(LinearLayout) findViewById(R.id.common_footer_details_like_layout_v2);
		common_footer_details_comment_v2=(TextView) findViewById(R.id.common_footer_details_comment_v2);
		shopdetails_ordering_txt = (TextView) findViewById(R.id.shopdetails_ordering_txt);
		shopdetails_btnbook_txt = (TextView) findViewById(R.id.shopdetails_btnbook_txt);
		common_footer_details_like_v2=(TextView) findViewById(R.id.common_footer_details_like_v2);
		common_footer_details_fav_v2=(LinearLayout) findViewById(R.id.common_footer_details_fav_v2);
		common_footer_details_forward_v2=(LinearLayout) findViewById(R.id.common_footer_details_forward_v2);
		shopdetails_tag_layout =  (LinearLayout) findViewById(R.id.shopdetails_tag_layout);
		shopdetails_tag_view = (AutoNewlineView) findViewById(R.id.shopdetails_tag_view);
		common_like = findViewById(R.id.common_like);
		common_like_text = (TextView) findViewById(R.id.common_like_text);
		shopLikeNumber = (TextView) findViewById(R.id.shop_like_number);
		common_footer_details_fav_image_v2=(ImageView) findViewById(R.id.common_footer_details_fav_image_v2);
		shopdetails_shopimg_cursor_v2=(LinearLayout) findViewById(R.id.shopdetails_shopimg_cursor_v2);
		shopdetailsIconcardLayout=(LinearLayout) findViewById(R.id.shopdetails_iconcard_layout);
		shopdetails_shopimg_viewpager_v2=(ViewPagerInScrollView) findViewById(R.id.shopdetails_shopimg_viewpager_v2);
		shopdetailsPromotion=(TextView) findViewById(R.id.shopdetails_promotion);
		showText=(TextView) findViewById(R.id.goods_show_text);
		
		// The same mall-id check renames the promotions heading for mall "103".
		if(Common.getMid(this).equals("103")){
			shopdetailsPromotion.setText("品牌活动");
		}else{
			shopdetailsPromotion.setText("促销活动");
		}
		loadingpage =(LoadingView) findViewById(R.id.loadingpage);
		// A tap on the failed-load view resends all the first-screen requests through initData.
		loadingpage.setOnLoadFailClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		
		imgBgWidth = Common.getWidth(this);
		imgBgHeight = imgBgWidth/2;
		
		// Fixing the size up front lets CENTER_CROP fill the 2:1 box whatever the aspect ratio of
		// the downloaded photo.
		LinearLayout.LayoutParams lp =
				new LinearLayout.LayoutParams(imgBgWidth, imgBgHeight);
		shopImgBg.setLayoutParams(lp);
		shopImgBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		// Header clicks come into onClick below, which tells them apart by view id like the footer
		// buttons.
		header.setRightClickListener(this);
		header.setLeftClickListener(this);
		shopdetails_description_v2.setOnClickListener(this);
		common_footer_details_comment_layout_v2.setOnClickListener(this);
		common_footer_details_like_layout_v2.setOnClickListener(this);
		common_footer_details_fav_v2.setOnClickListener(this);
		common_footer_details_forward_v2.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.common_footer_details_comment_layout_v2){
			if(UserUtil.isLogin(this)){
				Intent intent=new Intent(ShopDetailsActivityV4.this, CommentActivityV2.class);
				intent.putExtra("shopName", strShopName);
				intent.putExtra("sid", shopID);
				intent.putExtra("tag", 1);
				// Request code 10000; onActivityResult refreshes the comment list when the child
				// returns result code 10000, and does not look at the request code.
				this.startActivityForResult(intent,10000);
			}
		}else if(v.getId()==R.id.common_footer_details_like_layout_v2){
			if(UserUtil.isLogin(this)){
				likeShop();
			}
		}else if(v.getId()==R.id.common_footer_details_fav_v2){
			if(UserUtil.isLogin(this)){
				favShop();
			}
		}else if(v.getId()==R.id.common_footer_details_forward_v2){
			// The share behaviour is uploaded before the share call; the share links may still be
			// null if the base info has not arrived yet.
			Common.uploadBehavior(getApplicationContext(), com.garravio.mallcoo.user.action.UserActions.UserActionEnum.ShopDetailShared, getLocalClassName());
			//分享
			share(sina,
					weixin,
					shareUrl,
					QQUrl,
					SNSUtil.SHOP, shopID+"", strShopName,
					UserActions.UserActionEnum.ShopDetailShared);
		} else if(v.getId()==R.id.shopdetails_description_v2){
			// Expanding drops the ellipsis and switches to the up arrow; collapsing sets the end
			// ellipsis, a five-line limit and the down arrow again.
			if(descriptionFlag){
				descriptionFlag=false;
				shopdetails_description_v2.setEllipsize(null);
				shopdetails_description_v2.setSingleLine(false);
				shopdetails_description_v2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.top_style);
			}else{
				descriptionFlag=true;
				shopdetails_description_v2.setEllipsize(TextUtils.TruncateAt.END);
				shopdetails_description_v2.setSingleLine(false);
				shopdetails_description_v2.setMaxLines(5);
				shopdetails_description_v2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.bottom_style);
			}
		}else if(v.getId()==R.id.new_back){
			// Keep this block in step with onKeyDown: both exit paths must return the same
			// RESET_FOLLOW result, with count 1 if the shop is now a favourite and -1 if not.
			if(isReset){
				Intent intent=new Intent();
				intent.putExtra("count", hasFaved?1:-1);
				this.setResult(RESET_FOLLOW, intent);
			}
			finish();
		}else if(v.getId()==R.id.new_share){
			// Mall "63" gets the route-planning screen; any other mall opens the map centred on
			// this shop.
			if(Common.getMid(this).equals("63")){
				startGotoActivity();
			}else{
				startMapActivity();
			}
		}
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same result logic as the header back button and is consumed by
		// returning true.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(isReset){
				Intent intent=new Intent();
				intent.putExtra("count", hasFaved?1:-1);
				this.setResult(RESET_FOLLOW, intent);
			}
			finish();
			return true;
		}
		// Other keys return false without being handled here.
		return false;
	}

	
	/**
	 * @Title: getNewProducts 
	 * @Description: 获取商品图片
	 */
	
	private void getNewProducts(){
		// The response "d" is an array of photo strings handed to ShopDetailsPhotoAdapter_v2; an
		// empty array hides the photo block but still installs an adapter.
		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID+"");
		WebAPI.getInstance(this).requestPost(Constant.GET_SHOPNEWPRODUCTS_V2, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try{
					jsonObj = new JSONObject(response);
					arrPhoto = new ArrayList<String>();
					// getJSONArray throws when "d" is missing, which skips the rest of this
					// callback, so the carousel is left as the layout defines it.
					arr = jsonObj.getJSONArray("d");
					
					if(arr!=null && arr.length()>0){
						for (int i = 0; i < arr.length(); i++) {
							arrPhoto.add(arr.getString(i));
						}
						shopdetails_shopimg_layout_v2.setVisibility(View.VISIBLE);
					}else{
						shopdetails_shopimg_layout_v2.setVisibility(View.GONE);
					}
					photoAdapter=new ShopDetailsPhotoAdapter_v2(getSupportFragmentManager(),arrPhoto,ShopDetailsActivityV4.this);
					// Captured as a final local so the page listener loops over exactly the dots
					// built below.
					final int iCount=photoAdapter.getCount();
					shopdetails_shopimg_viewpager_v2.setAdapter(photoAdapter);
					shopdetails_shopimg_viewpager_v2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
							for (int i = 0; i < iCount; i++) {
								// Each dot is tagged with its Integer index, so findViewWithTag(i)
								// finds it by equality; with three photos, selecting page 2 marks
								// dot 2 and clears dots 0 and 1.
								ImageView iv=(ImageView) shopdetails_shopimg_cursor_v2.findViewWithTag(i);
								if(iv!=null){
									if(i==position){
										iv.setImageResource(R.drawable.ic_imagecursor_selected);
									}else{
										iv.setImageResource(R.drawable.ic_imagecursor_unselect);
									}
								}
							}
						}
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							
						}
						@Override
						public void onPageScrollStateChanged(int state) {
							
						}
					});
					
					// Dots are only built for two or more photos; removeAllViews first keeps a
					// retry from doubling them, and dot 0 starts selected to match the first page.
					if(iCount>1){
					shopdetails_shopimg_cursor_v2.removeAllViews();
					shopdetails_shopimg_cursor_v2.setVisibility(View.VISIBLE);
					for (int i = 0; i < iCount; i++) {
						ImageView iv=new ImageView(ShopDetailsActivityV4.this);
						LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 0, 5, 0);
						iv.setTag(i);
						if(i==0){
							iv.setImageResource(R.drawable.ic_imagecursor_selected);
						}else{
							iv.setImageResource(R.drawable.ic_imagecursor_unselect);
						}
						shopdetails_shopimg_cursor_v2.addView(iv, lp);
					}
					}else{
						shopdetails_shopimg_cursor_v2.setVisibility(View.GONE);
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// A network error leaves the photo block as the layout defines it.
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
	}
	
	
	/**
	 * @Title: getShopBaseInfo 
	 * @Description: 获取店铺基础信息
	 */
	private void getShopBaseInfo(){
		List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("sid", shopID+""));
		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID+"");

		WebAPI.getInstance(this).requestPost(Constant.GET_SHOPBASEINFO_V2, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The loading view is hidden on any answer, whether or not the server reports
				// success.
				loadingpage.setVisibility(View.GONE);
				Common.println("================= getShopBaseInfo: "+response);
				try {
					jsonObj = new JSONObject(response);
					if (CheckCallback.checkHttpResult(
							ShopDetailsActivityV4.this, jsonObj) == 1) {
						
						// "l" and "f" are 1 when the user has liked or favourited the shop, and
						// getInt throws if either key is missing, which skips everything after it.
						hasLiked=jsonObj.getInt("l")==1?true:false;
						if(hasLiked)
						{
							common_footer_details_like_v2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bottom_like_pressed,0,0,0);
						}
						else
						{
							common_footer_details_like_v2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bottom_like,0,0,0);	
						}
						hasFaved=jsonObj.getInt("f")==1?true:false;
						if (hasFaved) {
							common_footer_details_fav_image_v2.setImageResource(R.drawable.ic_bottom_faver_pressed);
						} else {
							common_footer_details_fav_image_v2.setImageResource(R.drawable.ic_bottom_faver);
						}
						
						iLikeCount=jsonObj.getInt("lc");
						// With a zero count the footer stays blank while the large number shows
						// "0"; likeShop reads a blank footer as zero.
						if(iLikeCount>0){
							common_footer_details_like_v2.setText(iLikeCount+"");
							shopLikeNumber.setText(iLikeCount+"");
						}else{
							common_footer_details_like_v2.setText("");
							shopLikeNumber.setText("0");
						}
						
						model=jsonObj.getJSONObject("d");
						ptX=(float) model.optDouble("dx", 0);
						ptY=(float) model.optDouble("dy", 0);
						// A -1 in either coordinate switches both to the integer "x"/"y" fields,
						// for example dx=-1 and dy=30.5 give ptX=x and ptY=y.
						if(ptX==-1 || ptY==-1){
							ptX= model.optInt("x", 0);
							ptY = model.optInt("y", 0);
						}
						
						Common.println("标签列表=="+model.optString("tags"));
						// Required: a missing "tags" array throws, and the page stops filling at
						// this point because the exception is caught below.
						shopTags = model.getJSONArray("tags");

						// ytsid 不为空时跳转h5详情页
						String ytsid = model.getString("ytsid");
						// For malls that CydycUtil.isCydycByMid recognises, a non-empty "ytsid"
						// replaces this page with the web detail page, and finish() means none of
						// the fields below are filled.
						if (CydycUtil.isCydycByMid(ShopDetailsActivityV4.this)
								&& ytsid != null && !ytsid.equals("")) {
							Intent intent = new Intent(ShopDetailsActivityV4.this,
									CydycFoodWebViewActivity.class);
							intent.putExtra("ytsid", ytsid);
							intent.putExtra("isDetail", true);
							startActivity(intent);
							finish();
						} else {

							// 处理icon卡折扣数据
							JSONArray disclist = model.getJSONArray("disclist");
							// Each discount entry becomes a chip reading its "cn" and "d" values
							// followed by "折"; chips are appended, so a retry adds a second set.
							if (disclist.length() > 0) {
								shopdetailsIconcardLayout
										.setVisibility(View.VISIBLE);
								for (int i = 0; i < disclist.length(); i++) {
									View iconDiscView = LayoutInflater.from(
											ShopDetailsActivityV4.this).inflate(
											R.layout.shopdetails_disclist_text,
											null);
									TextView discListText = (TextView) iconDiscView
											.findViewById(R.id.disclist_text);

									discListText.setText(disclist
											.getJSONObject(i).getString("cn")
											+ disclist.getJSONObject(i)
													.getString("d") + "折");
									Common.println("shopdetailsIconcardLayout  i " + i);
									// Even indices use bg_ee3535 and odd indices use bg_fab900, so
									// three entries give the pattern bg_ee3535, bg_fab900,
									// bg_ee3535.
									if(i%2==0){
										Common.println("整除");
										discListText.setBackgroundColor(getResources().getColor(R.color.bg_ee3535));
									}else{
										Common.println("没整除");
										discListText.setBackgroundColor(getResources().getColor(R.color.bg_fab900));
									}
									
									shopdetailsIconcardLayout
											.addView(iconDiscView);

								}
							}
							
							// 判断显示标签，标签总数
							if(shopTags.length()>0){
								setTagData();
							}else{
								shopdetails_tag_layout.setVisibility(View.GONE);
							}
							
							
							// optString returns an empty string for a missing share link, so
							// sharing always receives non-null strings once this has run.
							sina= model.optString("sr");
							shareUrl = model.optString("wu");
							weixin = model.optString("wr");
							QQUrl= model.optString("au");
							dbAvgprice=model.getDouble("pct");
							dbScore=model.getDouble("score");
							strShopName=model.getString("n");
							// "st" equal to 1 hides the VIP icon, and any other value shows it.
							if (model.getInt("st") == 1) {
								shopdetails_vip_icon.setVisibility(View.GONE);
							} else {
								shopdetails_vip_icon.setVisibility(View.VISIBLE);
							}
							
							// The fragment was created in onCreate before the name was known, so
							// the name is pushed in here.
							if(commentFragment!=null){
								commentFragment.setShopName(model.getString("n"));
							}
							strFloorID=model.getString("fid");
							strFloorName=model.getString("f");
							shopdetails_name_v2.setText(strShopName);
							shopdetails_category_v2.setText(model.getString("cn"));
							// "bn" is a prefix of the address line and defaults to empty so the
							// concatenation below never shows "null" for it.
							String bn="";
							if(!TextUtils.isEmpty(model.getString("bn"))){
								bn=model.getString("bn");
							}
							
							/*角标标签showText*/
							if(model.getInt("t")==1){
								showText.setText("新品展示");
								
							}else if(model.getInt("t")==2){
								showText.setText("畅销菜品");
								
							}
							
							// For mall "72" the average price is shown only when "t" is 2 and
							// "pct" is above zero; other malls only need "pct" above zero. For
							// example pct 0 hides it everywhere.
							if(Common.getMid(ShopDetailsActivityV4.this).equals("72")){
								if(model.getInt("t")!=2){
									shopdetails_avgprice_v2.setVisibility(View.GONE);
								}else{
									if(dbAvgprice>0){
										shopdetails_avgprice_v2.setText("人均:￥"+dbAvgprice);
									}else{
										shopdetails_avgprice_v2.setVisibility(View.GONE);
									}
								}
								
							}else{
								if(dbAvgprice>0){
									shopdetails_avgprice_v2.setText("人均:￥"+dbAvgprice);
								}else{
									shopdetails_avgprice_v2.setVisibility(View.GONE);
								}
							}
							
							// When the mall config hides scores, the score row is INVISIBLE (keeps
							// its space) for a positive score and GONE for zero or less; when
							// scores are shown, the value prints as is (4.5 gives "4.5") or as
							// "--".
							if (dbScore > 0) {
								if(!(new MallConfigDB(ShopDetailsActivityV4.this).getMallConfig().isShowShopScore())){
									shopdetails_score_line_v2.setVisibility(View.INVISIBLE);
									shopdetails_score_lin_v2.setVisibility(View.INVISIBLE);
								}else{
									shopdetails_score_v2.setText(dbScore+"");
								}
							} else {
								if(!(new MallConfigDB(ShopDetailsActivityV4.this).getMallConfig().isShowShopScore())){
									shopdetails_score_line_v2.setVisibility(View.GONE);
									shopdetails_score_lin_v2.setVisibility(View.GONE);
								}else{
									shopdetails_score_v2.setText("--");
								}
							}
							
							String strTelphoto = model.getString("tel");
							// A number is rejected when it is empty or the literal text "null"; a
							// valid one becomes tappable and is dialled through Common.callPhone
							// using the displayed text.
							if (strTelphoto != null && !"".equals(strTelphoto) && !"null".equals(strTelphoto)) {
								shopdetails_telephone_v2.setText(strTelphoto);
								shopdetails_telephone_v2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Common.callPhone(shopdetails_telephone_v2.getText()
												.toString(), ShopDetailsActivityV4.this);
									}
								});
							} else {
								shopdetails_telephone_v2.setText("暂无");
							}
							// With a floor name the address reads "bn floor dn", for example "A 2F
							// 201", and tapping it opens the map; without a floor it reads "bn
							// dn", and if "dn" is also empty the text is left unchanged.
							if (!TextUtils.isEmpty(strFloorName)) {
								if (!TextUtils.isEmpty(model.getString("dn"))) {
									shopdetails_address_v2.setText(bn + " " + strFloorName
											+ " " + model.getString("dn"));
								} else {
									shopdetails_address_v2.setText(bn + " "
											+ strFloorName);
								}
								shopdetails_address_v2
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												startMapActivity();
											}
										});
							} else {
								if (!TextUtils.isEmpty(model.getString("dn"))) {
									shopdetails_address_v2.setText(bn + " "
											+ model.getString("dn"));
								}
							}
							strDescription=model.getString("desc");
							if (strDescription != null && !"".equals(strDescription) && !"null".equals(strDescription)) {
								shopdetails_description_layout_v2.setVisibility(View.VISIBLE);
								shopdetails_description_v2.setText(strDescription);
								// Posted so that getLineCount is read after layout; text of five
								// lines or fewer loses the arrow and becomes unclickable, so the
								// expand toggle cannot fire for it.
								shopdetails_description_v2.post(new Runnable() {
									@Override
									public void run() {
										if(shopdetails_description_v2.getLineCount()<=5){
											shopdetails_description_v2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
											shopdetails_description_v2.setClickable(false);
										}
									}
								});
							} else {
								shopdetails_description_layout_v2.setVisibility(View.GONE);
							}
							strShopLogoURL=model.getString("logo");
							// The logo URL goes through getURLpng2jpg before a 200x200 download; a
							// failed download keeps whatever image the view already had, and a
							// missing logo shows the mall placeholder.
							if (strShopLogoURL != null && !"".equals(strShopLogoURL) && !"null".equals(strShopLogoURL)) {
								strShopLogoURL=DownImage.getInstance(ShopDetailsActivityV4.this)
										.getURLpng2jpg(strShopLogoURL);
								DownImage.getInstance(ShopDetailsActivityV4.this)
										.singleDownloadImg(strShopLogoURL,
												200,200,
												new ImageLoader.ImageListener() {
													@Override
													public void onErrorResponse(
															VolleyError error) {
													}

													@Override
													public void onResponse(
															ImageLoader.ImageContainer response,
															boolean isImmediate) {
														if (response.getBitmap() != null) {
															shopdetails_shopicon_v2.setImageBitmap(response.getBitmap());
														}
													}
												});
							} else {
								shopdetails_shopicon_v2.setImageDrawable(getResources().getDrawable(R.drawable.ic_mallcoo_head));
							}
							
							String photo =model.getString("photo");
							// The header photo is loaded into the fixed 2:1 view at imgBgWidth by
							// imgBgHeight through the shared image loader.
							if (photo != null && !"".equals(photo) && !"null".equals(photo)){
								photo = DownImage
										.getInstance(ShopDetailsActivityV4.this)
										.getURLpng2jpg(photo);
								DownImage
										.getInstance(ShopDetailsActivityV4.this)
										.batchDownloadImg(mImageLoader,
												shopImgBg, photo, imgBgWidth, imgBgHeight);
							}

							canBook = model.getInt("bk") == 1;
							canMenu = model.getInt("hm") == 1;

							Common.println(TAG + " <shopStatus, " + shopStatus + ">");
							Common.println(TAG + " <canBook, " + model.getInt("bk") + ">");
							Common.println(TAG + " <canMenu, " + model.getInt("hm") + ">");
							
							// The block is shown if at least one of booking or menu is on, and
							// each row inside it is shown only for its own flag.
							if(canBook || canMenu){
								shopdetails_bookcon_v2.setVisibility(View.VISIBLE);
								
								shopdetails_btnbook_txt.setTag(canBook);
								if(canBook){
									shopdetails_btnbook_txt.setVisibility(View.VISIBLE);
									shopdetails_btnbook_txt.setEnabled(true);
									shopdetails_btnbook_txt.setCompoundDrawablesWithIntrinsicBounds(
											getResources().getDrawable(R.drawable.ic_orderfood), null, 
											getResources().getDrawable(R.drawable.ic_right_default), null);
									shopdetails_btnbook_txt.setTextColor(getResources().getColor(R.color.dark_grey_text));
									shopdetails_btnbook_txt.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// Opens table booking with the sid and the shop name
											// as they are at click time.
											Intent intent=new Intent(ShopDetailsActivityV4.this, FoodScheduledActivity.class);
											intent.putExtra("sid", shopID);
											intent.putExtra("shopName", strShopName);
											startActivity(intent);
										}
									});
								}else{
									shopdetails_btnbook_txt.setVisibility(View.GONE);
								}
								
								if(canMenu){
									shopdetails_ordering_txt.setVisibility(View.VISIBLE);
									shopdetails_ordering_txt.setCompoundDrawablesWithIntrinsicBounds(
											getResources().getDrawable(R.drawable.ic_menu), null, 
											getResources().getDrawable(R.drawable.ic_right_default), null);
									shopdetails_ordering_txt.setTextColor(getResources().getColor(R.color.dark_grey_text));
									shopdetails_ordering_txt.setEnabled(true);
									shopdetails_ordering_txt.setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											// Opens the menu with the same sid and shop name
											// extras as booking.
											Intent intent=new Intent(ShopDetailsActivityV4.this, FoodMenuActivityV2.class);
											intent.putExtra("sid", shopID);
											intent.putExtra("shopName", strShopName);
											startActivity(intent);
										}
									});
								}else{
									shopdetails_ordering_txt.setVisibility(View.GONE);
								}
								
							}else{
								
								shopdetails_bookcon_v2.setVisibility(View.GONE);
							}
						}
					} else {
						// On a non-success code the server message is written to the loading view.
						loadingpage.setMessage(CheckCallback.getMessage(ShopDetailsActivityV4.this, jsonObj));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error only the spinner stops; the page keeps whatever the other
				// requests have filled.
				loadingpage.setShowLoading(false);
			}
		});
	}
	
	/**
	 * @Title: getSeatsInfo
	 * @Description: 获取领号信息
	 */
	private void getSeatsInfo() {

		// The spinner runs until getShopBaseInfo's response or one of the error callbacks hides
		// it.
		loadingpage.setShowLoading(true);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("sid", shopID + ""));

		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID + "");
		WebAPI.getInstance(this).requestPost(Constant.GET_SHOPSEATSINFO_V2, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							jsonObj = new JSONObject(response);

							int m = CheckCallback.checkHttpResult(
									ShopDetailsActivityV4.this, jsonObj);
							int width = Common.getWidth(ShopDetailsActivityV4.this);
							int itemWidth;
							if (m == 1) {
								Common.println("========== 领号信息："
										+ String.valueOf(jsonObj));
								// 餐位信息
								arr = jsonObj.getJSONArray("d");
								// optInt gives 0 when "s" is missing, which counts as the normal
								// online state here.
								shopStatus = jsonObj.optInt("s"); // 店铺排号状态，0正常
								ht = jsonObj.optInt("ht"); // 排号时间标识 0：不是 1：是
								qlt = jsonObj.optString("qlt");
								qdt = jsonObj.optString("qdt");
								if (arr != null && arr.length() > 0) {
									shopdetails_ticketinfo_v2
											.setVisibility(View.VISIBLE);
									// Cleared first so that a retry through initData replaces the
									// items instead of adding to them.
									shopdetails_ticketlist_v2.removeAllViews();
									if (arr.length() < 5) {
										itemWidth = width / arr.length();
									}
									Common.println("========== 座位信息："
											+ String.valueOf(arr));
									Common.println("========== shopStatus: "
											+ shopStatus);

									for (int i = 0; i < arr.length(); i++) {
										model = arr.getJSONObject(i);
										// "pc" is kept as a string here and sent on as the
										// deskNumber extra; the old flow reads it as an int
										// instead.
										final String deskNumber = model
												.optString("pc");
										View itemView = View
												.inflate(
														ShopDetailsActivityV4.this,
														R.layout.shop_shopdetails_ticketitem_v3,
														null);
										TextView tvPlacetype_v2 = (TextView) itemView
												.findViewById(R.id.shopdetails_sittype_v2);
										TextView tvPercapacity_v2 = (TextView) itemView
												.findViewById(R.id.shopdetails_percapacity_v2);
										TextView waittext_v2 = (TextView) itemView
												.findViewById(R.id.shopdetails_waittext_v2);
										TextView waitnumber_v2 = (TextView) itemView
												.findViewById(R.id.shopdetails_waitnumber_v2);
										View placeitem_v2 = itemView
												.findViewById(R.id.shopdetails_getno_v2);

										TextView collarNumberBtn = (TextView) itemView
												.findViewById(R.id.collar_number_btn);
										ImageView  foodNumberImg = (ImageView) itemView
												.findViewById(R.id.food_number_img);
										foodNumberImg
												.setVisibility(View.VISIBLE);
										tvPercapacity_v2
												.setVisibility(View.VISIBLE);
										collarNumberBtn
										.setVisibility(View.VISIBLE);
										collarNumberBtn
										.setTextColor(getResources()
												.getColor(
														R.color.food_ticket_pink));

										tvPercapacity_v2
												.setText(deskNumber);

										/* 排队名称和编号数目项 */
										int waitCount = model.optInt("wc", 0);

										Common.println(deskNumber + " ============== waitCount: " + waitCount);

										// A positive "wc" shows the queue length, for example 3
										// shows "3" with the waiting label; zero or a missing key
										// shows the no-queue wording.
										if (waitCount > 0) {
											waitnumber_v2.setText(waitCount
													+ "");
											waittext_v2.setText("等位");
										} else {
											waitnumber_v2.setText("不用");
											waittext_v2.setText("排队");
										}

										// The button text follows a fixed priority: offline when
										// "s" is non-zero, resting when "ht" is not 1, otherwise
										// the take-a-number prompt in pink.
										if (shopStatus != 0) {
											collarNumberBtn
													.setText("不在线");
											collarNumberBtn
													.setTextColor(getResources()
															.getColor(
																	R.color.grey_cc_bg));
										} else if (ht != 1) {
											collarNumberBtn.setText("休息中");
											collarNumberBtn
													.setTextColor(getResources()
															.getColor(
																	R.color.grey_cc_bg));
										} else {
											collarNumberBtn
													.setText("点击领号");
											collarNumberBtn
													.setTextColor(getResources()
															.getColor(
																	R.color.food_ticket_pink));
										}
										tvPlacetype_v2.setText(model
												.optString("st"));
										model.optString("cn");

										placeitem_v2
												.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(
															View v) {
														Common.println("========== shopStatus: "
																+ shopStatus
																+ ", ht: "
																+ ht);

														// The click re-checks the shared fields when it
														// happens, so a later seat response changes what
														// every existing item does; each blocked case shows
														// an alert and returns without opening the ticket
														// screen.
														if (shopStatus != 0) {
															new LoadingDialog()
																	.alertDialogCallback(
																			ShopDetailsActivityV4.this,
																			"提示",
																			"当前商户排号设备未开启，请稍后再试",
																			"好的",
																			new LoadingDialog.CallbackListener() {
																				@Override
																				public void callback(
																						int type) {
																				}
																			});
															return;
														} else if (ht != 1) {
															new LoadingDialog()
																	.alertDialogCallback(
																			ShopDetailsActivityV4.this,
																			"提示",
																			"当前不是领号时间，请在"
																					+ qlt
																					+ "或者"
																					+ qdt
																					+ "使用领号功能",
																			"好的",
																			new LoadingDialog.CallbackListener() {
																				@Override
																				public void callback(
																						int type) {
																					
																				}
																			});
															return;
														}

														// Only reached when the shop is online and "ht" is
														// 1; the new ticket screen receives the sid, the
														// string deskNumber and the shop name.
														Intent intent = new Intent(
																ShopDetailsActivityV4.this,
																FoodCollarNumberActivityV2.class);
														intent.putExtra(
																"sid",
																shopID);
														intent.putExtra(
																"deskNumber",
																deskNumber);
														intent.putExtra(
																"shopName",
																strShopName);
														startActivity(intent);
													}
												});
										shopdetails_ticketlist_v2
												.addView(itemView);
									}
								}
								// Base info is requested only when the result check returned 1 and
								// the seat list parsed without an exception.
								getShopBaseInfo();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The loading page offers a retry, which reruns initData.
						loadingpage.setShowLoading(false);
					}
				});
	}
	
	
	
	/**
	 * @Title: getSeatsInfoOldVersion 
	 * @Description: 获取餐位信息（旧版）
	 */
	private void getSeatsInfoOldVersion(){
		
		loadingpage.setShowLoading(true);

		List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("sid", shopID+""));
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID+"");
		WebAPI.getInstance(this).requestPost(Constant.GET_SHOPSEATSINFO, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					jsonObj = new JSONObject(response);
					
					int m = CheckCallback.checkHttpResult(ShopDetailsActivityV4.this, jsonObj);
					int width = Common.getWidth(ShopDetailsActivityV4.this);
					int itemWidth;
					if(m == 1){
						Common.println("========== 领号信息："+String.valueOf(jsonObj));
						//餐位信息
						arr = jsonObj.getJSONArray("d");
						// As in the new flow, a missing "s" reads as 0, and 0 is the only value
						// that enables taking a number.
						shopStatus = jsonObj.optInt("s"); // 店铺排号状态，0正常
						
						if(arr!= null && arr.length()>0){
							shopdetails_ticketinfo_v2.setVisibility(View.VISIBLE);
							shopdetails_ticketlist_v2.removeAllViews();
							// The list is cleared above for the same retry reason as in
							// getSeatsInfo.
							if(arr.length()<5){
								itemWidth=width/arr.length();
							}
							Common.println("========== 座位信息："+String.valueOf(arr));
							Common.println("========== shopStatus: "+shopStatus);
							
							for (int i = 0; i < arr.length(); i++) {
								model=arr.getJSONObject(i);
								// "pc" is read as an int here, so a seat of 4 shows "(4人位)" and
								// the int 4 is passed to the old ticket screen.
								final int deskNumber=model.optInt("pc");
								
								View itemView=View.inflate(ShopDetailsActivityV4.this, R.layout.shop_shopdetails_ticketitem_v3, null);
								TextView tvPlacetype_v2=(TextView) itemView.findViewById(R.id.shopdetails_sittype_v2);
								TextView tvPercapacity_v2=(TextView) itemView.findViewById(R.id.shopdetails_percapacity_v2);
								TextView waitnumbtext_v2=(TextView) itemView.findViewById(R.id.shopdetails_waittext_v2);
								TextView waitnumber_v2=(TextView) itemView.findViewById(R.id.shopdetails_waitnumber_v2);
								View placeitem_v2=itemView.findViewById(R.id.shopdetails_getno_v2);
								
								TextView collarNumberBtn=(TextView) itemView.findViewById(R.id.collar_number_btn);
								ImageView foodNumberImg=(ImageView)itemView.findViewById(R.id.food_number_img);
								if(shopStatus == 0){
									// 排号正常
									placeitem_v2.setClickable(true);
									foodNumberImg.setBackground(getResources().getDrawable(R.drawable.ic_food_number_red));
									collarNumberBtn.setTextColor(getResources().getColor(R.color.food_ticket_pink));
								}else{
									// 不支持
									placeitem_v2.setClickable(false);
									foodNumberImg.setBackground(getResources().getDrawable(R.drawable.ic_food_number_gray));
									collarNumberBtn.setTextColor(getResources().getColor(R.color.text_999999));
								}
								// getString throws when "st" is missing, which ends the loop
								// early; the base info is still requested after the catch.
								tvPlacetype_v2.setText(model.getString("st"));
								tvPercapacity_v2.setText(String.format("(%s人位)", deskNumber));
								model.getString("cn");
								// A positive "wc" shows the count; otherwise the number is hidden
								// and the label says no one is waiting.
								if(model.optInt("wc", 0)>0){
									waitnumber_v2.setText(model.getInt("wc")+"");
								}else{
									waitnumber_v2.setVisibility(View.GONE);
									waitnumbtext_v2.setText("无人等待");
								}
								
								placeitem_v2.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The old ticket screen receives the sid, the int
										// deskNumber and the shop name.
										Intent intent=new Intent(ShopDetailsActivityV4.this, FoodCollarNumberActivity.class);
										intent.putExtra("sid", shopID);
										intent.putExtra("deskNumber", deskNumber);
										intent.putExtra("shopName", strShopName);
										startActivity(intent);
									}
								});
								// Must come after setOnClickListener, which makes the view
								// clickable again; this line restores the status-based setting.
								placeitem_v2.setClickable(shopStatus == 0);
								shopdetails_ticketlist_v2.addView(itemView);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Unlike the new flow, the base info is requested here whatever the result code or
				// parse outcome, though not after a network error.
				getShopBaseInfo();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				loadingpage.setShowLoading(false);
			}
		});
	}
	
	/**
	 * @Title: getCardAndPromotions 
	 * @Description: 获取会员卡、团购、促销及停车信息
	 */
	private void getCardAndPromotions(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID+"");
		WebAPI.getInstance(this).requestPost(Constant.GET_SHOPCARDANDPROMOTIONS_V2,
				map, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							jsonObj = new JSONObject(response);
							
							int m = CheckCallback.checkHttpResult(
									ShopDetailsActivityV4.this, jsonObj);
							boolean isNull = true;
							// Cleared before the result check, so a failed refresh leaves an empty
							// list in place of the old rows.
							shopdetails_discountlist_v2.removeAllViews();
							if (m == 1) {
								int count = 0;
								String strCard=jsonObj.getString("v");
								JSONArray arrGroup=jsonObj.getJSONArray("g");
								JSONArray arrPromotions=jsonObj.getJSONArray("p");
								String strPark=jsonObj.getString("pt");
								
								// Thumbnails are about a fifth of the screen at a 1.2 ratio, for
								// example 1080 gives 203 by 169 after the int truncations.
								int imgWidth = (int) (Common
										.getWidth(ShopDetailsActivityV4.this) / 5.3);
								int imgHight = (int) (imgWidth / 1.2);
								
								// The card text is shown only when it is non-empty and not the
								// literal "null"; tapping it opens the VIP card screen for this
								// sid.
								if(strCard!=null && !"".equals(strCard) && !"null".equals(strCard)){
									isNull = false;
									View itemView = LinearLayout.inflate(ShopDetailsActivityV4.this, 
											R.layout.shop_shopdetails_discountitem_v2, null);
									ImageView discountIcon = (ImageView) itemView.findViewById(R.id.shopdetails_discounticon_v2);
									discountIcon.setBackgroundResource(R.drawable.ic_card);
									TextView discountContent=(TextView) itemView.findViewById(R.id.shopdetails_discountcontent_v2);
									discountContent.setText(strCard+"");
									
									itemView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent=new Intent(ShopDetailsActivityV4.this, ShopVipCardActivity.class);
											intent.putExtra("sid", shopID);
											startActivity(intent);
										}
									});
									LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									shopdetails_discountlist_v2.addView(
											itemView, lp_View);
									
									count++;
								}
									

								// Each group buy shows its name "n", the price "gp" and the
								// struck-through original "op", and loads the picture "p" only
								// when one is given.
								if (arrGroup != null && arrGroup.length() > 0) {
									isNull = false;
									for (int i = 0; i < arrGroup.length(); i++) {
										model = arrGroup.getJSONObject(i);
										final String strGroup = model.getString("n");
										final String op = model.getString("op");
										final String gp = model.getString("gp");
										final String p = model.getString("p");
										
										View itemView = LinearLayout.inflate(
												ShopDetailsActivityV4.this,
												R.layout.shop_shopdetails_discountitem_v3,
												null);
										ImageView discountIcon = (ImageView) itemView.findViewById(R.id.shopdetails_discounticon_v2);
										NetworkImageView discountImg = (NetworkImageView) itemView.findViewById(R.id.shopdetails_discount_img_v2);
										TextView discountCurrentPrice = (TextView) itemView.findViewById(R.id.shopdetails_current_price_v2);
										TextView discountOriginalPrice = (TextView) itemView.findViewById(R.id.shopdetails_original_price_v2);
										View priceLayout = itemView.findViewById(R.id.shopdetails_price_layout_v2);
										priceLayout.setVisibility(View.VISIBLE);
										discountIcon.setBackgroundResource(R.drawable.ic_grouppurchase);
										TextView discountContent = (TextView) itemView
												.findViewById(R.id.shopdetails_discountcontent_v2);
										discountContent.setText(strGroup);
										
										discountCurrentPrice.setText("￥" + gp);
										discountOriginalPrice.setText("￥" + op);
										discountOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
										
										if (p != null && !"".equals(p) && !"null".equals(p))
											DownImage.getInstance(ShopDetailsActivityV4.this)
											.batchDownloadImg(mImageLoader, discountImg, p,
													imgWidth, imgHight);
										// The item id is kept as the view tag and parsed back to
										// an int at click time, so the listener does not depend on
										// the shared model field.
										itemView.setTag(model.getInt("id"));
										itemView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent intent;
												// 老版本团购
												if (ReleaseConfig.isOldGroupon(ShopDetailsActivityV4.this)) {
													intent = new Intent(ShopDetailsActivityV4.this,DetailsActivity_v2.class);
												} else {
													intent = new Intent(ShopDetailsActivityV4.this,GrouponDetailsActivity.class);
												}
												intent.putExtra("gid",Integer.parseInt(v.getTag().toString()));
												startActivity(intent);
											}
										});
										LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.FILL_PARENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										shopdetails_discountlist_v2.addView(
												itemView, lp_View);

										count++;
									}
								}
								
								// Each promotion shows its name "n", the end date "et" formatted
								// as yyyy.MM.dd, and the picture "p" when one is given.
								if (arrPromotions != null && arrPromotions.length() > 0) {
									isNull = false;
									for (int i = 0; i < arrPromotions.length(); i++) {
										model = arrPromotions.getJSONObject(i);
										final String strPromotions = model
												.getString("n");
										final String p = model.getString("p");
										final String et = model.getString("et");
										View itemView = LinearLayout.inflate(
												ShopDetailsActivityV4.this,
												R.layout.shop_shopdetails_discountitem_v3,
												null);
										ImageView discountIcon = (ImageView) itemView.findViewById(R.id.shopdetails_discounticon_v2);
										TextView discountContent = (TextView) itemView.findViewById(R.id.shopdetails_discountcontent_v2);
										NetworkImageView discountImg = (NetworkImageView) itemView.findViewById(R.id.shopdetails_discount_img_v2);
										TextView discountTime = (TextView) itemView.findViewById(R.id.shopdetails_discount_time_v2);
										discountContent.setText(strPromotions);
										/*促销活动小图标*/
										discountIcon.setBackgroundResource(R.drawable.ic_promotion);
										
										// Mall "103" hides the promotion icon on every row; all
										// other malls show it.
										if(Common.getMid(ShopDetailsActivityV4.this).equals("103")){
											discountIcon.setVisibility(View.GONE);
										}else{
											
											discountIcon.setVisibility(View.VISIBLE);
										}
										discountTime.setVisibility(View.VISIBLE);
										discountTime.setText("有效期至："+Common.formatDateTime(et, "yyyy.MM.dd"));
										itemView.setTag(model.getInt("id"));
										if (p != null && !"".equals(p) && !"null".equals(p))
											DownImage.getInstance(ShopDetailsActivityV4.this)
											.batchDownloadImg(mImageLoader, discountImg, p,
													imgWidth, imgHight);

										itemView.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent intent;
												// 老版本优惠
												if (ReleaseConfig.isOldPreferential(ShopDetailsActivityV4.this)) {
													intent = new Intent(ShopDetailsActivityV4.this, PreferentialDetailsActivityV2.class);
												} else {
													intent = new Intent(ShopDetailsActivityV4.this,PreferentialDetailsActivityV3.class);
												}
												intent.putExtra("pid",Integer.parseInt(v.getTag().toString()));
												startActivity(intent);
											}
										});
										LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
												LinearLayout.LayoutParams.FILL_PARENT,
												LinearLayout.LayoutParams.WRAP_CONTENT);
										shopdetails_discountlist_v2.addView(
												itemView, lp_View);

										count++;
									}
								}
								// The parking row opens CommentFallActivity with the sid as "rid"
								// and request code 10000, like the comment button.
								if(strPark!=null && !"".equals(strPark) && !"null".equals(strPark)){
									isNull = false;
									View itemView = LinearLayout.inflate(
											ShopDetailsActivityV4.this,
											R.layout.shop_shopdetails_discountitem_v2,
											null);
									ImageView discountIcon = (ImageView) itemView
											.findViewById(R.id.shopdetails_discounticon_v2);
									TextView discountContent = (TextView) itemView
											.findViewById(R.id.shopdetails_discountcontent_v2);
									discountContent.setText(strPark);
									discountIcon.setBackgroundResource(R.drawable.ic_park_v2);
									itemView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent=new Intent(ShopDetailsActivityV4.this, CommentFallActivity.class);
											Common.println("devtag-shopDetails-sid: "+shopID+"--tag: --shopName: "+strShopName);
											intent.putExtra("rid", shopID);
											intent.putExtra("tag", 1);
											intent.putExtra("shopName", strShopName);
											startActivityForResult(intent, 10000);
										}
									});
									LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									shopdetails_discountlist_v2.addView(
											itemView, lp_View);
									count++;
								}
								
								// If no row was added the section keeps the visibility the layout
								// gives it; the list was already emptied above.
								if(!isNull){
									shopdetails_discountlist_layout_v2.setVisibility(View.VISIBLE);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
	}
	
	/**
	 * Toggles the like state in the UI at once (float-up text, icon, both counters) and then posts
	 * "t" as 1 to like or -1 to unlike; the displayed state is kept whatever the server answers.
	 */
	private void likeShop() {
		
		// Chosen from the state before the toggle: "+1" when liking, "-1" when unliking.
		common_like_text.setText((hasLiked ? "-1" : "+1"));

		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.like_downtoup_alpha);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				common_like.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				common_like.setVisibility(View.GONE);
			}
		});
		common_like.startAnimation(anim);

		// The current total is re-read from the footer text, where blank means zero; the footer
		// must only ever hold digits or be empty for the parse to work.
		String strCount = common_footer_details_like_v2.getText().toString();
		if (TextUtils.isEmpty(strCount)) {
			iLikeCount = 0;
		} else {
			iLikeCount = Integer.parseInt(strCount);
		}
		if (!hasLiked) {
			common_footer_details_like_v2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_bottom_like_pressed, 0, 0, 0);
			common_footer_details_like_v2.setText((iLikeCount + 1) + "");
			shopLikeNumber.setText((iLikeCount + 1) + "");
		} else {
			common_footer_details_like_v2.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_bottom_like, 0, 0, 0);
			// Unliking from 5 shows 4; unliking from 1 or 0 blanks the footer and sets the large
			// counter to "0", the same format getShopBaseInfo uses.
			if (iLikeCount > 1) {
				common_footer_details_like_v2.setText((iLikeCount - 1) + "");
				shopLikeNumber.setText((iLikeCount - 1) + "");
			} else {
				common_footer_details_like_v2.setText("");
				shopLikeNumber.setText("0");
			}
		}
		Map<String, String> map = new HashMap<String, String>();
			map.put("sid", shopID + "");
			// Sent from the state before the flip at the end of this method.
			map.put("t", hasLiked ? "-1" : "1");
			Common.uploadBehavior(getApplicationContext(),
					UserActions.UserActionEnum.ShopLike, getLocalClassName());
			WebAPI.getInstance(this).requestPost(Constant.SHOPLIKE, map,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								jsonObj = new JSONObject(response);
								boolean isSuccess;
								// Only a success answer sets the SHOP_DETAILS result; by then
								// hasLiked already holds the new state, so "like" reports whether
								// the shop is liked now.
								isSuccess = jsonObj.getInt("m") == 1;
								if (isSuccess) {
									Intent intent = new Intent();
									intent.putExtra("sid", shopID);
									intent.putExtra("like", hasLiked);
									setResult(SHOP_DETAILS, intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							
							return;
						}
					});
        // Flipped as soon as the request is queued, before any response arrives, so a second tap
        // sends the opposite action.
        hasLiked = !hasLiked;
	}
	
	/** 
	 * @Title: favShop 
	 * @Description: 喜爱店铺
	 */
	private void favShop(){
		if (hasFaved) {
			common_footer_details_fav_image_v2.setImageResource(R.drawable.ic_bottom_faver);
		} else {
			common_footer_details_fav_image_v2.setImageResource(R.drawable.ic_bottom_faver_pressed);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("sid", shopID+"");
		// Sends -1 to remove and 1 to add, based on the state before this tap.
		map.put("t", hasFaved?"-1":"1");
		// The same ShopFavoriteAdd behaviour is uploaded for both adding and removing.
		Common.uploadBehavior(getApplicationContext(), com.garravio.mallcoo.user.action.UserActions.UserActionEnum.ShopFavoriteAdd, getLocalClassName());
		WebAPI.getInstance(this).requestPost(Constant.FAV_SHOP, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					jsonObj= new JSONObject(response);
					
					int m = CheckCallback.checkHttpResult(ShopDetailsActivityV4.this, jsonObj);
					
					if (m == 1) {
						// Toggling isReset on each success means an add followed by a remove
						// cancels out and no RESET_FOLLOW result is set on exit.
						isReset=!isReset;
						hasFaved=!hasFaved?true:false;
					} else {
						// Refused: the icon goes back to the state the server holds.
						common_footer_details_fav_image_v2.setImageResource(hasFaved ? R.drawable.ic_bottom_faver_pressed : R.drawable.ic_bottom_faver);
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// hasFaved has not been flipped on this path, so it still names the state the
				// server holds.
				common_footer_details_fav_image_v2.setImageResource(hasFaved ? R.drawable.ic_bottom_faver_pressed : R.drawable.ic_bottom_faver);
			}
		});
	}
	
	

	/**
	 * Creates the shop's comment fragment once and places it in the comment container under the
	 * tag "comment"; the name passed now is still null because the base info has not arrived.
	 */
	private void getCommentFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (commentFragment == null) {
			// 首次创建
			commentFragment = CommentFragmentV2.newInstanceForShop(shopID, strShopName);
		}
		// replace rather than add, so calling this again puts back the same instance instead of
		// stacking a second fragment.
		transaction.replace(R.id.shopdetails_comment_v2, commentFragment,"comment");
		transaction.commit();

	}
	
	@Override
	public void CallBack(int iCount) {
		if(iCount>0){
			common_footer_details_comment_v2.setText(iCount+"");
		}else{
			common_footer_details_comment_v2.setText("");
		}
	}
	
	@Override
	public void getResult(Message msg) {
		
	}
	
	/**
	 * @Title: startGotoActivity 
	 * @Description: 到这去
	 */
	private void startGotoActivity() {
		Intent intent = new Intent(ShopDetailsActivityV4.this,MapGotoActivity.class);
		MapPoint mapPoint = new MapPoint();
		mapPoint.setFid(strFloorID);
		mapPoint.setIndustry("未知");
		mapPoint.setFloorName(strFloorName);

		mapPoint.setX(ptX);
		mapPoint.setY(ptY);

		mapPoint.setName(strShopName);
		mapPoint.setAddr("未知");

		// Request type 2 is what MapGotoActivity receives for this launch; the returned start and
		// stop points are handled in onActivityResult.
		intent.putExtra("request_type", 2);
		intent.putExtra("map_choosed_point", mapPoint.asSaveString());
		startActivityForResult(intent, 1003);

	}
	
	/**
	 * Opens the map for this shop with NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED, so an
	 * existing map activity can be reused; the floor extras are empty if the base info has not
	 * loaded.
	 */
	private void startMapActivity() {
		Intent intent = new Intent(ShopDetailsActivityV4.this,MapActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra("sid", shopID);
		intent.putExtra("floor", strFloorID);
		intent.putExtra("strShopName", strShopName);
		intent.putExtra("floorname", strFloorName);
		startActivity(intent);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (10000 == resultCode) {
			// commentFragment is created in onCreate, so it exists whenever a child screen
			// returns.
			commentFragment.refresh();
		} else if(1003==resultCode){
			if(data !=null){
				// 到这去
				Intent intent = new Intent(ShopDetailsActivityV4.this,MapActivity.class);
				String start_point = data.getStringExtra("start_point");
				String stop_point = data.getStringExtra("stop_point");
				intent.putExtra("sid", shopID);
				intent.putExtra("floor", strFloorID);
				intent.putExtra("strShopName", strShopName);
				intent.putExtra("floorname", strFloorName);
				// service_path tells MapActivity to draw the route between the returned
				// start_point and stop_point strings, which are passed on without change.
				intent.putExtra("service_path", true);
				intent.putExtra("start_point", start_point);
				intent.putExtra("stop_point", stop_point);
				
				Common.println("start_point:"+start_point+":stop_point:"+stop_point);
				startActivity(intent);
			}
		}
	}
	
	
	/*
	 * 添加标签View
	 */
	private void setTagData() {
		try {
			for (int i = 0; i < shopTags.length(); i++) {
				
				// 赋值（TextView）
				View tagView = LayoutInflater.from(this).inflate(
						R.layout.shop_tag_text_bg,null);
				TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
				// getString throws if an entry is missing, which stops the loop; chips already
				// added stay.
				Common.println(shopTags.getString(i));
				tagText.setText(shopTags.getString(i));
				// 设置点击事件
				tagText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
				shopdetails_tag_view.addView(tagView);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
}
