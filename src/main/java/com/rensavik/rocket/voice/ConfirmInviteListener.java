/*
 * Dialog button listener that sends invites to the activity's selectedContactIds through
 * sendInvites, then calls finish so the invite screen closes.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ConfirmInviteListener implements DialogInterface.OnClickListener {
	final InviteFriendsActivity activity;

	ConfirmInviteListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.sendInvites(this.activity.selectedContactIds);
		this.activity.finish();
	}
}
