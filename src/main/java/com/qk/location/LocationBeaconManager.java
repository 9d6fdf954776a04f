/*
 * Declares an empty public class with no fields or methods.
 */
package com.qk.location;

public class LocationBeaconManager {
}
