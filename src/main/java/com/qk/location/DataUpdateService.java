package com.qk.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Handles "com.qiker.service.DataUpdateService": checks the location data online for the map
 * (extra_map_building_id) whose database has the version extra_finger_version, and downloads a
 * newer one, which the next start installs.
 */
public class DataUpdateService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String dbPath = getDatabasePath("local_data.db").getPath();
			int version = intent.getIntExtra(LocationManagement.EXTRA_FINGER_VERSION, 0);
			new DBCheckOnlineAsynaTask(this, new LocationDbInstaller(this, dbPath, null), version).execute();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
