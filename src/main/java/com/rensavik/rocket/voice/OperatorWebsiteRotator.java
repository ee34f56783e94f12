/*
 * Runnable that cycles the operator website label through the website list held in the STUN info.
 */
package com.rensavik.rocket.voice;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.signalling.StunInfo;

final class OperatorWebsiteRotator implements Runnable {
	final ITelMobileDialerGUI gui;

	StunInfo stuninfo;

	int index;

	OperatorWebsiteRotator(ITelMobileDialerGUI gui) {
		this.gui = gui;
		stuninfo = SIPProvider.getStunInfo();
		index = 0;
	}

	// shows the operator websites one after another, every three seconds
	@Override
	public final void run() {

		// Returning without reposting ends the cycle while paused or when there are no websites.
		if (this.gui.paused)
			return;
		if (this.stuninfo.operatorWebsite.size() == 0)
			return;
		// Resets the index if the list has shrunk. Example: with three sites and index 2, the
		// third site is shown and the index wraps to 0.
		if (this.stuninfo.operatorWebsite.size() <= this.index)
			this.index = 0;

		if (this.gui.operatorWebsiteText != null)
			this.gui.operatorWebsiteText.setText(this.stuninfo.operatorWebsite.get(this.index));
		this.index = (this.index + 1) % this.stuninfo.operatorWebsite.size();
		this.gui.handler.postDelayed(this.gui.websiteRotator, 3000L);
	}
}
