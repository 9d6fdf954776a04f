/*
 * Holds one beacon's UUID index, major, minor and RSSI, as list entries for the native beacon
 * locator.
 */
package com.qk.location;

public class ScanBeaconInfo {
	/**
	 * locateByBeacons never builds an entry with index 0.
	 */
	private int uuidIndex;
	private int major = 0;
	private int minor = 0;
	private int rssi = 0;

	public int getMajor() {
		return this.major;
	}

	public int getMinor() {
		return this.minor;
	}

	public int getRssi() {
		return this.rssi;
	}

	public int getUuidIndex() {
		return this.uuidIndex;
	}

	public void setMajorMinorRssi(int major, int minor, int rssi) {
		this.major = major;
		this.minor = minor;
		this.rssi = rssi;
	}

	public void setUuidIndex(int uuidIndex) {
		this.uuidIndex = uuidIndex;
	}
}
