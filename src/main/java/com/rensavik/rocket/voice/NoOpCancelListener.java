/*
 * Cancel listener whose onCancel does nothing, so cancelling a dialog that uses it triggers no
 * further action.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
	final InviteFriendsActivity activity;

	NoOpCancelListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
