/*
 * Moves the last known position by each walk-mode step delta and reports it through
 * LocationHandler with the BLE print switched off. Heading changes and result codes skip that
 * handler and go straight to a snapshot of LocationManagement's listeners.
 */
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
		// Nothing moves until an engine location has set a last position, and a delta with fewer
		// than two entries is dropped.
		Location last = handler == null ? null : handler.getLastLocation();
		if (last != null && xyDelta != null && xyDelta.length >= 2) {
			handler.report(new Location(last.getMapId(), last.getX() + xyDelta[0], last.getY() + xyDelta[1],
					last.getOrientation()), false);
		}
	}

	@Override
	public void onOrientationChanged(int orient) {
		for (QKLocationListener listener : listeners()) {
			listener.onOrientationChanged(orient);
		}
	}

	@Override
	public void onCodeBack(int code) {
		for (QKLocationListener listener : listeners()) {
			listener.onBackCodeNoticed(code);
		}
	}

	/**
	 * A null list gives an empty array; the array copy keeps the loop steady if a listener
	 * registers or leaves meanwhile.
	 */
	private QKLocationListener[] listeners() {
		java.util.ArrayList<QKLocationListener> listeners = management.getListeners();
		return listeners == null ? new QKLocationListener[0] : listeners.toArray(new QKLocationListener[0]);
	}
}
