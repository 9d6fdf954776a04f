package com.garravio.mallcoo.sns;

import android.content.Intent;
import android.text.TextUtils;

import com.garravio.mallcoo.base.BaseFragmentActivity;
import com.garravio.mallcoo.user.action.UserActions;

/**
 * A screen that can share its content: a plain system share of the name and the link.
 */
public class SNSFragmentActivity extends BaseFragmentActivity {

    /**
     * Shares the content's name with the first link there is (web page, Weixin, Weibo, QQ). type
     * and id name the content, action the user action that led here.
     */
    public void share(String sinaUrl, String weixinUrl, String shareUrl, String qqUrl, int type, String id, String name,
                      UserActions.UserActionEnum action) {
        String link = "";
        for (String url : new String[] {shareUrl, weixinUrl, sinaUrl, qqUrl}) {
            if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
                link = url;
                break;
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, name);
        send.putExtra(Intent.EXTRA_TEXT, name + " " + link);
        startActivity(Intent.createChooser(send, name));
    }
}
