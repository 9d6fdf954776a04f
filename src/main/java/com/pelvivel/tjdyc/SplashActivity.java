/*
 * Shows the splash layout when created, then passes this activity to a new StartUtils start call.
 */
package com.pelvivel.tjdyc;

import android.os.Bundle;

import com.garravio.mallcoo.base.BaseSplashActivity;
import com.garravio.mallcoo.util.StartUtils;

public class SplashActivity extends BaseSplashActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the superclass onCreate to run before the activity is used.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		new StartUtils().start(SplashActivity.this);
	}
	
}
