/*
 * Receives each BLE scan result and has the handler parse it into a beacon. Records that fail to
 * parse are dropped. Each reading's RSSI is added to the handler's entry for that beacon's key,
 * and the entry is created on the beacon's first sighting.
 */
package com.qk.location;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Keeps each iBeacon sighting in the handler's bleBeacons (under scanLock) for the next window.
 */
class BleScanCallback implements BluetoothAdapter.LeScanCallback {
	private final LocationWifiBLEHandler handler;

	BleScanCallback(LocationWifiBLEHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		BLEBeacon beacon;
		try {
			beacon = handler.parseBeacon(device, rssi, scanRecord);
		} catch (ArrayIndexOutOfBoundsException e) {
			return;
		}
		if (beacon == null) {
			return;
		}
		// The shared static lock makes the get-then-put step a single action, so two sightings
		// cannot create two entries, and any reader holding the lock sees a consistent map.
		synchronized (LocationWifiBLEHandler.scanLock) {
			BleBeaconEntry entry = handler.bleBeacons.get(beacon.getBeaconMainKeyStr());
			if (entry == null) {
				entry = new BleBeaconEntry(beacon);
				handler.bleBeacons.put(beacon.getBeaconMainKeyStr(), entry);
			}
			// The readings add up so that getRssi gives their mean; for example, -60 and -70 give
			// -65.
			entry.addRssi(rssi);
		}
	}
}
