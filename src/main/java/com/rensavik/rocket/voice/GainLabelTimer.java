package com.rensavik.rocket.voice;

import android.os.CountDownTimer;
import android.widget.SeekBar;

/**
 * A gain bar's short countdown: when it ends, the old level's label is whitened and the new
 * level's label highlighted.
 */
final class GainLabelTimer extends CountDownTimer {
	final CallFrameGUIActivity activity;
	final SeekBar bar;
	final int level;

	GainLabelTimer(CallFrameGUIActivity activity, SeekBar bar, int level) {
		super(500, 500);
		this.activity = activity;
		this.bar = bar;
		this.level = level;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// only the end of the countdown matters
	}

	@Override
	public final void onFinish() {
		CallFrameGUIActivity.clearGainLabel(this.activity, this.bar);
		CallFrameGUIActivity.highlightGainLabel(this.activity, this.bar, this.level);
	}
}
