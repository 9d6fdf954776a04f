package com.qk.location;

/**
 * Whether locating runs (active) and whether a start waits (pending).
 */
class LocateFlags {
	static volatile boolean active = false;
	static volatile boolean pending = false;
}
