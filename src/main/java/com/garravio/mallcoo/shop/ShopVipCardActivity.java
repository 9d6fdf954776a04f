package com.garravio.mallcoo.shop;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class ShopVipCardActivity extends Activity {
}
