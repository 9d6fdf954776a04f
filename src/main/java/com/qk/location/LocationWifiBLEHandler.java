/*
 * Drives Wi-Fi and Bluetooth LE positioning on its own Handler thread and forwards native location
 * results to a LocationHandler. Wi-Fi scan results are merged per BSSID with earlier readings,
 * packed into a text list and posted as what 1001, while a what 1002 message repeats the scan
 * every 7 seconds. Beacon sightings collected in bleBeacons are drained every 1.5 seconds by what
 * 1012. Database reloads (what 1010 or 1011) shut the native engine down, reinstall the file and
 * reopen it. release posts what 1005 to tear the engine down before the looper quits.
 */
package com.qk.location;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocationWifiBLEHandler extends Handler {
	private String mapDbPath = null;
	private String dbFileName = "local_data.db";
	private Context context = null;
	private LocationManagement locationManagement = null;

	WifiManager wifiManager = null;
	
	private final int wifiScanIntervalMs = 7 * 1000;
	long lastWifiScanTime = 0;
	private boolean wifiReceiverRegistered = false;

	private LocationHandler locationHandler = null;

	private final int bleScanIntervalMs = 1500;

	private int pendingStatus = 0;

	boolean wifiLocating = false;
	/**
	 * Holds whether Wi-Fi locating was on when a database reload began, so the reload can restart
	 * it.
	 */
	private boolean wasLocating = false;

	/**
	 * Sent to the native engine whenever Wi-Fi locating or BLE scanning starts, as well as when it
	 * is set directly.
	 */
	private float mapLocationRange = 0.00001f;

	private String mapBuildingId = null;

	private boolean checkOnlineVersion = false;

	public interface DBUpdateListener {
		void onDBUpdateCompleted();
	}

	private native int nativeInit(String locatefilepath);
	private native void nativeDeInit();
	private native int nativeCalcWifiLocationStatus(String wifilist,
			int size);
	private native String nativeGetWifiLocationString();
	private native void nativeDoSomethingforWifi();
	private native int nativeCalcBeaconLocationStatus(ArrayList beaconlist);

	private native int nativeGetLocationFileVersion();
	private native void nativeSetMapLocationRange(float range);
	private native void nativeSetEnableSpecialBeacon(boolean isEnable);
	private native void nativeCleanLocateData();
	private native String nativeGetBLELocationString();

	private HashMap<String, BeaconUuidIndexInfo> beaconIndexMap;
	private QKLoadDataListener dataLoadListener = null;

	public LocationWifiBLEHandler(Looper looper, Context ctx,
			LocationHandler handler) {
		super(looper);
		context = ctx;
		locationHandler = handler;
		wifiReceiverRegistered = false;
		if (wifiManager == null) {
			wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		}
		if (mapDbPath == null) {
			File locateDBPath = context.getDatabasePath(dbFileName);
			mapDbPath = locateDBPath.getPath();
		}
		// A database downloaded since the last start is installed before the engine opens it.
		new LocationDbInstaller(context, mapDbPath, null).installPendingDb();
		nativeInit(mapDbPath);
		wifiResults = new HashMap<String, QKScanWifiResult>();
		initBluetooth();
	}

	/**
	 * Registers the scan receiver once, pushes the stored range to the native engine and starts
	 * the scan cycle. With Wi-Fi off it only shows a toast and changes no state.
	 */
	void enableWifiLocating() {
		if (!wifiManager.isWifiEnabled()) {
			Toast.makeText(context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
			return;
		}
		if (wifiReceiverRegistered == false) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			context.registerReceiver(this.scanResultReceiver, intentFilter);
			wifiReceiverRegistered = true;
		}
		nativeSetMapLocationRange(mapLocationRange);
		wasLocating = true;
		wifiLocating = true;
		triggerWifiScan();
	}

	void setMapLocationRange(float range) {
		mapLocationRange = (float) StreamCopier.toDouble(range);
		nativeSetMapLocationRange(mapLocationRange);
	}

	void setSpecialBeaconEnabled(boolean bSpecial) {
		nativeSetEnableSpecialBeacon(bSpecial);
	}
	
	/**
	 * The load runs later on the handler thread: what 1010 installs from an asset path and what
	 * 1011 from a filesystem path. The listener receives the result when the load finishes.
	 */
	void requestDbLoad(boolean bFromAsset, String name, QKLoadDataListener listener) {
		dataLoadListener = listener;
		if (bFromAsset) {
			obtainMessage(1010, name).sendToTarget();
		} else {
			obtainMessage(1011, name)
					.sendToTarget();
		}
	}

	/**
	 * Also removes the pending scan message so the 1002 cycle stops, and clears the native
	 * locating data.
	 */
	void stopLocating() {
		if (wifiReceiverRegistered == true) {
			context.unregisterReceiver(this.scanResultReceiver);
			wifiReceiverRegistered = false;
		}
		wifiLocating = false;

		if (hasMessages(1002)) {
			removeMessages(1002);
		}
		nativeCleanLocateData();
	}

	// BEGIN WIFI
	private HashMap<String, QKScanWifiResult> wifiResults;
	BroadcastReceiver scanResultReceiver = new WifiScanReceiver(this);

	void triggerWifiScan() {
		if (!wifiManager.isWifiEnabled()) {
			Toast.makeText(context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
			return;
		}
		if (wifiLocating) {
			// Any queued scan tick is replaced, so repeated calls keep one tick pending, 7 seconds
			// after the latest call.
			removeMessages(1002);
			sendEmptyMessageDelayed(1002,
					wifiScanIntervalMs);
			wifiManager.startScan();
			lastWifiScanTime = System.currentTimeMillis();
		}
	}

	void onScanResults(List<ScanResult> results) {
		HashMap<String, QKScanWifiResult> newResults = new HashMap<String, QKScanWifiResult>();
		for (ScanResult scan : results) {
			String scanKey = scan.BSSID;
			// An access point seen in the previous scan keeps its QKScanWifiResult, so its RSSI
			// history carries over. One absent from this scan is dropped along with the old map.
			QKScanWifiResult lastResult = wifiResults.get(scanKey);
			if (lastResult == null) {
				lastResult = new QKScanWifiResult(scan.BSSID, scan.SSID, scan.frequency);
			}
			lastResult.addNewRssi(scan.level);
			newResults.put(scanKey, lastResult);
		}
		wifiResults.clear();
		wifiResults = newResults;
		WifiScanSnapshot input = buildWifiLocateInput(wifiResults);
		// A snapshot with count 0, for example when every access point is above 3000 MHz, is
		// logged and never posted.
		if (input.count > 0) {
			obtainMessage(1001, input)
					.sendToTarget();
		} else {
			Log.i("QK_Locate", "no wifi info to calc");
		}
	}

	private WifiScanSnapshot buildWifiLocateInput(HashMap<String, QKScanWifiResult> scans) {
		WifiScanSnapshot info = new WifiScanSnapshot(this);
		StringBuffer buf = new StringBuffer();
		if (scans == null || scans.size() == 0) return info;
		Iterator<Map.Entry<String, QKScanWifiResult>> iter = scans.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, QKScanWifiResult> entry = iter.next();
			QKScanWifiResult info2 = entry.getValue();
			if (info2 == null) {
				continue;
			}
			// ScanResult frequency is in MHz, so this keeps 2.4 GHz entries and skips 5 GHz ones.
			// Two kept entries give a wifiList of m1,-60;m2,-72 and a count of 2.
			if (info2.getFreq() < 3000) {
				if (buf.length() > 0) {
					buf.append(";");
				}
				buf.append(info2.mac + "," + info2.getSmoothRssi());
				info.count++;
			}
		}
		info.wifiList = buf.toString();
		return info;
	}

	private void handleWifiLocate(Message msg) {
		if (!wifiLocating) {
			return;
		}
		WifiScanSnapshot input = (WifiScanSnapshot) msg.obj;
		if ((input == null) || (input.count == 0)) {
			return;
		}
		// A positive status means the native engine produced a position, and its string goes to
		// locationHandler as what 1001. Any other status is only logged.
		int status = nativeCalcWifiLocationStatus(input.wifiList, input.count);
		if (status > 0) {
			String locContent = nativeGetWifiLocationString();
			if ((wifiLocating) && (locContent != null) && (locationHandler != null)) {
				locationHandler.obtainMessage(
						1001, locContent)
						.sendToTarget();
			}
		} else {
			Log.i("QK_Locate", "wifi handler code: " + status);
		}
	}

	// END WIFI
	
	// BEGIN BLE
	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private boolean bluetoothAvailable = false;
	private boolean bleScanning = false;
	HashMap<String, BleBeaconEntry> bleBeacons = new HashMap<String, BleBeaconEntry>();

	private DBUpdateListener dbUpdateListener = new DbUpdateCallback(this);

	/**
	 * locateByBeacons reads and clears bleBeacons while holding this lock.
	 */
	static Object scanLock = new Object();

	private BluetoothAdapter.LeScanCallback leScanCallback = new BleScanCallback(this);

	BLEBeacon parseBeacon(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// The record must match fixed values at bytes 0 to 2 and 7 to 8, or null is returned. The
		// 21 bytes from index 9 are then parsed, so a passing record shorter than 30 bytes makes
		// arraycopy throw.
		if ((scanRecord == null)
				|| ((scanRecord[0] & 0xFF) != 2)
				|| ((scanRecord[1] & 0xFF) != 1)
				|| (((scanRecord[2] & 0xFF) != 4) && ((scanRecord[2] & 0xFF) != 6))
				|| ((scanRecord[7] & 0xFF) != 2)
				|| ((scanRecord[8] & 0xFF) != 21)) {
			return null;
		}
		BLEBeacon beacon = new BLEBeacon();
		beacon.rssi = rssi;
		beacon.mac = new String(device.getAddress());
		byte[] dst = new byte[21];
		System.arraycopy(scanRecord, 9, dst, 0, 21);
		parseBeaconPayload(dst, beacon);
		return beacon;
	}

	/**
	 * A failure to get the manager or adapter only shows a toast. bluetoothAvailable stays false,
	 * so startBleScan and stopBleScan then return at once.
	 */
	private void initBluetooth() {
		if (bluetoothManager == null) {
			bluetoothManager = (BluetoothManager) context
					.getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager == null) {
				Toast.makeText(context, "bluetooth初始化失败", Toast.LENGTH_SHORT)
						.show();
				bluetoothAvailable = false;
				return;
			}
		}
		bluetoothAdapter = bluetoothManager.getAdapter();
		if (bluetoothAdapter == null) {
			Toast.makeText(context, "不能获得bluetoothAdapter", Toast.LENGTH_SHORT)
					.show();
			bluetoothAvailable = false;
		} else
			bluetoothAvailable = true;
	}

	/**
	 * Returns 0 when no table exists or the UUID has no entry; locateByBeacons skips beacons with
	 * index 0.
	 */
	private int getBeaconIndex(String uuid) {
		if (beaconIndexMap == null) return 0;
		BeaconUuidIndexInfo beaconUuidIndexInfo = beaconIndexMap.get(uuid);
		return beaconUuidIndexInfo != null ? beaconUuidIndexInfo.getIndex() : 0;
	}

	public void resetBeaconUuidIndexBuffer() {
		if (beaconIndexMap == null) beaconIndexMap = new HashMap<String, BeaconUuidIndexInfo>();
		beaconIndexMap.clear();
	}

	/**
	 * Only resetBeaconUuidIndexBuffer creates beaconIndexMap, so it must run before the first add.
	 * A later entry with the same sub-string replaces the earlier one.
	 */
	public void addNewBeaconUuidIndex(int index, String uuidSubString) {
		BeaconUuidIndexInfo beaconUuidIndexInfo = new BeaconUuidIndexInfo(index, uuidSubString);
		beaconIndexMap.put(beaconUuidIndexInfo.getUuidSubString(), beaconUuidIndexInfo);
	}

	void startBleScan() {
		if (!this.bluetoothAvailable) {
			return;
		}
		if (bluetoothAdapter.isEnabled() == false) {
			Toast.makeText(context, "请打开手机蓝牙~", Toast.LENGTH_SHORT).show();
		} else {
			nativeSetMapLocationRange(mapLocationRange);
			bleScanning = true;
			bluetoothAdapter.startLeScan(leScanCallback);
			// A tick already queued is pushed back to a full 1500 ms; otherwise the first tick
			// comes after 1000 ms. Each tick then reschedules itself 1500 ms later until
			// stopBleScan removes it.
			if (hasMessages(1012)) {
				removeMessages(1012);
				sendEmptyMessageDelayed(1012, bleScanIntervalMs);
			} else {
				sendEmptyMessageDelayed(1012, bleScanIntervalMs - 500);
			}
		}
	}

	void stopBleScan() {
		if (!this.bluetoothAvailable) {
			return;
		}
		bluetoothAdapter.stopLeScan(leScanCallback);
		removeMessages(1012);
		bleScanning = false;
		nativeCleanLocateData();
	}

	private void locateByBeacons() {
		ArrayList<ScanBeaconInfo> beacons_result = new ArrayList<ScanBeaconInfo>();
		int chooseCount = 0;
		synchronized (scanLock) {
			// Entries whose isValid is false are removed. Valid ones with a known UUID index
			// become ScanBeaconInfo records.
			Iterator<Map.Entry<String, BleBeaconEntry>> iter = bleBeacons.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, BleBeaconEntry> entry = iter.next();
				BleBeaconEntry beaconInfo = entry.getValue();
				if (beaconInfo.isValid() == true) {
					int uuidIdx = getBeaconIndex(beaconInfo.getUuid());
					if (uuidIdx != 0) {
						ScanBeaconInfo info = new ScanBeaconInfo();
						info.setUuidIndex(uuidIdx);
						info.setMajorMinorRssi(beaconInfo.getMajor(),
								beaconInfo.getMinor(), beaconInfo.getRssi());
						beacons_result.add(info);
						chooseCount++;
					}
				} else {
					iter.remove();
				}
			}
			// The map is emptied on every tick, so each computation uses only beacons seen since
			// the previous tick.
			bleBeacons.clear();
		}

		if (chooseCount == 0 || beacons_result.size() == 0) {
			return;
		}

		Log.i("locate_core", "chooseCount: " + bleBeacons.size() + ", " + chooseCount + ", " + beacons_result.size());

		int status = nativeCalcBeaconLocationStatus(beacons_result);
		Log.i("locate_core", "ble handler code: " + status);
		if (status > 0) {
			String result = nativeGetBLELocationString();
			if ((bleScanning) && (result != null) && (locationHandler != null)) {
				// Status 10 is forwarded as what 1106 and any other positive status as 1105.
				// Results are dropped once bleScanning is false or locationHandler is null.
				if (status == 10) {
					locationHandler.obtainMessage(
							1106, result)
							.sendToTarget();
				} else {
					locationHandler.obtainMessage(
							1105, result)
							.sendToTarget();
				}
			}
		} else {
			Log.i("QK_Locate", "ble handler code: " + status);
		}
	}

	private void parseBeaconPayload(byte[] payload, BLEBeacon beacon) {
		ByteBuffer uuidBuffer = ByteBuffer.wrap(payload, 0, 16).order(
				ByteOrder.BIG_ENDIAN);
		// The first 16 payload bytes form the UUID in big-endian order. major and minor are
		// unsigned big-endian 16-bit values, so bytes 0x01 0x02 give 258. Byte 20 is kept as a
		// signed value.
		long mostSigBits = uuidBuffer.getLong();
		long lestSigBits = uuidBuffer.getLong();
		beacon.beaconUUID = new UUID(mostSigBits, lestSigBits);
		beacon.major = ((payload[16] & 0xFF) * 256 + (payload[17] & 0xFF));
		beacon.minor = ((payload[18] & 0xFF) * 256 + (payload[19] & 0xFF));
		beacon.rssiOneMeter = payload[20];
	}

	// END BLE

	void release() {

		wifiLocating = false;

		locationHandler = null;
		
		if (wifiReceiverRegistered == true) {
			context.unregisterReceiver(this.scanResultReceiver);
			wifiReceiverRegistered = false;
		}
		stopBleScan();
		// The native cleanup and deinit run on the handler thread, after the messages already
		// queued.
		sendEmptyMessage(1005);
		// The thread ends once that teardown has run.
		getLooper().quitSafely();
		locationManagement = null;
		wifiManager = null;
		context = null;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1002:
				requestWifiScan();
				break;
			case 1001:
				handleWifiLocate(msg);
				break;
			case 1005:
				nativeCleanLocateData();
				nativeDeInit();
				break;
			case 1012:
				locateByBeacons();
				sendEmptyMessageDelayed(1012, bleScanIntervalMs);
				break;
			case 1010:
				reloadDbFromAsset((String) msg.obj);
				break;
			case 1011:
				reloadDbFromPath((String) msg.obj);
				break;
		}
	}

	private void requestWifiScan() {
		if (wifiLocating) {
			wifiManager.startScan();
			// Each tick starts a scan and queues the next one. The cycle ends when wifiLocating is
			// false or stopLocating removes the message.
			sendEmptyMessageDelayed(1002, wifiScanIntervalMs);
			if (wifiManager.isWifiEnabled()) {
				Toast.makeText(context, "定位校准中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "请开启手机wifi", Toast.LENGTH_SHORT).show();
			}
			nativeDoSomethingforWifi();
		}
	}

	public void setCheckOnlineVersionFlag(String mapBuildingId, boolean bCheck) {
		this.mapBuildingId = mapBuildingId;
		checkOnlineVersion = bCheck;
	}

	private void checkOnlineDbVersion() {
		Log.i("QK_Locate", "checkOnlineDBVersionIfNeeded, mIscheckOnlineVersion: " + checkOnlineVersion);
		// The check fires once: the flag is cleared before the version is read. The update service
		// starts only when a building id is set and the version is positive.
		if (checkOnlineVersion) {
			checkOnlineVersion = false;
			int version = nativeGetLocationFileVersion();
			Log.i("QK_Locate", "mCurrentMapID: " + mapBuildingId + ",db version: " + version);
			if ((mapBuildingId != null) && (version > 0)) {
				Intent intent = new Intent("com.qiker.service.DataUpdateService");
				intent.setPackage(context.getPackageName());
				intent.putExtra("extra_map_building_id", mapBuildingId);
				intent.putExtra("extra_finger_version", version);
				context.startService(intent);
			}
		}
	}

	/**
	 * Status 0 reports 1 to the listener, a negative status reports -1, and a positive status
	 * reports nothing.
	 */
	private void dispatchLoadResult(int status) {
		if (dataLoadListener != null) {
			if (status == 0) {
				dataLoadListener.onDataLoadCallback(1);
			} else if (status < 0) {
				dataLoadListener.onDataLoadCallback(-1);
			}
		}
	}

	private void reloadDbFromAsset(String assetPath) {
		// Wi-Fi locating is turned off while the native engine is shut down and reopened, then
		// restored through enableWifiLocating, which re-registers the receiver and restarts
		// scanning. The flag is set before that call, so it stays on even if Wi-Fi is off and
		// enableWifiLocating returns early.
		this.wasLocating = this.wifiLocating;
		this.wifiLocating = false;
		nativeDeInit();
		LocationDbInstaller installer = new LocationDbInstaller(context, mapDbPath, null);
		installer.installDbFromAsset(assetPath);
		int status = nativeInit(mapDbPath);
		if (wasLocating == true) {
			wifiLocating = true;
			enableWifiLocating();
		}
		dispatchLoadResult(status);
	}

	/**
	 * Same sequence as reloadDbFromAsset but through installDb, plus the one-time online version
	 * check after the engine reopens.
	 */
	private void reloadDbFromPath(String sdcardPath) {
		this.wasLocating = this.wifiLocating;
		this.wifiLocating = false;
		nativeDeInit();
		LocationDbInstaller installer = new LocationDbInstaller(context, mapDbPath, null);
		installer.installDb(sdcardPath);
		int status = nativeInit(mapDbPath);
		checkOnlineDbVersion();
		if (wasLocating == true) {
			this.wifiLocating = true;
			enableWifiLocating();
		}
		dispatchLoadResult(status);
	}
}
