/*
 * Runnable that looks up the info TextView in the activity when run and sets the text captured at
 * construction.
 */
package com.rensavik.rocket.voice;

import android.widget.TextView;

final class InfoTextUpdater implements Runnable {
	final InviteFriendsActivity activity;
	final CharSequence text;

	InfoTextUpdater(InviteFriendsActivity activity, CharSequence text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void run() {
		TextView infoView = (TextView) this.activity.findViewById(R.id.info);
		infoView.setText(this.text);
	}
}
