package com.rensavik.rocket.voice;

/**
 * Polls every second until the device is on a network, then retries the connection.
 */
final class IpWaitRunnable implements Runnable {
	final ITelMobileDialerGUI gui;

	IpWaitRunnable(ITelMobileDialerGUI gui) {
		this.gui = gui;
	}

	@Override
	public final void run() {
		if (this.gui.hasNetwork())
			this.gui.retryConnection();
		else
			this.gui.handler.postDelayed(this, 1000);
	}
}
