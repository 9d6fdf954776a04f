/*
 * Drives the screen where time online on the mall Wi-Fi is traded for fruit. On creation it fires
 * three independent requests: exchange rules, exchange config and the mall Wi-Fi name. The
 * device's current SSID is then compared with that name to pick the not-connected or the connected
 * panel. When connected, mixcAuth(true) starts a chain: getConfig(true), getExchangeCount(true,
 * url), getUserOnline, getExchageInfo and finally getExchangeDetailInfo. That last step renders
 * progress and posts mRunnable to run the chain again 60 seconds later. Config fields written by
 * getConfig (unitName, dailyExchangeLimit, fruitsOnConnect, url) are read further down the chain,
 * so getConfig must answer before them.
 */
package com.garravio.mallcoo.wxc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.dialog.LoadingDialog;
import com.garravio.mallcoo.internet.WifiAuthActivityV3;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.RichWebViewUtil;
import com.garravio.mallcoo.util.SystemInfoUtil;
import com.garravio.mallcoo.util.TimeUtil;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.widget.header.Header;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间
 */
public class TimeFragment extends Fragment implements View.OnClickListener{
	/**
	 * Cached in onCreateView; every request, resource lookup and dialog in this fragment goes
	 * through it.
	 */
	private FragmentActivity mActivity;
	@SuppressWarnings("unused")
	private String TAG = TimeFragment.class.getSimpleName();
	private View view;
	private Header header;
	private LinearLayout noWifi;//没有wifi时时，显示未连接wifi
	private LinearLayout newHasWifi;//有wifi时、包括已连接应该上报以及正在计时中
	private TextView goConnectWifi;
	private TextView mallWifiTextView;
	private ImageView ivX;
	/**
	 * Set by getExchangeDetailInfo when the shown state allows an exchange; the button is enabled
	 * only if this is true and at least one exchange is left today.
	 */
	private boolean isExchange = false;
	private String exchangeDetails = "";// 兑换规则
	private LoadingDialog exchangeDialog;
	private LoadingDialog dialog;
	/**
	 * SSID of the current connection with quotes stripped; written as a side effect of getNowWifi,
	 * and the polling branch of mixcAuth relies on that write.
	 */
	private String nowWifi;
	/**
	 * Mall Wi-Fi name taken from "WifiName"; compared with nowWifi and handed to
	 * WifiAuthActivityV3.
	 */
	private String ssid;
	/**
	 * Base address from getConfig's "url" key; getUserOnline appends TimeUtil.getUrl to it. It is
	 * null until getConfig answers, but the not-connected path passes it with isNeedGetUsedTime
	 * false, where it is not read.
	 */
	private String url;
	private String result; // 在线时长接口返回结果
	private TextView noConnectWifiText,connectWifiText;
	/**
	 * Last HTML progress text built by getExchangeDetailInfo before Html.fromHtml turns it into
	 * styled text.
	 */
	private String strString;
	private int unitsRequired;// 兑换一次所需的时长数
	private String unitName;// 时长单位
	private int fruitsPerExchange;// 可兑换的水果数量
	@SuppressWarnings("unused")
	private String fruitUnitName;// 兑换水果的单位
	private int dailyExchangeLimit;// 每天兑换的次数限制
	private boolean isMultiple;//是否按倍数兑换
	private TextView immediateExchange;// 立即兑换
	private TextView currentCountText;// 当前水果数
	private int fruitsOnConnect;// 已连接可兑换的水果数
	private int exchangeTimesLeft;// 今天可以兑换的次数
	private int remainingUnits;// 离可兑换还差的时长
	private TextView goFruint;
	private int exchangeableFruitCount;//可兑换水果颗数
	/**
	 * Total fruit count as the server's "all" string, stored by getExchangeCount and formatted
	 * with Common.decimalPlace.
	 */
	private String counts;
	private LinearLayout exchageRuleInfo;
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops a queued poll so it does not fire after the view is gone; mRunnable also checks
		// getView for replies that arrive late.
		mHandler.removeCallbacks(mRunnable);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_times, container, false);
		mActivity = getActivity();
		// initUi already starts getConfig(false), so with the next two calls three requests are in
		// flight, and their replies may come back in any order.
		initUi();
		getExchangeDetails();
		getWxcWifi();
		return view;
	}
	
	@SuppressLint("ResourceAsColor")
	private void initUi() {
		header = (Header) view.findViewById(R.id.header);
		header.setLeftVisibility(View.INVISIBLE);
		header.setHeaderText(R.string.wx_time);
		header.setRightText(R.string.know_time);
		header.setRightImg(R.drawable.wx_nav_rightinstructions);
		mallWifiTextView = (TextView) view.findViewById(R.id.mall_wifi_text);
		ivX = (ImageView) view.findViewById(R.id.iv_x);
		noWifi = (LinearLayout) view.findViewById(R.id.no_wifi);
		noConnectWifiText = (TextView) view.findViewById(R.id.no_connect_wifi_text);
		goConnectWifi=(TextView) view.findViewById(R.id.go_connect_wifi);
		newHasWifi=(LinearLayout) view.findViewById(R.id.new_has_wifi);
		connectWifiText=(TextView) view.findViewById(R.id.has_connect_wifi_text);
		immediateExchange=(TextView) view.findViewById(R.id.immediate_exchage);
		currentCountText=(TextView) view.findViewById(R.id.current_count);
		goFruint=(TextView)view.findViewById(R.id.go_fruit);
		exchageRuleInfo=(LinearLayout) view.findViewById(R.id.exchage_rule_info);
		// Listeners must be attached before any reply can enable the exchange button.
		setOnClickListener();
		// false means only the rules text of the not-connected panel is filled; no further
		// requests follow.
		getConfig(false);
	}
	private void setOnClickListener() {
		header.setRightClickListener(this);
		goConnectWifi.setOnClickListener(this);
		immediateExchange.setOnClickListener(this);
		goFruint.setOnClickListener(this);
	}
	/**
	 * 获取兑换规则
	 * */
	private void getExchangeDetails() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uuid", SystemInfoUtil.getUniqueID(mActivity));
		WebAPI.getInstance(mActivity).requestPost(Constant.GET_WXC_CONFIG, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						JSONObject json;
						try {
							json = new JSONObject(response);
							// A reply counts as success only when "m" is 1; the rules HTML sits in
							// d.k4.
							if (json.optInt("m") == 1) {
								JSONObject json2 = json.optJSONObject("d");
								exchangeDetails = json2.optString("k4");
								// A JSON null comes back from optString as the text "null", so
								// that and an empty string both hide the rules block.
								if (!TextUtils.isEmpty(exchangeDetails)&&!exchangeDetails.equals("null")) {
									exchageRuleInfo.setVisibility(View.VISIBLE);
									// Clears any earlier web view so a repeated call shows one
									// copy of the rules.
									exchageRuleInfo.removeAllViews();
									exchageRuleInfo.addView(RichWebViewUtil.init(mActivity, exchangeDetails));
								}else{
									exchageRuleInfo.setVisibility(View.GONE);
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
	 * Fetches the mall portal config and decides which panel to show by comparing the mall Wi-Fi
	 * name with the SSID the device is on now.
	 */
	public void getWxcWifi() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", "MCAppPortalAuth");
		WebAPI.getInstance(mActivity).requestPost(Constant.MALL_GET_CONFIGS, map, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						JSONObject json;
						try {
							json = new JSONObject(response);
							int m = json.optInt("m");
							if (m == 1) {
								// "d" holds JSON as a string, so it is parsed a second time.
								String d = json.optString("d");
								JSONObject json2 = new JSONObject(d);
								Common.println("json===========" + json2);
								ssid = json2.optString("WifiName");
								nowWifi = getNowWifi();
								Common.println("nowWifi = " + nowWifi);
								Common.println("ssid = " + ssid);
								mallWifiTextView.setText(mActivity.getResources().getString(R.string.time_fragment_please_connect_wifi) + ssid);
								// A match goes on to portal authentication; otherwise the
								// not-connected panel shows and getExchangeCount(false, url) loads
								// the fruit total and shows the prompt to connect.
								if (nowWifi.equals(ssid)) {
									mixcAuth(true);
								} else {
									noWifi.setVisibility(View.VISIBLE);
									newHasWifi.setVisibility(View.GONE);
									ivX.setImageResource(R.drawable.ic_nowifi);
									getExchangeCount(false,url);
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
	 * 持续获取兑换信息EXCHANGE_INFO
	 */
	private void getExchageInfo() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uuid", SystemInfoUtil.getUniqueID(mActivity));
		WebAPI.getInstance(mActivity).requestPost(Constant.Get_EXCHANGE_INFO, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject json;
				try {
					json = new JSONObject(response);
					// getJSONObject throws when "d" is missing; the catch below swallows it, and
					// no new poll is posted in that case.
					if (json.optInt("m") == 1) {
						JSONObject json2 = json.getJSONObject("d");
						getExchangeDetailInfo(json2);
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
	 * 根据兑换中信息更新界面
	 */
	public void getExchangeDetailInfo(JSONObject json2) {
		exchangeTimesLeft = json2.optInt("ec");
		remainingUnits = json2.optInt("mt");
		exchangeableFruitCount = json2.optInt("cen");
		// When the count left equals the daily limit, no exchange has been made today, so the
		// offer shown is the connect bonus.
		if (exchangeTimesLeft == dailyExchangeLimit) {
			ivX.setImageResource(R.drawable.ic_already_fill);
			strString = "当前可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + fruitsOnConnect + "</font>个象果，"+
								"今日还可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeTimesLeft + "</font>次";
			connectWifiText.setText(Html.fromHtml(strString));
			isExchange=true;
		} else if (remainingUnits > 0) {
			strString = "还差<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + remainingUnits + 
								"</font>"+unitName+"即可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeableFruitCount + "</font>"+
							"个象果，今日还可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeTimesLeft + "</font>次";
			connectWifiText.setText(Html.fromHtml(strString));
			ivX.setImageResource(R.drawable.ic_filling);
			isExchange=false;
			// Disabled here as well as below, because isExchange is false on this path.
			immediateExchange.setEnabled(false);
			immediateExchange.setBackgroundResource(R.drawable.gray_radius_2);

		} else {
			ivX.setImageResource(R.drawable.ic_already_fill);
			strString = "当前可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeableFruitCount + "</font>个象果，"+
								"今日还可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeTimesLeft + "</font>次";
			connectWifiText.setText(Html.fromHtml(strString));
			isExchange=true;
		}

		if(TextUtils.isEmpty(counts+"")){
			currentCountText.setText("当前有0象果，");
		}else{
			currentCountText.setText("当前有"+Common.decimalPlace(counts)+"象果，");
		}
		
		// Runs after the branches so that the final button state depends on both the branch result
		// and the count left.
		if (isExchange&&exchangeTimesLeft >= 1) {
			immediateExchange.setEnabled(true);
			immediateExchange.setBackgroundResource(R.drawable.radius_red);
		} else {
			immediateExchange.setEnabled(false);
			immediateExchange.setBackgroundResource(R.drawable.gray_radius_2);
		}
		if (exchangeTimesLeft < 1) {
			isRunnable=false;
			mHandler.removeCallbacks(mRunnable);
			ivX.setImageResource(R.drawable.ic_filling);
			connectWifiText.setText("已到当日兑换次数上限，明天再来吧!");
			// At the daily limit the refresh stops.
			return;
		}
		// Each successful pass posts exactly one follow-up; the chain mRunnable, mixcAuth(false),
		// getExchangeCount(true), getUserOnline, getExchageInfo leads back here.
		isRunnable = true;
		mHandler.postDelayed(mRunnable, 60000);
	}

	/**
	 * Shows a cancelable loading dialog and posts with an empty parameter map. On success it
	 * stores and shows the fruit total, then either continues to getUserOnline(url) or, when
	 * isNeedGetUsedTime is false, shows an alert asking the user to join the mall Wi-Fi.
	 */
	public void getExchangeCount(final boolean isNeedGetUsedTime,final String url) {
		dialog=new LoadingDialog();
		dialog.progressDialogShowIsCancelable(mActivity,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.progressDialogClose();
			}
		});
		Map<String, String> map = new HashMap<String, String>();
		WebAPI.getInstance(mActivity).requestPost(Constant.GET_TOTAL_COUNT_V, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
					JSONObject json;
					try {
						// Closed before parsing so that a bad reply cannot leave the dialog open.
						dialog.progressDialogClose();
						json = new JSONObject(response);
						if (json.optInt("m") == 1) {
							counts = json.getJSONObject("d").optString("all");
							currentCountText.setText("当前有"+Common.decimalPlace(counts)+"象果，");
							if(isNeedGetUsedTime){
								getUserOnline(url);
							}else{
								new LoadingDialog().alertDialogCallback(mActivity, "", "快连入万象城wifi，开始你的万象时间吧", "确定", new LoadingDialog.CallbackListener() {
									@Override
									public void callback(int type) {
									}
							});
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure ends the polling chain here, because nothing posts mRunnable again.
				dialog.progressDialogClose();
			}
		});
	}

	/**
	 * 获取时长兑换配置
	 */
	private void getConfig(final boolean isNeedGetLastExchangeTime) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uuid", SystemInfoUtil.getUniqueID(mActivity));
		WebAPI.getInstance(mActivity).requestPost(Constant.GET_CONFIG, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				JSONObject json;
				try {
					json = new JSONObject(response);
					if (json.optInt("m") == 1) {
						JSONObject d = json.optJSONObject("d");
						// Reads the exchange config: "q" units needed per exchange, "qu" unit
						// name, "p" fruit per exchange, "eln" daily limit, "fcn" bonus on connect
						// and "ec" exchanges left.
						isMultiple = d.optBoolean("IsMultiple");
						unitsRequired = d.optInt("q");
						unitName = d.optString("qu");
						fruitsPerExchange = d.optInt("p");
						fruitUnitName = d.optString("pu");
						url= d.optString("url");
						dailyExchangeLimit= d.optInt("eln");
						fruitsOnConnect=d.optInt("fcn");
						exchangeTimesLeft= d.optInt("ec");
						// Connected case: it shows a starting text with the full requirement, then
						// continues the chain. With q=30, p=5, ec=3 the text reads
						// 还差30<unit>即可兑换5个象果，今日还可兑换3次.
						if (isNeedGetLastExchangeTime) {
							String str = "还差<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + unitsRequired + 
													"</font>"+unitName+"即可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + fruitsPerExchange + "</font>"+
												"个象果，今日还可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + exchangeTimesLeft + "</font>次";
							connectWifiText.setText(Html.fromHtml(str));
							getExchangeCount(true,url);
						} else {
							// Not-connected case: only the rules summary is shown, including the
							// daily limit, and the chain stops.
							String str = "连接即送<font color="+mActivity.getResources().getColor(R.color.red_text)+">" + fruitsOnConnect + "</font>个象果，" +
												"且每满<font color="+mActivity.getResources().getColor(R.color.red_text)+">"+unitsRequired+"</font>"+unitName+"即可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">"+fruitsPerExchange+"</font>个"+
											"象果，<br>每天可兑换<font color="+mActivity.getResources().getColor(R.color.red_text)+">"+dailyExchangeLimit+"</font>次";
							noConnectWifiText.setText(Html.fromHtml(str));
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

	protected static final int GENXIN = 100;
	/**
	 * Bound to the looper of the thread that creates the fragment; posted runnables run on that
	 * thread, so they can touch views.
	 */
	Handler mHandler = new Handler();
	/**
	 * Set true when getExchangeDetailInfo posts the next poll and false once today's exchanges are
	 * used up.
	 */
	private boolean isRunnable = false;
	/**
	 * Polling stops when isRunnable is false at run time, so clearing the flag stops the loop even
	 * if a post is still queued. It stops too once the page was left (onDestroyView, or a reply
	 * that came after it); a new view starts the chain again from onCreateView.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
				if (isRunnable && getView() != null) {
						mixcAuth(false);
				}
		}
	};
	/**
	 * Posts to the portal address, taken from system property "mallcoo.portal" or its default,
	 * plus isAppClient=1 and the device uuid. A trimmed reply of "0" means not authorised and
	 * shows the not-connected panel. Any other reply with isFirst set shows the connected panel
	 * and calls getConfig(true). A poll reply rechecks the SSID and either refreshes the count or
	 * re-runs getWxcWifi.
	 */
	private void mixcAuth(final boolean isFirst) {
		WebAPI.getInstance(mActivity).requestPost(
				System.getProperty("mallcoo.portal", "http://www.baidu.com") + "?isAppClient=1&uuid=" + SystemInfoUtil.getUniqueID(mActivity),
				new HashMap<String, String>(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// An empty reply is left as is; it is not "0", so it takes the authorised
						// path.
						if (!TextUtils.isEmpty(response)) {
							response = response.trim();
						}
						Common.println("返回参数:" + response + ":::");
						if (response.equals("0")) {
							mActivity.getResources().getString(R.string.wifi_auth_setting_mixc_error);
							noWifi.setVisibility(View.VISIBLE);
							newHasWifi.setVisibility(View.GONE);
							ivX.setImageResource(R.drawable.ic_nowifi);
						} else if(isFirst){
							Common.println("mallcoo====" + response + isFirst);
							noWifi.setVisibility(View.GONE);
							newHasWifi.setVisibility(View.VISIBLE);
							immediateExchange.setEnabled(false);
							ivX.setImageResource(R.drawable.ic_filling);
							immediateExchange.setBackgroundResource(R.drawable.gray_radius_2);
							getConfig(true);
						}else{
							// The return value is ignored; the call refreshes the nowWifi field
							// that is compared on the next line.
							getNowWifi();
							if (nowWifi.equals(ssid)) {
								getExchangeCount(true,url);
							}else{
								getWxcWifi();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Only a toast is shown, and since no poll is posted the periodic refresh
						// stops after this.
						Toast.makeText(mActivity, R.string.wifi_auth_setting_mixc_error, Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * GETs the online-time record at url plus TimeUtil.getUrl. errCode 0 stores "result" and moves
	 * on to getExchageInfo; any other code shows the server's errMessage in a toast and stops the
	 * chain.
	 */
	private void getUserOnline(String url) {
		WebAPI.getInstance(mActivity).requestGet(url + TimeUtil.getUrl(mActivity), new HashMap<String, String>(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						JSONObject json;
						try {
							Common.println("url===" + TimeUtil.getUrl(mActivity));
							json = new JSONObject(response);

							if (json.optInt("errCode") == 0) {
								try {
									result = json.optString("result");
									Common.println("result====" + result);
									getExchageInfo();
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								Toast.makeText(mActivity, json.optString("errMessage"), Toast.LENGTH_SHORT).show();
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Common.println("成功:" + response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Common.println("失败:" + error.getMessage());
					}
				}, false);
	}

	/*
	 * 把分钟数转为 时:分 格式
	 */
	private String minuteTotime(int totalMinutes) {
		String totalhour_minuteString = null;

		String shu = ":";
		if (totalMinutes < 60) {
			totalhour_minuteString = totalMinutes + "";
		} else {
			int fen = (int) totalMinutes % 60;
			int shi = (int) totalMinutes / 60;
			if (fen < 10 && shi > 10) {
				totalhour_minuteString = shi + shu + "0" + fen;
			} else if (shi < 10 && fen > 10) {
				totalhour_minuteString = "0" + shi + shu + fen;
			} else if (shi < 10 && fen < 10) {
				totalhour_minuteString = "0" + shi + shu + "0" + fen;
			} else if (shi > 0 && fen > 0) {
				totalhour_minuteString = shi + shu + fen;
			} else {
				totalhour_minuteString = null;
			}

		}
		return totalhour_minuteString;

	}
	/**
	 * Asks the server to exchange the accumulated time for fruit, while a loading dialog shows
	 * until the reply or error arrives.
	 */
	private void getTimeExchangeFruit() {
		exchangeDialog=new LoadingDialog();
		exchangeDialog.progressDialogShowIsCancelable(mActivity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("uuid", SystemInfoUtil.getUniqueID(mActivity));
		WebAPI.getInstance(getActivity()).requestPost(Constant.TIME_EXCHANGE_FRUIT, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				exchangeDialog.progressDialogClose();
				JSONObject json;
				try {
					json = new JSONObject(response);
					try {
						// CheckCallback.checkHttpResult yields the result code, and only 1
						// continues. Parse problems fall to the inner catch so that the dialog,
						// already closed, stays closed.
						int m = CheckCallback.checkHttpResult(getActivity(), json);
						if (m == 1) {
							String currentXgCounts = json.optString("d");
							immediateExchange.setEnabled(false);
							immediateExchange.setBackgroundResource(R.drawable.gray_radius_2);
							// The pending poll is removed before mixcAuth(true) starts the chain
							// fresh, which reloads config and counts after the exchange and posts
							// a new poll.
							mHandler.removeCallbacks(mRunnable);
							newHasWifi.setVisibility(View.VISIBLE);
							ivX.setImageResource(R.drawable.ic_filling);
							mixcAuth(true);
							String str = "兑换成功！<br>当前象果数：<font color="+mActivity.getResources().getColor(R.color.red_text)+">"+Common.decimalPlace(currentXgCounts)+"</font>";
							Spanned text = Html.fromHtml(str);
							// The reply "d" holds the new fruit total shown in the dialog.
							// Callback type 1 opens the main activity with the startMainActivity
							// and gotoXFruit flags, and any other type just dismisses the dialog.
							new LoadingDialog().alertDialogCallback(mActivity,"", text,"前往万象市集", "继续充满", new LoadingDialog.CallbackListener() {
								@Override
								public void callback(int type) {
									if(type==1){
										Bundle b=new Bundle();
										b.putBoolean("startMainActivity", true);
										b.putBoolean("gotoXFruit", true);
										Common.startMainActivity(mActivity, b);
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				exchangeDialog.progressDialogClose();
			}
		});
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.immediate_exchage){
			getTimeExchangeFruit();//立即兑换
		}else if (v.getId() == R.id.new_share) {
			Intent intent = new Intent(mActivity, MallKnowWxTimeActivity.class);
			mActivity.startActivity(intent);
		}else if(v.getId()==R.id.go_fruit){
			Bundle b = new Bundle();
			b.putBoolean("startMainActivity", true);
			b.putBoolean("gotoXFruit", true);
			Common.startMainActivity(mActivity, b);
		}else if(v.getId()==R.id.go_connect_wifi){
			Intent intent = new Intent(mActivity, WifiAuthActivityV3.class);
			intent.putExtra("ssid",ssid);
			startActivityForResult(intent, 1048);
		}
	
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The check is on result code 1048, not the request code. When it matches, the connection
		// is checked again from the start through getWxcWifi.
		if(resultCode==1048){
			getWxcWifi();
		}
	}
	/**
	 * Reads the SSID of the active connection from WifiManager. Android reports it wrapped in
	 * double quotes, so they are removed to match the server's WifiName. The result is both
	 * returned and written to nowWifi.
	 */
	private String getNowWifi() {
		WifiManager wifiManager = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		nowWifi = wifiInfo.getSSID();
		nowWifi = nowWifi.replaceAll("\"", "");
		return nowWifi;
	}
}
