package com.garravio.mallcoo.location.qklocation;

import android.content.Context;

/**
 * Walks a shown point along a line at a set speed and tells its listener each second. Nothing in
 * this source gives it a line, so it holds no point.
 */
public class SmoothPointInfo {
    private final LineEventListener listener;
    private float speedMeter;
    private PointLonLat currentPoint;

    public interface LineEventListener {
        void everySecondChanged();
    }

    public SmoothPointInfo(Context context, LineEventListener listener) {
        this.listener = listener;
    }

    /** The walking speed in metres a second. */
    public void setSpeedMeter(float speedMeter) {
        this.speedMeter = speedMeter;
    }

    /** The point on the line now, or null without a line. */
    public PointLonLat getCurrentPoint() {
        return currentPoint;
    }
}
