package com.qk.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Turns the engine's location strings (1001 WiFi, 1105 and 1106 BLE) into Locations and tells
 * every listener LocationManagement holds. It keeps the last position for walk mode.
 */
class LocationHandler extends Handler {
	private final Context context;
	private volatile Location lastLocation = null;

	LocationHandler(Looper looper, Context context) {
		super(looper);
		this.context = context;
	}

	Location getLastLocation() {
		return lastLocation;
	}

	/** Makes the location the last one and tells every listener; BLE fixes are also printed. */
	void report(Location location, boolean ble) {
		lastLocation = location;
		for (QKLocationListener listener : listeners()) {
			listener.onLocationChanged(location);
			if (ble) {
				listener.onBLELocationPrint(location);
			}
		}
	}

	ArrayList<QKLocationListener> listeners() {
		ArrayList<QKLocationListener> listeners = LocationManagement.getInstance(context).getListeners();
		return listeners == null ? new ArrayList<QKLocationListener>() : new ArrayList<QKLocationListener>(listeners);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001:
			case 1105:
			case 1106:
				Location location = Location.parse((String) msg.obj);
				if (location != null && LocateFlags.active) {
					report(location, msg.what != 1001);
				}
				break;
			default:
				break;
		}
	}

	void stop() {
		removeCallbacksAndMessages(null);
		getLooper().quitSafely();
	}
}
