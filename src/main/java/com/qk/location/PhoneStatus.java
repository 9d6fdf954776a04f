/*
 * Integer constants for phone motion states: unknown, moving and stopped.
 */
package com.qk.location;

public class PhoneStatus {
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_MOVING = 1;
	public static final int TYPE_STOP = 2;
}
