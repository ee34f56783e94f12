/*
 * On cancel, removes managed dialog 102, which ContactsFragment shows for an email invite with
 * contacts checked, so the next showDialog rebuilds it.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RemoveInviteDialogCancelListener implements DialogInterface.OnCancelListener {
	final InviteFriendsActivity activity;

	RemoveInviteDialogCancelListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.removeDialog(102);
	}
}
