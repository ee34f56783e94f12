/*
 * Receives broadcasts for the dialer screen and turns the first recognised extra key into one
 * update call on ITelMobileDialerGUI. Keys are tested in a fixed order, so a broadcast carrying
 * several handled keys triggers only the earliest one. An intent with no extras does nothing.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

final class DialerMessageReceiver extends BroadcastReceiver {
	final ITelMobileDialerGUI gui;

	DialerMessageReceiver(ITelMobileDialerGUI gui) {
		super();
		this.gui = gui;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// getExtras returns null for an intent without extras, hence the check.
		Bundle extras = intent.getExtras();
		
		if (extras != null) 
		{ 
			// Example: extras holding both reset_text and update_balance only reset the text.
			if (extras.containsKey("com.revesoft.itelmobiledialer.message.reset_text")) {
				this.gui.resetText();
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_balance")) {
				this.gui.updateBalance(extras.getString("com.revesoft.itelmobiledialer.message.update_balance"));
				Log.d("iTelMobileDialerGUI", "called update blance: " + extras.getString("com.revesoft.itelmobiledialer.message.update_balance"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_number")) {
				this.gui.updateNumber(extras.getString("com.revesoft.itelmobiledialer.message.update_number"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_info")) {
				this.gui.updateInfo(extras.getString("com.revesoft.itelmobiledialer.message.update_info"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_operator_name")) {
				this.gui.updateOperatorName(extras.getString("com.revesoft.itelmobiledialer.message.update_operator_name"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_operator_website")) {
				// Only the key's presence matters here; any value stored under it is ignored.
				this.gui.updateOperatorWebsite();
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_number")) {
				this.gui.updateNumber("");
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_display_status")) {
				this.gui.updateDisplayStatus(extras.getString("com.revesoft.itelmobiledialer.message.update_display_status"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_registration_image")) {
				this.gui.updateRegistrationImage(extras.getBoolean("com.revesoft.itelmobiledialer.message.update_registration_image"));
			} else if (extras.containsKey("com.revesoft.itelmobiledialer.message.enable_call_button")) {
				// Boolean extras are read with getBoolean, so a key holding another type reads as
				// false.
				this.gui.enableCallButton(extras.getBoolean("com.revesoft.itelmobiledialer.message.enable_call_button"));
			
			}
			else if (extras.containsKey("rate_duration")){
				// rate_duration and startcall have unprefixed keys and are tested after all the
				// prefixed ones.
				this.gui.updateRateDuration(extras.getString("rate_duration"));
			}
			else if (extras.containsKey("startcall")){
				this.gui.startCall(extras.getString("startcall"));
			}
		}
	}
}
