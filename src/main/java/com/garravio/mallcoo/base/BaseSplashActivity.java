package com.garravio.mallcoo.base;

import android.app.Activity;

/**
 * Base of the launcher screen: a plain activity that shows the splash layout while StartUtils
 * prepares the start.
 */
public class BaseSplashActivity extends Activity {
}
