package com.qk.location;

/**
 * Walk mode's listener: a step delta moves the last position, and the heading and result codes go
 * to LocationManagement's listeners.
 */
class WalkChangeListener implements LocationSensorWalkModeHandler.XYChangedListener {
	private final LocationManagement management;

	WalkChangeListener(LocationManagement management) {
		this.management = management;
	}

	@Override
	public void onXYChanged(double[] xyDelta) {
		LocationHandler handler = management.locationHandler;
		Location last = handler == null ? null : handler.getLastLocation();
		if (last != null && xyDelta != null && xyDelta.length >= 2) {
			handler.report(new Location(last.getMapId(), last.getX() + xyDelta[0], last.getY() + xyDelta[1],
					last.getOrientation()), false);
		}
	}

	@Override
	public void onOrientationChanged(int orient) {
		for (Object listener : listeners()) {
			((QKLocationListener) listener).onOrientationChanged(orient);
		}
	}

	@Override
	public void onCodeBack(int code) {
		for (Object listener : listeners()) {
			((QKLocationListener) listener).onBackCodeNoticed(code);
		}
	}

	private Object[] listeners() {
		java.util.ArrayList listeners = management.getListeners();
		return listeners == null ? new Object[0] : listeners.toArray();
	}
}
