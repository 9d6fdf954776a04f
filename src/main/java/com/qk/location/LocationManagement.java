package com.qk.location;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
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

  private static ArrayList listeners = null;
  public static final String sDownloadDirff = Environment.getExternalStorageDirectory() + "/7kers/download/MapData/tmp/";

  public static final String sMapWorkDir = Environment.getExternalStorageDirectory() + "/7kers/download/MapData/work/";
  int currentMode;
  LocationHandler locationHandler = null;

  private LocationSensorWalkModeHandler sensorWalkHandler = null;
  private LocationWifiBLEHandler wifiBleHandler = null;
  LocationSensorWalkModeHandler.XYChangedListener xyChangedListener;

  static {
	  System.loadLibrary("locate_core");
  }

  private LocationManagement(Context paramContext) {
	  currentMode = -1;

	  this.xyChangedListener = new WalkChangeListener(this);

	  appContext = paramContext;
	  listeners = new ArrayList();

	  HandlerThread localHandlerThread1 = new HandlerThread("LocationHandler");
	  localHandlerThread1.start();
	  Looper localLooper1 = localHandlerThread1.getLooper();

	  this.locationHandler = new LocationHandler(localLooper1, appContext);

	  HandlerThread localHandlerThread2 = new HandlerThread(
			  "LocateWifiHandler");
	  localHandlerThread2.start();

	  Looper localLooper2 = localHandlerThread2.getLooper();
	  this.wifiBleHandler = new LocationWifiBLEHandler(localLooper2, appContext, this.locationHandler);

	  HandlerThread localHandlerThread3 = new HandlerThread(
			  "LocateSensorHandler");
	  localHandlerThread3.start();

	  Looper localLooper3 = localHandlerThread3.getLooper();
	  this.sensorWalkHandler = new LocationSensorWalkModeHandler(localLooper3,
			  appContext, this.xyChangedListener);
  }

  private boolean copyDbFromAssets(String paramString1, String paramString2) {
	  boolean bool = false;
	  if (paramString1 != null) {
		  InputStream localInputStream = null;
		  try {
			  localInputStream = appContext.getAssets().open(
					  "QKMap/" + paramString1 + ".db");

			  FileOutputStream localFileOutputStream = new FileOutputStream(
					  paramString2);
			  bool = StreamCopier.copy(localInputStream,
					  localFileOutputStream);

		  } catch (IOException localIOException1) {
			  localIOException1.printStackTrace();
		  } finally {
			  if (localInputStream != null) {
				  try {
					  localInputStream.close();
				  } catch (IOException localIOException3) {
					  localIOException3.printStackTrace();
				  }
			  }
		  }
	  }
	  return bool;
  }

  public static LocationManagement getInstance(Context paramContext)
  {
	  if (instance == null) {
		  synchronized (instanceLock) {
			  if (instance == null) {
				  instance = new LocationManagement(paramContext);
			  }
		  }
	  }
	  return instance;
  }

  ArrayList getListeners() {
	  return listeners;
  }

  int getCurrentMode() {
	  return this.currentMode;
  }

  public void destroy()
  {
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

	  instance = null;
	  appContext = null;
  }

  public int getPhoneStatus()
  {
	  int i;
	  if (LocateFlags.active) {
		  long l = this.sensorWalkHandler.getSensorUpdateTime();

		  if (System.currentTimeMillis() - l > 2000L)
			  i = 2;
		  else {
			  i = 1;
		  }
	  }
	  else
	  {
		  i = 0;
	  }

	  return i;
  }

  public void loadLocateDBFromAssets(String paramString, QKLoadDataListener paramQKLoadDataListener)
  {
	  if (this.wifiBleHandler != null)
		  this.wifiBleHandler.requestDbLoad(true, paramString,
				  paramQKLoadDataListener);
  }

  public void loadLocateDBFromExternalFile(String paramString, QKLoadDataListener paramQKLoadDataListener)
  {
	  if (this.wifiBleHandler != null)
		  this.wifiBleHandler.requestDbLoad(false, paramString,
				  paramQKLoadDataListener);
  }

  public boolean loadLocationFileUseMapID(String paramString, QKLoadDataListener paramQKLoadDataListener)
  {
	  boolean bool1 = true;
	  Log.i("QK_Locate", "loadLocationFileUseMapID");
	  boolean bool2 = false;

	  String str1 = sMapWorkDir + paramString + ".db";

	  File localFile = new File(str1);
	  if (localFile.exists()) {
		  bool2 = true;

		  Log.i("QK_Locate", "loadLocationFileUseMapID fileExist: " + bool2);
		  if (bool2) {
			  if (this.wifiBleHandler != null)
				  this.wifiBleHandler.setCheckOnlineVersionFlag(paramString,
						  true);

			  loadLocateDBFromExternalFile(str1, paramQKLoadDataListener);
		  } else {
			  bool1 = false;
		  }

		  return bool1;
	  }

	  String str2 = localFile.getParent().toString();

	  File localFile2 = new File(str2);
	  if (!localFile2.exists()) {
		  localFile2.mkdirs();
	  }

	  String str3 = str1;

	  boolean bool3 = copyDbFromAssets(paramString, str3);

	  bool2 = bool3;

	  Log.i("QK_Locate", "loadLocationFileUseMapID fileExist: " + bool2);
	  if (bool2) {
		  if (this.wifiBleHandler != null)
			  this.wifiBleHandler.setCheckOnlineVersionFlag(paramString,
					  true);

		  loadLocateDBFromExternalFile(str1, paramQKLoadDataListener);
	  } else {
		  bool1 = false;
	  }

	  return bool1;
  }

  public void reLoadNavigation()
  {
	  if (this.sensorWalkHandler != null)
		  this.sensorWalkHandler.reregisterSensors();
  }

  public void removeUpdates(QKLocationListener paramQKLocationListener)
  {
	  listeners.remove(paramQKLocationListener);
	  if (listeners.size() == 0) {
		  if (LocateFlags.active) {
			  LocateFlags.active = false;

			  this.sensorWalkHandler.stopSensorWalkMode();
			  this.wifiBleHandler.stopBleScan();
			  LocateFlags.pending = false;
		  }
	  }
  }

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

  public void requestLocationLooper(int paramInt)
  {
	  boolean bool = false;

	  if (!LocateFlags.active) {
		  LocateFlags.active = true;
		  LocateFlags.pending = false;
	  }

	  if (this.wifiBleHandler != null) {
		  if ((paramInt & 0x1) > 0) {
			  this.wifiBleHandler.enableWifiLocating();
			  bool = true;
		  }

		  if ((paramInt & 0x2) > 0) {
			  this.wifiBleHandler.startBleScan();
			  bool = true;
		  }
	  }

	  if (bool)
		  this.sensorWalkHandler.startSensorWalkMode();
  }

  public void requestLocationUpdates(QKLocationListener paramQKLocationListener)
  {
	  if (!listeners.contains(paramQKLocationListener))
		  listeners.add(paramQKLocationListener);
  }

  public void setEnableSpecialBeacon(boolean paramBoolean)
  {
	  this.wifiBleHandler.setSpecialBeaconEnabled(paramBoolean);
  }

  public void setLocationRangeMeter(float paramFloat)
  {
	  this.wifiBleHandler.setMapLocationRange(paramFloat);
  }

  public void setMapStepConfigInfoMeter(int paramInt1, int paramInt2, int paramInt3, int paramInt4, float paramFloat)
  {
	  if (this.sensorWalkHandler == null) {
		  Log.e("QK_Locate", "sensor handler is null");
	  }
	  else
		  this.sensorWalkHandler.initNativeData(paramInt1, paramInt2, paramInt3, paramInt4, paramFloat);
  }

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
