/*
 * Dialog button listener that passes the activity's selectedContactIds to sendAlternateInvites,
 * then finishes the activity so the invite screen closes after sending.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ConfirmInviteAltListener implements DialogInterface.OnClickListener {
	final InviteFriendsActivity activity;

	ConfirmInviteAltListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.sendAlternateInvites(this.activity.selectedContactIds);
		this.activity.finish();
	}
}
