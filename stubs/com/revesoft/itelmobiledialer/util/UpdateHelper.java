// Plain stand-in for the dialer engine's update check: false until the engine's check sets it.
package com.revesoft.itelmobiledialer.util;

public final class UpdateHelper {
	public static volatile boolean updateAvailable;

	public static boolean isUpdateAvailable() {
		return updateAvailable;
	}
}
