package com.garravio.mallcoo.webview;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class CydycFoodWebViewActivity extends Activity {
}
