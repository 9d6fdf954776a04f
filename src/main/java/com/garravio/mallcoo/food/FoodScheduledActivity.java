package com.garravio.mallcoo.food;

import android.app.Activity;

/**
 * A screen of the larger program that this source only opens.
 */
public class FoodScheduledActivity extends Activity {
}
