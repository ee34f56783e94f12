// Plain stand-in for the dialer engine's audio recorder: only the microphone volume the call screen sets.
package com.revesoft.itelmobiledialer.media;

public final class AudioRecorder {
	public static int micVolume;
}
