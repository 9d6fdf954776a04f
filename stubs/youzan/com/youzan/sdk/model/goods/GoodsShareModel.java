/* Plain stand-in for the Youzan shop SDK (not served; see README): only what YouzanWebView calls. */
package com.youzan.sdk.model.goods;

public class GoodsShareModel {
    private String title;
    private String desc;
    private String link;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getLink() { return link; }
}
