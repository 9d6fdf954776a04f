package com.qk.location;

/**
 * Receives what the locating SDK finds: positions, headings and result codes.
 */
public interface QKLocationListener {
	void onOrientationChanged(int angle);

	void onLocationChanged(Location location);

	void onBackCodeNoticed(int errorCode);

	void onBLELocationPrint(Location location);
}
