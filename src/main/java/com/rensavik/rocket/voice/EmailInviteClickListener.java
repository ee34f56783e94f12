/*
 * Dialog button listener that reads the address typed in the dialog and starts a send intent
 * filled with the app's invite subject and body.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

final class EmailInviteClickListener implements DialogInterface.OnClickListener {
	final InviteFriendsActivity activity;
	final EditText text;

	EmailInviteClickListener(InviteFriendsActivity activity, EditText email_dialog_editText) {
		this.activity = activity;
		this.text = email_dialog_editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String address = this.text.getText().toString();
		// An empty field starts no activity.
		if (address.length() != 0) {
			// EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
			String[] addresses = new String[] { address };
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("plain/text");
			intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.email_subject));
			intent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.email_content));
			intent.putExtra("android.intent.extra.EMAIL", addresses);
			this.activity.startActivity(intent);
		}
	}
}
