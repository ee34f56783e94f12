/*
 * On a button click, removes managed dialog 102, so showing it again creates a new dialog instead
 * of reusing this one.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RemoveInviteDialogListener implements DialogInterface.OnClickListener {
	final InviteFriendsActivity activity;

	RemoveInviteDialogListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.removeDialog(102);
	}
}
