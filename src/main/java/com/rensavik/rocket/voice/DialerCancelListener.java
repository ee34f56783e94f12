/*
 * Cancel listener that reports a cancelled dialog to the dialer screen by calling onDialogClosed.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DialerCancelListener implements DialogInterface.OnCancelListener {
	final ITelMobileDialerGUI gui;

	DialerCancelListener(ITelMobileDialerGUI gui) {
		this.gui = gui;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		this.gui.onDialogClosed();
	}
}
