/*
 * Watches the dialed number field. After each edit it clears the rate and duration labels when the
 * number is empty, or else passes the number to onNumberEntered.
 */
package com.rensavik.rocket.voice;

import android.text.Editable;
import android.text.TextWatcher;

final class DialerTextWatcher implements TextWatcher {
	final ITelMobileDialerGUI gui;

	DialerTextWatcher(ITelMobileDialerGUI gui) {
		this.gui = gui;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable text) {
		// Reads the number from gui, not from the Editable argument.
		if (this.gui.getDialedNumber().length() == 0) {
			this.gui.rateText.setText("");
			this.gui.durationText.setText("");
		} else {
			this.gui.onNumberEntered(this.gui.getDialedNumber());
		}
	}

}
