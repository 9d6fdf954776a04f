/*
 * Holds one iBeacon sighting in public fields. Equality and hash go by the MAC string, so
 * sightings of the same device count as one in sets and maps whatever their RSSI.
 */
package com.qk.location;

import java.util.UUID;

public class BLEBeacon {
	public UUID beaconUUID;
	public int major;
	public int minor;
	public String mac;
	public int rssi;
	public int rssiOneMeter;
	public String uuidStr;
	public String name;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BLEBeacon) {
			BLEBeacon dev = (BLEBeacon) obj;
			return this.getAddress().equals(dev.getAddress());
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return mac == null ? 0 : mac.hashCode();
	}

	public String getAddress() {
		return mac;
	}

	/**
	 * Builds a UUID_major_minor key. For example, major 10 and minor 3 give "<uuid>_10_3".
	 * beaconUUID must be set before this is called.
	 */
	public String getBeaconMainKeyStr() {
		return this.beaconUUID.toString() + "_" + this.major + "_"
				+ this.minor;
	}

	public String getDeviceShowInfo() {
		return "UUID:" + beaconUUID.toString() + ", Major:" + major
				+ ", Minor:" + minor + ", Mac:" + mac + ", Rssi:" + rssi;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}
	

	public String getName() {
		return "ibeacon";
	}

	public String getStrUUID() {
		return beaconUUID.toString();
	}

}
