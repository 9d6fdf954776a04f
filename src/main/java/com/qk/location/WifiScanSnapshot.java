package com.qk.location;

/**
 * One scan's access points for the engine: how many, and the "mac,rssi;mac,rssi" list.
 */
class WifiScanSnapshot {
	final LocationWifiBLEHandler handler;
	int count = 0;
	String wifiList = "";

	WifiScanSnapshot(LocationWifiBLEHandler handler) {
		this.handler = handler;
	}
}
