/*
 * Plain mutable holder for two int values, named first and second.
 */
package com.qk.location;

class IntPair {
	int first;
	int second;

	IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
