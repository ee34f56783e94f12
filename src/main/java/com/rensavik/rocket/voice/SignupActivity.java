/*
 * Drives phone-number sign-up. The user picks a country, which comes back as result 100 with a
 * code and a name. The user then types a number and confirms it in dialog 5, whose yes button goes
 * to SignupActionListener. One receiver object listens for both system SMS broadcasts and local
 * sign-up broadcasts, and it calls back into the package-private methods here to switch progress
 * dialogs, the timer and the flags. Requests to the engine go out through serviceAction as local
 * broadcasts, each carrying one key/value extra.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Sign-up where the app may receive SMS: the number (country code + digits) goes to the engine,
 * the PIN comes back by SMS from the signup_sms_token sender (or the engine's pin_received) and is
 * verified by the engine.
 */
public class SignupActivity extends Activity {
	SharedPreferences preferences;
	EditText inputField;
	PopupWindow editPopup;
	String phoneNumber;
	/**
	 * activated chooses which negative button showMyDialog offers. signedUp is the value that
	 * onSignupSuccess stores.
	 */
	boolean activated, failed, signupReceived, signedUp;
	// the running timer: SignupActivityTimer while signing up, PinVerificationTimer while verifying
	CountDownTimer activateTimer;
	/**
	 * Stays empty until a country is picked, so without a pick the typed number is sent with no
	 * prefix.
	 */
	private String countryCode = "";
	private Button countryButton;
	private ProgressDialog progress;
	private SignupBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);
		preferences = getSharedPreferences("MobileDialer", 0);
		inputField = (EditText) findViewById(R.id.signup_number);
		inputField.setOnLongClickListener(new TextEditMenu(this));
		countryButton = (Button) findViewById(R.id.signup_country);
		countryButton.setOnClickListener(new CountrySelectClickListener(this));
		receiver = new SignupBroadcastReceiver(this);
		// The same receiver instance is registered with the system for incoming SMS and locally
		// for the sign-up intent. onDestroy must unregister it from both.
		registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.revesoft.itelmobiledialer.signupintent"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// Cancels any running timer and dismisses any progress dialog, so neither one outlives the
		// activity.
		stopTimer();
		closeProgress();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the country picker's result is handled. A cancelled pick keeps the previous code
		// and button text.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			countryCode = data.getStringExtra("code");
			// For name Norway and code 47 the button reads "Norway (+47)".
			countryButton.setText(data.getStringExtra("name") + " (+" + countryCode + ")");
		}
	}

	// the sign-up button (android:onClick in the layout)
	public void onSignupClick(View view) {
		String number = inputField.getText().toString().trim();
		if (number.length() == 0) {
			showDialog(4);
			return;
		}
		// The two parts are joined with no separator: code 47 and number 12345678 give 4712345678.
		phoneNumber = countryCode + number;
		// made anew each time, so that it shows the current number
		removeDialog(5);
		showDialog(5);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 4 warns about an empty number. Dialog 5 builds its text from phoneNumber at the
		// moment it is created.
		if (id == 4)
			return new AlertDialog.Builder(this).setMessage(R.string.signup_enter_number)
					.setPositiveButton(android.R.string.ok, new ClearInputDismissListener(this)).create();
		if (id == 5)
			return new AlertDialog.Builder(this).setMessage(getString(R.string.signup_confirm, phoneNumber))
					.setPositiveButton(android.R.string.yes, new SignupActionListener(this))
					.setNegativeButton(R.string.signup_change_number, new ClearInputDismissAltListener(this))
					.create();
		return super.onCreateDialog(id);
	}

	final void startSignup() {
		// The runnable is posted rather than run directly, so SignupSaveRunnable runs on a later
		// main-loop pass, after the current dialog click returns.
		new Handler().post(new SignupSaveRunnable(this));
	}

	// The retry dialog; a PIN that came but got no answer may be sent for verification again.
	final void showMyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.signup_failed)
				.setMessage(R.string.signup_retry_message)
				.setPositiveButton(R.string.signup_retry, new SignupRetryListener(this))
				.setNeutralButton(R.string.signup_voice_call, new VoiceCallRequestListener(this));
		// When activated is set a PIN has already arrived, so the user may ask for it again.
		// Otherwise the user may change the number.
		if (activated)
			builder.setNegativeButton(R.string.signup_resend_pin, new SignupResendListener(this));
		else
			builder.setNegativeButton(R.string.signup_change_number, new ClearInputClickListener(this));
		builder.show();
	}

	final void resendPin() {
		// Runs SignupActivateRunnable at once on the calling thread, unlike startSignup, which
		// posts its runnable.
		new SignupActivateRunnable(this).run();
	}

	final void showSignupProgress() {
		// Any earlier progress dialog is dismissed first, so at most one shows before the field is
		// overwritten.
		closeProgress();
		progress = ProgressDialog.show(this, null, getString(R.string.signup_sending));
	}

	final void showActivationProgress() {
		closeProgress();
		progress = ProgressDialog.show(this, null, getString(R.string.singup_in_progress));
	}

	final void closeProgress() {
		// Does nothing until the first progress dialog has been shown.
		if (progress != null)
			progress.dismiss();
	}

	final void stopTimer() {
		// Does nothing until a timer has been assigned. The field keeps the cancelled timer.
		if (activateTimer != null)
			activateTimer.cancel();
	}

	final void noteSmsAck() {
		signupReceived = true;
	}

	// Leaves activated, which tells showMyDialog whether a PIN came.
	final void resetSignupState() {
		closeProgress();
		signupReceived = false;
	}

	final void onSignupSuccess() {
		// commit writes the flag synchronously, so it is stored before this method returns.
		preferences.edit().putBoolean("signed_up", signedUp).commit();
	}

	final void serviceAction(String key, String value) {
		// For example, serviceAction("op_code", "77") broadcasts one extra op_code=77 on the
		// voiceguiintent action.
		Intent request = new Intent("com.rensavik.rocket.voiceguiintent");
		request.putExtra(key, value);
		LocalBroadcastManager.getInstance(this).sendBroadcast(request);
	}
}
