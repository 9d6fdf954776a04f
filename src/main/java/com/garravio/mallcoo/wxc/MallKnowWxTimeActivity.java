package com.garravio.mallcoo.wxc;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class MallKnowWxTimeActivity extends Activity {
}
