package com.garravio.mallcoo.groupon;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class DetailsActivity_v2 extends Activity {
}
