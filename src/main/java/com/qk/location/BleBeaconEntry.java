package com.qk.location;

/**
 * The sightings of one beacon in the current window: its UUID (upper case, the form the
 * database's index uses), major, minor and the mean of its RSSI readings.
 */
class BleBeaconEntry {
	private final String uuid;
	private final int major;
	private final int minor;
	private int rssiSum = 0;
	private int readings = 0;

	BleBeaconEntry(BLEBeacon beacon) {
		this.uuid = beacon.getStrUUID().toUpperCase();
		this.major = beacon.getMajor();
		this.minor = beacon.getMinor();
	}

	void addRssi(int rssi) {
		rssiSum += rssi;
		readings++;
	}

	String getUuid() {
		return uuid;
	}

	int getMajor() {
		return major;
	}

	int getMinor() {
		return minor;
	}

	int getRssi() {
		return readings == 0 ? 0 : rssiSum / readings;
	}

	/** Seen at least once with a signal a phone can receive (-100 to -1 dBm). */
	boolean isValid() {
		return readings > 0 && getRssi() < 0 && getRssi() > -100;
	}
}
