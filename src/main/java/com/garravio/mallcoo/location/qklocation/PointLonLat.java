package com.garravio.mallcoo.location.qklocation;

/**
 * A point of the map: lon is x and lat is y, in metres.
 */
public class PointLonLat {
    public double lon;
    public double lat;

    public PointLonLat(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    /** The straight distance between (x1, y1) and (x2, y2). */
    public static double getDistance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
