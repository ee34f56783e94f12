/*
 * List dialog listener that loads the chosen phone number into the dialer.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class NumberSelectListener implements DialogInterface.OnClickListener {
	final ITelMobileDialerGUI gui;

	NumberSelectListener(ITelMobileDialerGUI gui) {
		this.gui = gui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped row and is used as an index into gui.phoneNumbers; for example, +1
		// (234) 567 ends up as 1234567.
		this.gui.updateNumber("");
		// keep only the digits of the chosen number
		this.gui.updateNumber(this.gui.phoneNumbers.get(which).replaceAll("\\D", ""));
	}
}
