// Plain stand-in for the dialer engine's activity monitor: it notes when a screen was last resumed.
package com.revesoft.itelmobiledialer.util;

public final class ActivityMonitor {
	public static volatile long lastResumeTime;

	public static void activityResumed() {
		lastResumeTime = System.currentTimeMillis();
	}
}
