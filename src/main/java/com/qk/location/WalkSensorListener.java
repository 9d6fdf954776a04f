package com.qk.location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Feeds accelerometer and orientation readings to the walk handler as message 1. An orientation
 * reading is marked by ORIENTATION_MARK added to its azimuth, so the engine tells the two apart;
 * after it the new heading goes to the walk listener.
 */
class WalkSensorListener implements SensorEventListener {
	static final float ORIENTATION_MARK = 1000f;
	private final LocationSensorWalkModeHandler handler;

	WalkSensorListener(LocationSensorWalkModeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = new float[] {event.values[0], event.values[1], event.values[2]};
		boolean orientation = event.sensor.getType() == Sensor.TYPE_ORIENTATION;
		if (orientation) {
			values[0] += ORIENTATION_MARK;
		}
		handler.obtainMessage(1, values).sendToTarget();
		if (orientation) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (handler.xyListener != null) {
						handler.xyListener.onOrientationChanged(handler.nativeGetOrientation(handler.dataIndex));
					}
				}
			});
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
