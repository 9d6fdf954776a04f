/*
 * Hosts an embedded store browser. It first registers the current app user with the store SDK and
 * loads the store page only after registration succeeds. A share event from the page is turned
 * into the system text-share chooser. The back key first goes back in the browser's page history
 * before it leaves the activity.
 */
package com.garravio.mallcoo.youzan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.base.BaseActivity;
import com.garravio.mallcoo.data.UserData;
import com.garravio.mallcoo.util.Common;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;

/**
 * 有赞商城
 */
public class YouzanWebView extends BaseActivity {

	/**
	 * Set in onCreate before setupWebView and registerYouzanUser, both of which use it.
	 */
	private YouzanBrowser mWebView;

	public static final String SIGN_URL = "https://wap.koudaitong.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youzan_webview);
		mWebView = (YouzanBrowser) findViewById(R.id.webview);
		// The share subscription is attached before registration, so it is already in place when
		// the page loads.
		setupWebView();
		registerYouzanUser();
	}

	/**
	 * 注册有赞用户，成功后打开商城页面
	 * */
	private void registerYouzanUser() {
		// The user's fields come from UserData. The avatar is requested as a square image 50 dp on
		// each side, converted to pixels.
		String uid = UserData.getUserUID(this);
		String name = UserData.getUserName(this);
		String nick = UserData.getUserNick(this);
		String phone = UserData.getUserPhone(this);
		String url = Common.getFullImgURL(UserData.getUserUrl(this),
				Common.dip2px(this, 50), Common.dip2px(this, 50), 1);
		String sexStr = UserData.getUserSex(this);
		// Only "1" maps to gender 1; every other stored value maps to 2.
		int sex = sexStr.equals("1") ? 1 : 2;
		YouzanUser user = new YouzanUser();
		user.setUserId(uid);
		user.setAvatar(url);
		user.setGender(sex);
		user.setNickName(nick);
		user.setTelephone(phone);
		user.setUserName(name);
		// Registration runs asynchronously. On failure, a toast shows the SDK's message and no
		// page is loaded.
		YouzanSDK.asyncRegisterUser(user, new OnRegister() {
			@Override
			public void onFailed(QueryError queryError) {
				Toast.makeText(YouzanWebView.this, queryError.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess() {
				Common.println("onSuccess");
				openWebview();
			}
		});
	}

	private void openWebview() {
		mWebView.loadUrl(SIGN_URL);
	}

	/**
	 * 分享事件，调用系统分享
	 */
	private void setupWebView() {
		mWebView.subscribe(new ShareDataEvent() {
			@Override
			public void call(IBridgeEnv env, GoodsShareModel data) {
				// Description and link are joined directly, with no separator between them.
				String content = data.getDesc() + data.getLink();
				Intent sendIntent = new Intent();

				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, content);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
				// NEW_TASK is set on the share intent before the chooser is started.
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// pageGoBack returning false means the browser had no page to go back to, so the activity
		// handles back normally.
		if (!mWebView.pageGoBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This passes file-chooser results back to the browser via isReceiveFileForWebView.
		if (mWebView.isReceiveFileForWebView(requestCode, data)) {

		}
	}

	/**
	 * Exposes the same browser instance that this activity configured and loads.
	 */
	public YouzanBrowser getWebView() {
		return mWebView;
	}

}
