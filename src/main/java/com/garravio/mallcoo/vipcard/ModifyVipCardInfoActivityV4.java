package com.garravio.mallcoo.vipcard;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class ModifyVipCardInfoActivityV4 extends Activity {
}
