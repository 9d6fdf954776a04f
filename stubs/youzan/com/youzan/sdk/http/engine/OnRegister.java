/* Plain stand-in for the Youzan shop SDK (not served; see README): only what YouzanWebView calls. */
package com.youzan.sdk.http.engine;

public interface OnRegister {
    void onFailed(QueryError queryError);

    void onSuccess();
}
