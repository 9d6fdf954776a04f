package com.qk.location;

import android.util.Log;

/**
 * Told when a newer location database has been downloaded; it is installed at the next start.
 */
class DbUpdateCallback implements LocationWifiBLEHandler.DBUpdateListener {
	private final LocationWifiBLEHandler handler;

	DbUpdateCallback(LocationWifiBLEHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDBUpdateCompleted() {
		Log.i("QK_Locate", "new location data downloaded for " + handler);
	}
}
