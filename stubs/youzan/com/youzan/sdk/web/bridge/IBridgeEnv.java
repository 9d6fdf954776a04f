/* Plain stand-in for the Youzan shop SDK (not served; see README): only what YouzanWebView calls. */
package com.youzan.sdk.web.bridge;

/** What a page event is raised in. */
public interface IBridgeEnv {
}
