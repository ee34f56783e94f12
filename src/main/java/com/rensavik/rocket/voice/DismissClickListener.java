/*
 * Dialog button listener that tells the dialer screen a dialog closed by calling onDialogClosed,
 * as DialerCancelListener does for cancellation.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final ITelMobileDialerGUI gui;

	DismissClickListener(ITelMobileDialerGUI gui) {
		this.gui = gui;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.gui.onDialogClosed();
	}
}
