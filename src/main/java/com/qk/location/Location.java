package com.qk.location;

/**
 * A position on an indoor map: the map's id, x and y in metres, and the heading in degrees.
 */
public class Location {
	private final String mapId;
	private final double x;
	private final double y;
	private final int orientation;

	public Location(String mapId, double x, double y, int orientation) {
		this.mapId = mapId;
		this.x = x;
		this.y = y;
		this.orientation = orientation;
	}

	/**
	 * Reads the engine's location string "mapId,x,y,orientation"; null for any other text.
	 */
	static Location parse(String text) {
		String[] parts = text == null ? new String[0] : text.split(",");
		if (parts.length != 4) {
			return null;
		}
		try {
			return new Location(parts[0], Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
					(int) Double.parseDouble(parts[3]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public String getMapId() {
		return mapId;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public int getOrientation() {
		return orientation;
	}
}
