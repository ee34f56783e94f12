package com.rensavik.rocket.voice;

import android.view.View;

/**
 * Rates the link every 10 s while the quality bar shows, i.e. while the call is connected:
 * updateLinkQuality reads the missing count / 5 as a percentage, which fits the 500 packets of
 * 10 s of 20 ms frames.
 */
final class LinkQualityRunnable implements Runnable {
	final CallFrameGUIActivity activity;

	LinkQualityRunnable(CallFrameGUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.qualityBar.getVisibility() == View.VISIBLE)
			CallFrameGUIActivity.updateLinkQuality(this.activity);
		this.activity.handler.postDelayed(this, 10000);
	}
}
