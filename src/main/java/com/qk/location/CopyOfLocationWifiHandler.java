/*
 * Runs WiFi-fingerprint locating on a handler thread. startLocating registers a scan-results
 * receiver and starts a scan. Each broadcast folds the latest readings per BSSID into results and
 * posts 1001, which handleWifiData feeds to the native locator while state is 1. Database updates
 * (1004, 1010, 1011) set state to 3, close the native side, install through LocationDbInstaller
 * and reopen it, then restore the earlier state and restart locating if it was 1. Message 1002
 * drives a repeating calibration scan, and 1005 clears and closes the native data.
 */
package com.qk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CopyOfLocationWifiHandler extends Handler {
	BroadcastReceiver scanReceiver;
	private WifiManager mWifiManager;
	private String dbPath;
	private int state;
	private Context context;
	private long lastScanTime;
	private boolean receiverRegistered;
	public HashMap<String, ScanWifiInfo> results;

	public interface DBUpdateListener {
		void onDBUpdateCompleted();
	}

	/**
	 * Rolling window of recent RSSI readings for one BSSID. results maps each BSSID to one of
	 * these, so averages span successive scans until startLocating replaces the map.
	 */
	public class ScanWifiInfo {
		public String mac;
		public List<Integer> listRssi;

		public ScanWifiInfo(String mac) {
			this.mac = new String(mac);
			this.listRssi = new ArrayList<Integer>();
		}

		public void addNewRssi(int rssi) {
			this.listRssi.add(rssi);

			// keep only the latest three readings
			if (this.listRssi.size() > 3)
				this.listRssi.remove(0);
		}

		/**
		 * Integer mean of the window, truncated toward zero: readings -60, -65 and -71 sum to
		 * -196, which gives -65. An empty window returns 0.
		 */
		public int getAvergerRssi() {
			int rssi = 0;
			int nCount = this.listRssi.size();
			if (0 != nCount) {

				int sum = 0;
				for (int i = 0; i < nCount; i++) {
					sum += this.listRssi.get(i);
				}
				rssi = sum / this.listRssi.size();
			}
			return rssi;
		}
	}

	/**
	 * nativeInit runs last, after the receiver is built, so the database at dbPath is loaded into
	 * the native side before the handler is used.
	 */
	CopyOfLocationWifiHandler(Looper looper, Context context, String dbPath) {
		super(looper);
		this.context = context;
		this.dbPath = dbPath;
		mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Each scan hands the averaged readings per access point ("mac,rssi;mac,rssi") to 1001.
		scanReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctx, Intent intent) {
				StringBuffer buf = new StringBuffer();
				int num = 0;
				for (ScanResult scan : mWifiManager.getScanResults()) {
					ScanWifiInfo info = results.get(scan.BSSID);
					if (info == null) {
						info = new ScanWifiInfo(scan.BSSID);
						results.put(scan.BSSID, info);
					}
					info.addNewRssi(scan.level);
					// num++ > 0 puts the separator before every entry except the first. For
					// example, two access points give "aa,-60;bb,-70". NUM ends as the entry
					// count.
					buf.append(num++ > 0 ? ";" : "").append(scan.BSSID + "," + info.getAvergerRssi());
				}
				Message msg = obtainMessage(1001);
				msg.getData().putString("WIFI_DATA", buf.toString());
				msg.getData().putInt("NUM", num);
				msg.sendToTarget();
			}
		};
		nativeInit(dbPath);
	}

	/**
	 * Does nothing unless state is 1, so data that arrives during a database swap (state 3) is
	 * dropped. A native status other than 1 is only logged.
	 */
	private void handleWifiData(Bundle b) {
		if (1 == state) {
			int result = nativeCalcWifiLocationStatus(b.getString("WIFI_DATA"),
					b.getInt("NUM"));
			if (1 == result) {
				nativeGetWifiLocationString();
				if (1 == state) {

				}
			} else {
				Log.e("wifi_dev", "nativeCalcWifiLocationStatus: " + result);
			}
		}
	}

	/**
	 * Holds state at 3 while the native side is closed, the asset database is installed and the
	 * native side is reopened. It then restores the earlier state and restarts locating if that
	 * state was 1.
	 */
	private void updateDbFromAssets(String dbInAssets) {
		int prev = this.state;
		this.state = 3;
		nativeDeInit();
		Log.i("wifi_dev", "db updateDBFromAssetPath");
		new LocationDbInstaller(this.context, dbPath, null).installDbFromAsset(
				dbInAssets);

		nativeInit(dbPath);
		this.state = prev;
		if (1 == this.state)
			startLocating();
	}

	/**
	 * Same swap sequence as updateDbFromAssets, but it installs from the external file path.
	 */
	private void updateDbFromExternal(String extDb) {
		int prev = this.state;
		this.state = 3;
		nativeDeInit();
		Log.i("wifi_dev", "db updateDBFromExternalPath");
		new LocationDbInstaller(this.context, dbPath, null).installDb(extDb);

		nativeInit(dbPath);
		this.state = prev;
		if (1 == this.state)
			startLocating();
	}

	/**
	 * Runs only while state is 1 and reposts 1002 after 7000 ms, so calibration scans repeat every
	 * 7 seconds until state changes. A toast tells the user whether WiFi is on.
	 */
	private void startCalibration() {
		if (1 == state) {
			mWifiManager.startScan();
			sendEmptyMessageDelayed(1002, 7000);

			if (mWifiManager.isWifiEnabled())
				Toast.makeText(context, "定位校准中", Toast.LENGTH_SHORT).show();
			else {
				Toast.makeText(context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
			}

			nativeDoSomethingforWifi();
		}
	}

	/**
	 * Same swap sequence, with only the installer constructed between close and reopen.
	 */
	private void updateDbNow() {
		int prev = this.state;
		this.state = 3;
		nativeDeInit();
		Log.i("wifi_dev", "db updateDBNow");
		new LocationDbInstaller(this.context, dbPath, null);
		nativeInit(dbPath);
		this.state = prev;
		if (1 == this.state)
			startLocating();
	}

	private native int nativeCalcWifiLocationStatus(String wifiData, int i);

	private native void nativeCleanLocateData();

	private native void nativeDeInit();

	private native void nativeDoSomethingforWifi();

	private native String nativeGetWifiLocationString();

	private native void nativeInit(String dbName);

	/**
	 * With WiFi off, only a toast is shown and state stays unchanged. receiverRegistered makes
	 * sure the receiver is registered only once. Each call replaces results, so RSSI averages
	 * start over.
	 */
	public void startLocating() {
		if (!mWifiManager.isWifiEnabled()) {
			Toast.makeText(context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
		} else {

			if (!receiverRegistered) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
				this.context.registerReceiver(this.scanReceiver,
						intentFilter);

				receiverRegistered = true;
			}

			results = new HashMap<String, ScanWifiInfo>();
			this.state = 1;
			scanWifi();
		}
	}

	/**
	 * Scans only while state is 1 and records when the scan began.
	 */
	void scanWifi() {
		if (!mWifiManager.isWifiEnabled())
			Toast.makeText(this.context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
		else if (1 == this.state) {
			this.mWifiManager.startScan();
			this.lastScanTime = System.currentTimeMillis();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Message codes: 1001 is scan data, 1002 is calibration, 1004, 1010 and 1011 are database
		// swaps (msg.obj carries the path for 1010 and 1011), and 1005 is teardown.
		switch (msg.what) {
		case 1004:
			updateDbNow();
			break;
		case 1011:
			updateDbFromExternal((String) msg.obj);
			break;
		case 1001:
			handleWifiData(msg.getData());
			break;
		case 1010:
			updateDbFromAssets((String) msg.obj);
			break;
		case 1005:
			// Clears locate data before deinit. No nativeInit follows, so the native side stays
			// closed until a database swap reopens it.
			nativeCleanLocateData();
			nativeDeInit();
			break;
		case 1002:
			startCalibration();
		}
	}
}
