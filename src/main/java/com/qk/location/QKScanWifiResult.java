/*
 * Tracks one Wi-Fi access point with its last three RSSI readings, which getSmoothRssi averages
 * into one value.
 */
package com.qk.location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QKScanWifiResult {
	public String mac;
	public String name;
	public int freq = 0;
	public List<Integer> listRssi = null;

	public QKScanWifiResult(String mac, String name, int freq) {
		this.mac = new String(mac);
		this.name = new String(name);
		this.freq = freq;
		listRssi = new ArrayList<Integer>();
	}

	public void addNewRssi(int rssi) {
		listRssi.add(rssi);
		// Keeps at most three readings and drops the oldest: -60, -62, -70 followed by -58 leaves
		// -62, -70, -58.
		if (listRssi.size() > 3) {
			listRssi.remove(0);
		}
	}

	public int getFreq() {
		return freq;
	}

	public int getSmoothRssi() {
		int avg = 0;
		Iterator<Integer> iter = listRssi.iterator();
		while (iter.hasNext()) {
			avg += iter.next();
		}
		// Integer division truncates toward zero, so -190 over 3 gives -63. The list must hold at
		// least one reading, as onScanResults guarantees.
		avg /= listRssi.size();
		return avg;
	}
}
