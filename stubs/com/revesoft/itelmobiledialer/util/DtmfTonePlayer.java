// Replaces the dialer SDK's DtmfTonePlayer: plays the key tones of the call screen's DTMF pad.
package com.revesoft.itelmobiledialer.util;

import android.media.AudioManager;
import android.media.ToneGenerator;

public final class DtmfTonePlayer {
	// index = the pad's key: 0..9, 10 = *, 11 = #
	private static final int[] TONES = { ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_1,
			ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3, ToneGenerator.TONE_DTMF_4,
			ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_7,
			ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9, ToneGenerator.TONE_DTMF_S,
			ToneGenerator.TONE_DTMF_P };
	private static final int TONE_LENGTH_MS = 150;

	private ToneGenerator toneGenerator;

	public DtmfTonePlayer() {
		// the device may refuse a tone generator (no audio); the pad then stays silent
		try {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
		} catch (RuntimeException e) {
			toneGenerator = null;
		}
	}

	public void playTone(int tone) {
		if (toneGenerator == null || tone < 0 || tone >= TONES.length)
			return;
		toneGenerator.startTone(TONES[tone], TONE_LENGTH_MS);
	}
}
