/*
 * Dialog button listener that sends the typed number and the invite SMS text as a local broadcast
 * inside the app, instead of opening an SMS app.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

final class SmsInviteClickListener implements DialogInterface.OnClickListener {
	final InviteFriendsActivity activity;
	final EditText text;

	SmsInviteClickListener(InviteFriendsActivity activity, EditText sms_dialog_editText) {
		this.activity = activity;
		this.text = sms_dialog_editText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		String number = this.text.getText().toString();
		// An empty number sends no broadcast.
		if (number.length() != 0) {
			String[] to = new String[] { number };
			Intent intent = new Intent("com.rensavik.rocket.voiceguiintent");
			intent.putExtra("sendsms", "");
			// The recipient goes under to1 as a one-element array; sendsms carries only an empty
			// marker.
			intent.putExtra("to1", to);
			intent.putExtra("compose", this.activity.getString(R.string.sms_content));
			android.support.v4.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
		}
	}
}
