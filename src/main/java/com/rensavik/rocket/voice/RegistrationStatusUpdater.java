/*
 * Runnable that sets the registration status view's background to the image resource chosen by the
 * caller, looking the view up only when run.
 */
package com.rensavik.rocket.voice;

import android.widget.ImageView;

final class RegistrationStatusUpdater implements Runnable {
	final InviteFriendsActivity activity;
	final int imageResource;

	RegistrationStatusUpdater(InviteFriendsActivity activity, int img_regStatus) {
		this.activity = activity;
		this.imageResource = img_regStatus;
	}

	@Override
	public final void run() {
		ImageView imageView = (ImageView) this.activity.findViewById(R.id.registration_status);
		imageView.setBackgroundResource(this.imageResource);
	}
}
