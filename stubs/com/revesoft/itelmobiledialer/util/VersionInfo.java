// Plain stand-in for the dialer engine's version information.
package com.revesoft.itelmobiledialer.util;

public final class VersionInfo {
	public static String versionNumber = "1.0";
}
