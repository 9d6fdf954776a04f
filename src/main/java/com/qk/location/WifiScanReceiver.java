package com.qk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each WiFi scan's results to the handler that asked for the scan.
 */
class WifiScanReceiver extends BroadcastReceiver {
	private final LocationWifiBLEHandler handler;

	WifiScanReceiver(LocationWifiBLEHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler.wifiManager != null && handler.wifiLocating) {
			handler.onScanResults(handler.wifiManager.getScanResults());
		}
	}
}
