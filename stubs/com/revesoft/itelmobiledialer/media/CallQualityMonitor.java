// Plain stand-in for the dialer engine's call quality counters: the engine's media path feeds
// them; the call screen reads and resets them to rate the link.
package com.revesoft.itelmobiledialer.media;

public final class CallQualityMonitor {
	public static volatile int receivedPacketCount, missingPacketCount;

	public static int getReceivedPacketCount() {
		return receivedPacketCount;
	}

	public static int getMissingPacketCount() {
		return missingPacketCount;
	}

	public static void resetReceivedPacketCount() {
		receivedPacketCount = 0;
	}

	public static void resetMissingPacketCount() {
		missingPacketCount = 0;
	}
}
