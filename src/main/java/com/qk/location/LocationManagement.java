/*
 * Coordinates locating as a process-wide singleton. The first getInstance call builds three
 * handlers, each on its own HandlerThread: one for location results, one for WiFi/BLE scanning and
 * one for step sensing. The WiFi/BLE handler is given the location handler, and the sensor handler
 * reports through a WalkChangeListener. Start and stop calls toggle the shared LocateFlags and
 * forward to the scan and sensor handlers, while database loads go to the WiFi/BLE handler.
 * destroy tears all of it down and clears the singleton so that a later getInstance starts over.
 */
package com.qk.location;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LocationManagement
{
  public static final String EXTRA_FINGER_VERSION = "extra_finger_version";
  public static final String EXTRA_MAP_BUILDING_ID = "extra_map_building_id";
  public static final int LOCATION_BLE_MODE = 2;
  public static final int LOCATION_WIFI_MODE = 1;
  public static final String TYPE_CHECK_FINGER_NEW_VERSION = "type_check_finger_new_version";
  private static Context appContext;
  private static Object instanceLock = new Object();
  private static volatile LocationManagement instance = null;

  private static ArrayList<QKLocationListener> listeners = null;
  public static final String sDownloadDirff = Environment.getExternalStorageDirectory() + "/7kers/download/MapData/tmp/";

  /**
   * Holds per-map databases named <mapId>.db. loadLocationFileUseMapID looks here first and copies
   * from assets into it. Both paths are computed once, when the class loads.
   */
  public static final String sMapWorkDir = Environment.getExternalStorageDirectory() + "/7kers/download/MapData/work/";
  int currentMode;
  LocationHandler locationHandler = null;

  private LocationSensorWalkModeHandler sensorWalkHandler = null;
  private LocationWifiBLEHandler wifiBleHandler = null;
  LocationSensorWalkModeHandler.XYChangedListener xyChangedListener;

  static {
	  // Runs once at class load, before the constructor or any static method of this class can
	  // run.
	  System.loadLibrary("locate_core");
  }

  /**
   * Stores the context in a static field used by every later call. listeners becomes a new static
   * list, so a construction after destroy starts with no listeners.
   */
  private LocationManagement(Context context) {
	  currentMode = -1;

	  this.xyChangedListener = new WalkChangeListener(this);

	  appContext = context;
	  listeners = new ArrayList<QKLocationListener>();

	  // Each handler gets its own started HandlerThread and processes its messages on that
	  // thread's looper. getLooper returns null until start has run.
	  HandlerThread locationThread = new HandlerThread("LocationHandler");
	  locationThread.start();

	  this.locationHandler = new LocationHandler(locationThread.getLooper(), appContext);

	  HandlerThread wifiThread = new HandlerThread(
			  "LocateWifiHandler");
	  wifiThread.start();

	  // Built after locationHandler because it takes that handler as a constructor argument.
	  this.wifiBleHandler = new LocationWifiBLEHandler(wifiThread.getLooper(), appContext, this.locationHandler);

	  HandlerThread sensorThread = new HandlerThread(
			  "LocateSensorHandler");
	  sensorThread.start();

	  this.sensorWalkHandler = new LocationSensorWalkModeHandler(sensorThread.getLooper(),
			  appContext, this.xyChangedListener);
  }

  /**
   * Copies assets/QKMap/<mapId>.db to dbPath and returns StreamCopier's result. A null mapId or an
   * IOException, such as a missing asset, yields false.
   */
  private boolean copyDbFromAssets(String mapId, String dbPath) {
	  boolean copied = false;
	  if (mapId != null) {
		  InputStream in = null;
		  try {
			  in = appContext.getAssets().open(
					  "QKMap/" + mapId + ".db");

			  copied = StreamCopier.copy(in,
					  new FileOutputStream(dbPath));

		  } catch (IOException e) {
			  e.printStackTrace();
		  } finally {
			  if (in != null) {
				  try {
					  in.close();
				  } catch (IOException e) {
					  e.printStackTrace();
				  }
			  }
		  }
	  }
	  return copied;
  }

  /**
   * Double-checked locking on the volatile instance. The first unsynchronized check skips the lock
   * once the instance exists, and the second check stops two racing callers from both
   * constructing. Only the first caller's context is used until destroy clears instance.
   */
  public static LocationManagement getInstance(Context context)
  {
	  if (instance == null) {
		  synchronized (instanceLock) {
			  if (instance == null) {
				  instance = new LocationManagement(context);
			  }
		  }
	  }
	  return instance;
  }

  ArrayList<QKLocationListener> getListeners() {
	  return listeners;
  }

  int getCurrentMode() {
	  return this.currentMode;
  }

  public void destroy()
  {
	  // Flags are cleared first, so getPhoneStatus returns TYPE_UNKNOWN without touching the
	  // sensor handler that is nulled below.
	  LocateFlags.active = false;
	  LocateFlags.pending = false;

	  if (this.sensorWalkHandler != null) {
		  this.sensorWalkHandler.destroyClean();
		  this.sensorWalkHandler = null;
	  }

	  if (this.wifiBleHandler != null) {
		  this.wifiBleHandler.release();
		  this.wifiBleHandler = null;
	  }
	  if (this.locationHandler != null) {
		  this.locationHandler.stop();
		  this.locationHandler = null;
	  }
	  if (listeners != null) {
		  listeners.clear();
		  listeners = null;
	  }

	  // Clearing instance lets the next getInstance build a fresh manager with new threads.
	  instance = null;
	  appContext = null;
  }

  /**
   * While active, compares the current time with the sensor handler's last update time. An update
   * 2500 ms ago gives TYPE_STOP, and one 800 ms ago gives TYPE_MOVING; exactly 2000 ms still
   * counts as moving. When not active, returns TYPE_UNKNOWN.
   */
  public int getPhoneStatus()
  {
	  int status;
	  if (LocateFlags.active) {
		  long updateTime = this.sensorWalkHandler.getSensorUpdateTime();

		  if (System.currentTimeMillis() - updateTime > 2000L)
			  status = PhoneStatus.TYPE_STOP;
		  else {
			  status = PhoneStatus.TYPE_MOVING;
		  }
	  }
	  else
	  {
		  status = PhoneStatus.TYPE_UNKNOWN;
	  }

	  return status;
  }

  /**
   * Passes true to requestDbLoad, where loadLocateDBFromExternalFile passes false. Does nothing
   * after destroy.
   */
  public void loadLocateDBFromAssets(String path, QKLoadDataListener listener)
  {
	  if (this.wifiBleHandler != null)
		  this.wifiBleHandler.requestDbLoad(true, path,
				  listener);
  }

  public void loadLocateDBFromExternalFile(String path, QKLoadDataListener listener)
  {
	  if (this.wifiBleHandler != null)
		  this.wifiBleHandler.requestDbLoad(false, path,
				  listener);
  }

  /**
   * Returns whether a load was requested, not whether it finished. For mapId "A1" it uses
   * sMapWorkDir + "A1.db": an existing file is loaded directly, otherwise the asset copy is made
   * first, and a failed copy returns false. Both loading paths set the online version check flag
   * for mapId before the load starts.
   */
  public boolean loadLocationFileUseMapID(String mapId, QKLoadDataListener listener)
  {
	  boolean loading = true;
	  Log.i("QK_Locate", "loadLocationFileUseMapID");
	  boolean fileExist = false;

	  String dbPath = sMapWorkDir + mapId + ".db";

	  File dbFile = new File(dbPath);
	  if (dbFile.exists()) {
		  fileExist = true;

		  Log.i("QK_Locate", "loadLocationFileUseMapID fileExist: " + fileExist);
		  if (fileExist) {
			  if (this.wifiBleHandler != null)
				  this.wifiBleHandler.setCheckOnlineVersionFlag(mapId,
						  true);

			  loadLocateDBFromExternalFile(dbPath, listener);
		  } else {
			  loading = false;
		  }

		  return loading;
	  }

	  // The work directory must exist before copyDbFromAssets opens its FileOutputStream;
	  // otherwise the copy fails and returns false.
	  File workDir = dbFile.getParentFile();
	  if (!workDir.exists()) {
		  workDir.mkdirs();
	  }

	  fileExist = copyDbFromAssets(mapId, dbPath);

	  Log.i("QK_Locate", "loadLocationFileUseMapID fileExist: " + fileExist);
	  if (fileExist) {
		  if (this.wifiBleHandler != null)
			  this.wifiBleHandler.setCheckOnlineVersionFlag(mapId,
					  true);

		  loadLocateDBFromExternalFile(dbPath, listener);
	  } else {
		  loading = false;
	  }

	  return loading;
  }

  public void reLoadNavigation()
  {
	  if (this.sensorWalkHandler != null)
		  this.sensorWalkHandler.reregisterSensors();
  }

  /**
   * Stops sensing and BLE scanning only when the list is empty after removal and locating is
   * active.
   */
  public void removeUpdates(QKLocationListener listener)
  {
	  listeners.remove(listener);
	  if (listeners.size() == 0) {
		  if (LocateFlags.active) {
			  LocateFlags.active = false;

			  this.sensorWalkHandler.stopSensorWalkMode();
			  this.wifiBleHandler.stopBleScan();
			  LocateFlags.pending = false;
		  }
	  }
  }

  /**
   * Starts BLE scanning and sensing but not WiFi locating. pending is reset only on the switch
   * from inactive to active.
   */
  public void requestLocationLooper()
  {
	  if (!LocateFlags.active) {
		  LocateFlags.active = true;
		  LocateFlags.pending = false;
	  }

	  if (this.wifiBleHandler != null) {
		  this.wifiBleHandler.startBleScan();
	  }

	  if (this.sensorWalkHandler != null)
		  this.sensorWalkHandler.startSensorWalkMode();
  }

  /**
   * mode is a bit set: LOCATION_WIFI_MODE (1) enables WiFi locating and LOCATION_BLE_MODE (2)
   * starts BLE scanning, so 3 does both. Sensing starts only if one of them started. mode 0 still
   * marks locating active.
   */
  public void requestLocationLooper(int mode)
  {
	  boolean started = false;

	  if (!LocateFlags.active) {
		  LocateFlags.active = true;
		  LocateFlags.pending = false;
	  }

	  if (this.wifiBleHandler != null) {
		  if ((mode & LOCATION_WIFI_MODE) > 0) {
			  this.wifiBleHandler.enableWifiLocating();
			  started = true;
		  }

		  if ((mode & LOCATION_BLE_MODE) > 0) {
			  this.wifiBleHandler.startBleScan();
			  started = true;
		  }
	  }

	  if (started)
		  this.sensorWalkHandler.startSensorWalkMode();
  }

  /**
   * Duplicates are ignored, so a listener registered twice needs only one removeUpdates call.
   */
  public void requestLocationUpdates(QKLocationListener listener)
  {
	  if (!listeners.contains(listener))
		  listeners.add(listener);
  }

  public void setEnableSpecialBeacon(boolean enable)
  {
	  this.wifiBleHandler.setSpecialBeaconEnabled(enable);
  }

  public void setLocationRangeMeter(float rangeMeter)
  {
	  this.wifiBleHandler.setMapLocationRange(rangeMeter);
  }

  /**
   * Forwards the step settings to the sensor handler's native setup. After destroy the handler is
   * null and the call only logs.
   */
  public void setMapStepConfigInfoMeter(int presetValue1, int presetValue2, int presetValue3, int presetValue4, float stepDistance)
  {
	  if (this.sensorWalkHandler == null) {
		  Log.e("QK_Locate", "sensor handler is null");
	  }
	  else
		  this.sensorWalkHandler.initNativeData(presetValue1, presetValue2, presetValue3, presetValue4, stepDistance);
  }

  /**
   * Stops sensing, WiFi locating and BLE scanning only if locating is active. pending is cleared
   * in either case.
   */
  public void stopLocation() {
	  if (LocateFlags.active) {
		  LocateFlags.active = false;

		  if (this.sensorWalkHandler != null) {
			  this.sensorWalkHandler.stopSensorWalkMode();
		  }

		  if (this.wifiBleHandler != null) {
			  this.wifiBleHandler.stopLocating();
			  this.wifiBleHandler.stopBleScan();
		  }
	  }
	  LocateFlags.pending = false;
  }
}
