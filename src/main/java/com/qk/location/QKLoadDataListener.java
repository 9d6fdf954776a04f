package com.qk.location;

/**
 * Told how loading a location database went: 1 loaded, -1 failed.
 */
public interface QKLoadDataListener {
	void onDataLoadCallback(int state);
}
