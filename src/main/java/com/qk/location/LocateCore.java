/*
 * Stores the database path passed to the constructor and nothing else.
 */
package com.qk.location;

public class LocateCore {

	private String dbPath = null;

	public LocateCore(String dbPath) {
		this.dbPath = dbPath;
	}
}
