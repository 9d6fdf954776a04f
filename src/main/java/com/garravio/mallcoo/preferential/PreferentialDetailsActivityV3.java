package com.garravio.mallcoo.preferential;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class PreferentialDetailsActivityV3 extends Activity {
}
