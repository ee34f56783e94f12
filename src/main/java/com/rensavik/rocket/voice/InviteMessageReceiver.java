/*
 * Receives broadcasts for the invite screen and forwards either a balance update or a registration
 * image flag to InviteFriendsActivity. Balance is checked first, so an intent carrying both keys
 * updates only the balance. Null intents or extras are ignored.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class InviteMessageReceiver extends BroadcastReceiver {
	final InviteFriendsActivity activity;

	InviteMessageReceiver(InviteFriendsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if (bundle.containsKey("com.revesoft.itelmobiledialer.message.update_balance")) {
					this.activity.updateBalance(bundle.getString("com.revesoft.itelmobiledialer.message.update_balance"));
				} else if (bundle.containsKey("com.revesoft.itelmobiledialer.message.update_registration_image")) {
					this.activity.updateRegistrationImage(bundle.getBoolean("com.revesoft.itelmobiledialer.message.update_registration_image"));
				}
			}
		}
	}
}
