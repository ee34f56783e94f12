/*
 * Robolectric tests of RateActivity that play the engine's side by sending local broadcasts on the
 * dialpad action, then check the shown info, balance, registration image and rate text. Typing or
 * picking a number must make the activity send a request, and its get_rate_duration extra is read
 * from the last entry of InviteFriendsActivityTest's sent list. Each test calls
 * InviteFriendsActivityTest.engine() before building the activity, and idle() runs queued
 * main-looper work before each assertion.
 */
package com.rensavik.rocket.voice;

import static com.rensavik.rocket.voice.InviteFriendsActivityTest.idle;
import static com.rensavik.rocket.voice.InviteFriendsActivityTest.sent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
	RateActivity a;

	/**
	 * Broadcasts one string extra and idles so the activity's receiver has run before the caller
	 * asserts; a must already be built, since its context is used for the broadcast.
	 */
	void engineSays(String key, String value) {
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter").putExtra(key, value));
		idle();
	}

	@Test
	public void asksTheRateOfTypedNumberAndShowsTheAnswer() {
		InviteFriendsActivityTest.engine();
		ITelMobileDialerGUI.infoText = "Welcome";
		a = Robolectric.buildActivity(RateActivity.class).setup().get();
		idle();
		assertEquals("Welcome", ((TextView) a.findViewById(R.id.info)).getText().toString());
		engineSays("com.revesoft.itelmobiledialer.message.update_balance", "USD 5");
		assertEquals("USD 5", ((TextView) a.findViewById(R.id.balance)).getText().toString());
		// A boolean extra, which engineSays cannot carry, so this broadcast is built by hand.
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter")
				.putExtra("com.revesoft.itelmobiledialer.message.update_registration_image", true));
		idle();
		assertEquals(R.drawable.active, shadowOf(a.findViewById(R.id.registration_status).getBackground()).getCreatedFromResId());
		a.numberInput.setText("8801");
		idle();
		assertEquals("8801", sent.get(sent.size() - 1).getStringExtra("get_rate_duration"));
		engineSays("rate_duration", "0.02/min");
		assertEquals("0.02/min", a.rateView.getText().toString());
		// The engine's "undefined" answer is shown as "Rate Not Available" rather than verbatim.
		engineSays("rate_duration", "undefined");
		assertEquals("Rate Not Available", a.rateView.getText().toString());
		// an answer arriving after the field was cleared is not shown
		a.numberInput.setText("");
		engineSays("rate_duration", "0.02/min");
		assertEquals("", a.rateView.getText().toString());
	}

	// the contacts button, and the picker's answer
	void pick(int contact) {
		a.findViewById(R.id.rate_contacts).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + contact)));
	}

	@Test
	public void offersTheNumbersOfAContactWithSeveral() {
		InviteFriendsActivityTest.engine();
		a = Robolectric.buildActivity(RateActivity.class).setup().get();
		pick(2);
		// Contact 2 has several numbers, so a list dialog is offered; item 1 is expected to be
		// "0203", which both fills the field and is sent as the rate request.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		assertEquals("0203", a.numberInput.getText().toString());
		assertEquals("0203", sent.get(sent.size() - 1).getStringExtra("get_rate_duration"));
		// one number goes straight into the field, digits only
		pick(1);
		idle();
		assertEquals("15550101", sent.get(sent.size() - 1).getStringExtra("get_rate_duration"));
	}
}
