/*
 * Runs step-based position tracking on a Handler thread. Accelerometer and orientation readings
 * reach handleMessage as what 1 and go to the native step detector. A repeating what 1005 message
 * polls the native code for a position delta and passes it to the XYChangedListener.
 * startSensorWalkMode registers the sensors and starts the poll, stopSensorWalkMode unregisters
 * them and removes pending polls, and destroyClean also drops references and quits the looper. The
 * poll reschedules itself only while navigating is true.
 */
package com.qk.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class LocationSensorWalkModeHandler extends Handler {
	private Context context = null;
	LocationSensorWalkModeHandler handlerRef = null;
	private SensorManager sensorManager = null;
	private double stepDistance = 500;
	/**
	 * Volatile because start and stop write it while handleMessage reads it, and these may run on
	 * different threads.
	 */
	private volatile boolean navigating = false;
	/**
	 * Passed to nativeGetDeltaXY as its diffTime argument on each poll.
	 */
	int dataIndex = 0;
	private int presetValue1 = 36;
	private int presetValue2 = 124;
	private int presetValue3 = 215;
	private int presetValue4 = 312;
	private long lastUpdateTime = 0;
	private long lastStepTime = 0;

	private boolean sensorsRegistered = false;
	private boolean sensorsUnavailable = false;

	XYChangedListener xyListener = null;
	SensorEventListener sensorListener = new WalkSensorListener(this);

	public interface XYChangedListener {
		void onXYChanged(double[] xyDelta);

		void onOrientationChanged(int orient);

		void onCodeBack(int code);
	}
	
	private native void nativeInitDatas(int dir1, int dir2, int dir3, int dir4,
			double dis);
	private native void nativeDetectStep(float f1, float f2, float f3);
	private native double[] nativeGetDeltaXY(int diffTime);
	final native int nativeGetOrientation(int diffTime);

	public LocationSensorWalkModeHandler(Looper looper, Context context,
			XYChangedListener xyListener) {
		super(looper);
		this.context = context;
		handlerRef = this;
		this.xyListener = xyListener;
		sensorManager = (SensorManager) this.context
				.getSystemService(Context.SENSOR_SERVICE);
		// Both an accelerometer and an orientation sensor are required. If either is missing,
		// start reports code -22 through onCodeBack and shows a toast instead of running.
		if ((sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
				|| (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null)) {
			sensorsUnavailable = true;
		} else
			sensorsUnavailable = false;
	}

	private void dispatchDeltaXY() {
		double[] xydelta = nativeGetDeltaXY(dataIndex);
		// lastUpdateTime advances only when the native call returns a delta, so
		// getSensorUpdateTime gives the time of the last delta actually produced.
		if (xydelta != null) {
			lastUpdateTime = System.currentTimeMillis();
		}
		if ((xydelta != null) && (xyListener != null)) {
			this.xyListener.onXYChanged(xydelta);
		}
	}

	void reregisterSensors() {
		// Acts only while navigating with the listener already registered; it then unregisters and
		// registers both sensors again.
		if (isNaving() && !sensorsUnavailable && sensorsRegistered) {
			this.sensorManager.unregisterListener(this.sensorListener);
			this.sensorManager.registerListener(this.sensorListener,
					this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					Sensor.TYPE_ACCELEROMETER);
			this.sensorManager.registerListener(this.sensorListener,
					this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
					Sensor.TYPE_ORIENTATION);
			sensorsRegistered = true;
		}
	}

	void initNativeData(int presetValue1, int presetValue2, int presetValue3, int presetValue4, float stepDistance) {
		nativeInitDatas(presetValue1, presetValue2, presetValue3, presetValue4, StreamCopier.toDouble(stepDistance));
	}

	/**
	 * Sensors and the polling loop are stopped before the listener and context references are
	 * dropped, and the handler's thread ends after the messages already due.
	 */
	public void destroyClean() {
		stopSensorWalkMode();
		if (sensorsRegistered) {
			sensorManager.unregisterListener(this.sensorListener);
			sensorsRegistered = false;
		}
		xyListener = null;
		context = null;
		handlerRef = null;
		getLooper().quitSafely();
	}
	
	public long getSensorUpdateTime() {
		return lastUpdateTime;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Expects msg.obj to be a float[] with at least three values; a shorter array
				// throws.
				float[] values = (float[]) msg.obj;
				nativeDetectStep(values[0], values[1], values[2]);
				break;
			// Self-rescheduling poll: each tick posts the next one 500 ms later while navigating,
			// so a stop during a tick ends the loop too.
			case 1005:
				dispatchDeltaXY();
				if (navigating) {
					sendEmptyMessageDelayed(1005, 500L);
				}
				break; 
			default:
				break;
		}
	}
	
	public boolean isNaving() {
		return this.navigating;
	}
	
	public void startSensorWalkMode() {
		if (sensorsUnavailable) {
			if (this.xyListener != null) {
				this.xyListener.onCodeBack(-22);
			}
			Toast.makeText(context, "传感器数据异常", Toast.LENGTH_SHORT).show();
		} else {
			if (!this.sensorsRegistered) {
				sensorManager.registerListener(this.sensorListener,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						Sensor.TYPE_ACCELEROMETER);
				sensorManager.registerListener(this.sensorListener,
						sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
						Sensor.TYPE_ORIENTATION);
				sensorsRegistered = true;
			}
			if (!isNaving()) {
				this.navigating = true;
		        // The first poll runs 200 ms after start, and later ones follow every 500 ms.
		        // Calling start while already navigating queues no second poll loop.
		        sendEmptyMessageDelayed(1005, 200L);//延时
			}
		}
	}
	
	public void stopSensorWalkMode() {
		// With sensors unavailable, start never registered anything or began polling, so there is
		// nothing to undo.
		if (sensorsUnavailable) {
			return;
		}
		if (this.sensorsRegistered) {
			sensorManager.unregisterListener(this.sensorListener);
			sensorsRegistered = false;
		}
		if (isNaving()) {
			this.navigating = false;
			removeMessages(1005);
		}
	}
	
}
