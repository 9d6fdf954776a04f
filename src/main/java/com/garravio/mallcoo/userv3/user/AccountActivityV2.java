package com.garravio.mallcoo.userv3.user;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class AccountActivityV2 extends Activity {
}
