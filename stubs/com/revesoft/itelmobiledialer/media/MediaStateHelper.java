// Plain stand-in for the dialer engine's media state: a connected call starts counting packets afresh.
package com.revesoft.itelmobiledialer.media;

public final class MediaStateHelper {
	public static void onCallConnected() {
		CallQualityMonitor.resetReceivedPacketCount();
		CallQualityMonitor.resetMissingPacketCount();
	}
}
