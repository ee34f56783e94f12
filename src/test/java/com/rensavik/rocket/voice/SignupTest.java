/*
 * Robolectric tests of the sign-up screens, SignupActivity and SignupActivityWithSMS, through
 * their number form, dialogs, timers, SMS handling and edit menu. The test stands in for the
 * engine: listen records the requesttype of every request the screens broadcast, engine answers on
 * the sign-up action, and sms delivers a raw PDU broadcast. pass advances the main looper clock so
 * the screens' repeat and timeout timers fire, and each assertion reads the collected requests,
 * the latest dialog or toast, or the "MobileDialer" preferences.
 */
package com.rensavik.rocket.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.*;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.revesoft.itelmobiledialer.util.CountrySelectionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {
	private final List<String> sent = new ArrayList<>(); // requesttype values sent to the engine
	/**
	 * The application context; the receiver, engine replies and SMS broadcasts all go through it.
	 */
	private Context app;

	@Before
	public void listen() {
		app = RuntimeEnvironment.getApplication();
		// Registered before each test so every request a screen sends, from its first one, lands
		// in sent.
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				sent.add(i.getStringExtra("requesttype"));
			}
		}, new IntentFilter("com.rensavik.rocket.voiceguiintent"));
	}

	@Test
	public void signupSendsNumberUntilAckedThenOffersRetry() {
		SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
		a.findViewById(R.id.signup_country).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(CountrySelectionActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("code", "880").putExtra("name", "BD"));
		press(a, "");
		// An empty number gets a prompt to enter one, and OK only closes it.
		assertEquals(a.getString(R.string.signup_enter_number), message());
		button(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		press(a, "17-12");
		// The picked country code 880 is prefixed to the typed number, with the dash shown as
		// typed.
		assertEquals("Sign up with the number 88017-12?", message());
		button(AlertDialog.BUTTON_POSITIVE);
		// The stored phone and username keep digits only: "880" plus "17-12" becomes "8801712".
		assertEquals("8801712", prefs().getString("phone", null));
		assertEquals("8801712", prefs().getString("username", null));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		pass(3);
		// Sign-up is sent at once and again within three seconds while no acknowledgement has
		// come.
		assertEquals(List.of("signup", "signup"), sent);
		engine("sms_ack");
		pass(6);
		// After sms_ack the repeats stop, so six more seconds add nothing.
		assertEquals(2, sent.size());
		pass(21); // 30 s without a PIN
		// Reads the negative button's label without pressing it.
		assertEquals(a.getString(R.string.signup_change_number), button(AlertDialog.BUTTON_NEGATIVE, false));
		button(AlertDialog.BUTTON_POSITIVE); // Retry: signs up again, though acked before
		assertEquals("signup", sent.get(2));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		pass(30);
		button(AlertDialog.BUTTON_NEUTRAL);
		// After another 30 s without a PIN, the neutral button asks for a voice call.
		assertEquals("voicecall", sent.get(sent.size() - 1));
	}

	@Test
	public void pinSmsIsVerifiedUntilSuccess() {
		SignupActivity a = signingUp();
		// The PDU is from sender "5555", which is not the expected sign-up sender, so no PIN is
		// stored.
		sms("5555"); // not from the sign-up sender: ignored
		assertNull(prefs().getString("TEMP_PIN", null));
		sms("7777");
		assertEquals("1234", prefs().getString("TEMP_PIN", null));
		assertEquals("pinverification", sent.get(sent.size() - 1));
		sent.clear();
		pass(4);
		// Verification repeats every two seconds, and no further sign-up request comes in.
		assertEquals(List.of("pinverification", "pinverification"), sent); // signup timer stopped
		engine("success");
		assertEquals(a.getString(R.string.signup_success), ShadowToast.getTextOfLatestToast());
		assertTrue(prefs().getBoolean("signed_up", false));
		assertTrue(a.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pinFailedOrUnansweredOffersRetry() {
		SignupActivity a = signingUp();
		engine("pin_received");
		engine("failed");
		// After a failed answer, two seconds pass before the toast and the retry dialog.
		pass(2);
		assertEquals(a.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
		assertEquals(a.getString(R.string.signup_change_number), button(AlertDialog.BUTTON_NEGATIVE, false));
		engine("pin_received");
		// A received PIN with no answer for 20 s is also treated as invalid.
		pass(20);
		assertEquals(a.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
		sent.clear();
		// In this dialog the negative button resends the PIN, which sends verification again and
		// shows the progress dialog.
		assertEquals(a.getString(R.string.signup_resend_pin), button(AlertDialog.BUTTON_NEGATIVE));
		assertEquals("pinverification", sent.get(0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void editMenuCopiesPastesAndSelectsAll() {
		SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
		EditText f = a.inputField;
		ClipboardManager clip = a.getSystemService(ClipboardManager.class);
		f.setText("12345");
		// Selects characters 1 and 2 of "12345", so copy puts "23" on the clipboard.
		f.setSelection(1, 3);
		menu(a, R.id.edit_copy);
		assertEquals("23", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(a.editPopup.isShowing());
		f.setSelection(0, 1);
		menu(a, R.id.edit_paste);
		// Pasting "23" over the "1" gives "232345" and leaves the cursor after the paste, at 2.
		assertEquals("232345", f.getText().toString());
		assertEquals(2, f.getSelectionStart());
		f.setSelection(3, 1); // selected backwards
		menu(a, R.id.edit_paste);
		// The backward selection is treated as 1 to 3; "32" is replaced by "23", giving "223345".
		assertEquals("223345", f.getText().toString());
		menu(a, R.id.edit_select_all);
		assertTrue(a.editPopup.isShowing());
		menu(a, R.id.edit_paste); // all selected: the whole field is replaced
		assertEquals("23", f.getText().toString());
		assertEquals(2, f.getSelectionEnd());
		clip.clearPrimaryClip();
		// With an empty clipboard, paste leaves the text unchanged but still closes the popup.
		menu(a, R.id.edit_paste);
		assertEquals("23", f.getText().toString());
		assertFalse(a.editPopup.isShowing());
		// A backward selection from 2 to 0 copies "23" as well.
		f.setSelection(2, 0);
		menu(a, R.id.edit_copy);
		assertEquals("23", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void smsScreenSignsUpAndVerifies() {
		SignupActivityWithSMS s = Robolectric.buildActivity(SignupActivityWithSMS.class).setup().get();
		press(s, "");
		button(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		press(s, "+880 171");
		button(AlertDialog.BUTTON_POSITIVE);
		// Spaces and the plus sign are dropped: "+880 171" is stored as "880171".
		assertEquals("880171", prefs().getString("phone", null));
		engine("sms_ack");
		pass(6);
		// On this screen the ack comes before any repeat, so only one sign-up was sent.
		assertEquals(List.of("signup"), sent);
		pass(24); // no PIN in 30 s: the retry dialog
		button(AlertDialog.BUTTON_NEUTRAL);
		press(s, "0046 70 123 45 67");
		button(AlertDialog.BUTTON_POSITIVE);
		pass(3); // a new round sends until its own sms_ack
		// Sent so far: the first sign-up, the voice call, then two sign-ups for the new number.
		assertEquals(List.of("signup", "voicecall", "signup", "signup"), sent);
		engine("sms_ack");
		engine("pin_received");
		assertEquals("pinverification", sent.get(sent.size() - 1));
		engine("success");
		assertTrue(prefs().getBoolean("signed_up", false));
		assertTrue(s.isFinishing());
	}

	@Test
	public void smsScreenRetriesAfterTimeoutOrFailure() {
		SignupActivityWithSMS s = Robolectric.buildActivity(SignupActivityWithSMS.class).setup().get();
		press(s, "171");
		button(AlertDialog.BUTTON_POSITIVE);
		pass(30);
		// Cancelling the timeout dialog sends sign-up again, just as Retry does.
		ShadowAlertDialog.getLatestAlertDialog().cancel(); // cancel restarts too
		idle();
		assertEquals(11, sent.size()); // 10 in the first 30 s, then again
		pass(30);
		button(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("voicecall", sent.get(sent.size() - 1));
		engine("pin_received");
		engine("failed");
		pass(2);
		assertEquals(s.getString(R.string.signup_failed), ShadowToast.getTextOfLatestToast());
		sent.clear();
		// The Retry control is not a standard dialog button, so it is found by its text in the
		// dialog's views.
		find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Retry").performClick();
		idle();
		assertEquals(List.of("signup"), sent);
		engine("pin_received");
		pass(20);
		sent.clear();
		button(AlertDialog.BUTTON_POSITIVE); // OK: the PIN came, so it is verified again
		assertEquals("pinverification", sent.get(0));
	}

	private SignupActivity signingUp() {
		SignupActivity a = Robolectric.buildActivity(SignupActivity.class).setup().get();
		press(a, "171");
		button(AlertDialog.BUTTON_POSITIVE);
		return a;
	}

	private void press(Activity a, String number) {
		// The number field's parent is the form, and its last child is taken as the submit button.
		EditText field = (EditText) a.findViewById(R.id.signup_number);
		field.setText(number);
		ViewGroup form = (ViewGroup) field.getParent();
		form.getChildAt(form.getChildCount() - 1).performClick();
		idle();
	}

	private void menu(SignupActivity a, int id) {
		// A long click opens the edit popup, whose content view holds the copy, paste and
		// select-all items.
		a.inputField.performLongClick();
		a.editPopup.getContentView().findViewById(id).performClick();
	}

	// an SMS "1234" from a 4-digit sender, as a GSM deliver PDU
	private void sms(String sender) {
		// The sender digits are spliced into a fixed PDU, and the broadcast carries it as the only
		// element of the "pdus" array.
		byte[] pdu = HexFormat.of().parseHex("00040481" + sender + "0000421011000000000431D98C06");
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu }));
		idle();
	}

	private void engine(String type) {
		// The engine's reply, sent on the sign-up action with the message type as the requesttype
		// extra.
		LocalBroadcastManager.getInstance(app).sendBroadcast(
				new Intent("com.revesoft.itelmobiledialer.signupintent").putExtra("requesttype", type));
		idle();
	}

	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String button(int which) {
		return button(which, true);
	}

	/**
	 * With press false only the label is read, so a dialog can be checked without closing it.
	 */
	private static String button(int which, boolean press) {
		TextView b = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
		if (press) {
			b.performClick();
			idle();
		}
		return b.getText().toString();
	}

	/**
	 * Depth-first search for the first TextView whose text matches exactly; returns null when none
	 * does.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("MobileDialer", 0);
	}

	private static void pass(int seconds) {
		// Advances the main looper's clock by the given time, running every task that falls due,
		// which is how the screens' timers fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void idle() {
		// Runs only the tasks already due, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
