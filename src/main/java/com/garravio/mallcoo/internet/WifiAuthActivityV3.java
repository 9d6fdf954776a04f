package com.garravio.mallcoo.internet;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class WifiAuthActivityV3 extends Activity {
}
