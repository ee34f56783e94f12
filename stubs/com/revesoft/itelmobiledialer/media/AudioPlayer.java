// Plain stand-in for the dialer engine's audio player: only the speaker volume the call screen sets.
package com.revesoft.itelmobiledialer.media;

public final class AudioPlayer {
	public static int speakerVolume;
}
