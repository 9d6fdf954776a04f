package com.garravio.mallcoo.map;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class MapActivity extends Activity {
}
