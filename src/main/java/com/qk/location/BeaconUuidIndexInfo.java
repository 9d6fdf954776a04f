/*
 * Pairs an int index with a UUID substring that is copied into a new String; neither field changes
 * after construction.
 */
package com.qk.location;

public class BeaconUuidIndexInfo {
	private int index;
	private String uuidSubString;

	public BeaconUuidIndexInfo(int index, String sub) {
		super();
		this.index = index;
		this.uuidSubString = new String(sub);
	}

	public int getIndex() {
		return index;
	}

	public String getUuidSubString() {
		return uuidSubString;
	}
}
