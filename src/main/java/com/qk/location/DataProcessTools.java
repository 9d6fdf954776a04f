/*
 * Static lookup tables of LocateDataEntry rows and IntPair thresholds, a shared sequence counter,
 * and an ascending Integer comparator.
 */
package com.qk.location;

import java.util.Comparator;

class DataProcessTools {
	static int sequence = 0;
	static final LocateDataEntry[] entries = new LocateDataEntry[] {
			new LocateDataEntry(1, 1, -284.0, -284.0, -128.0, -92.0),
			new LocateDataEntry(2, 1, -201.0, -201.0, -128.0, -92.0),
			new LocateDataEntry(3, 2, -284.0, -201.0, -92.0, -92.0),
			new LocateDataEntry(4, 2, -284.0, -201.0, -128.0, -128.0) };
	static final IntPair[] level1Thresholds = { 
		new IntPair(1, -128),
			new IntPair(2, -92) };
	static final IntPair[] level2Thresholds = { new IntPair(3, -284),
			new IntPair(4, -201) };

	static class SearchResultComparator implements Comparator<Integer> {
		/**
		 * Compares by value instead of subtracting, so extreme values cannot overflow; compare(3,
		 * 5) gives -1.
		 */
		public int compare(Integer i1, Integer i2) {
			return i1.intValue() > i2.intValue() ? 1 : (i1.intValue() < i2.intValue() ? -1 : 0);
		}
	}
}
