/*
 * Hands the extras of a broadcast to an AboutActivity: an info-text extra is posted as text, and a
 * registration extra sets the registration icon. Each key is checked on its own, so one broadcast
 * may carry either, both or neither.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Passes the engine's info text and registration result to the About screen.
 */
final class AboutIntentReceiver extends BroadcastReceiver {
	final AboutActivity activity;

	AboutIntentReceiver(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// A broadcast without extras is dropped before any key lookup.
		if (extras == null) {
			return;
		}
		if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_info")) {
			activity.postText(extras.getString("com.revesoft.itelmobiledialer.message.update_info"));
		}
		if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_registration_image")) {
			activity.setRegistrationIcon(extras.getBoolean("com.revesoft.itelmobiledialer.message.update_registration_image"));
		}
	}
}
