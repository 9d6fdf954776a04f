package com.qk.location;

public abstract interface CopyOfLocationWifiHandler$DBUpdateListener {
	public abstract void onDBUpdateCompleted();
}
