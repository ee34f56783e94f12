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

/**
 * Sign-up where the app may not receive SMS: the engine gets the PIN and reports pin_received,
 * then verifies it.
 */
public class SignupActivityWithSMS extends Activity {
	Handler handler;
	SharedPreferences prefs;
	String phoneNumber;
	// the running timer: SmsSignupTimer while signing up, PinReceivedTimer while verifying
	CountDownTimer signupTimer;
	boolean activated, signupSucceeded, acknowledged;
	private EditText numberInput;
	private ProgressDialog progress;
	private SignupIntentReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_sms);
		handler = new Handler();
		prefs = getSharedPreferences("MobileDialer", 0);
		numberInput = (EditText) findViewById(R.id.signup_number);
		receiver = new SignupIntentReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.revesoft.itelmobiledialer.signupintent"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		resetSignupState();
		super.onDestroy();
	}

	// the sign-up button (android:onClick in the layout)
	public void onSignupClick(View view) {
		phoneNumber = numberInput.getText().toString().trim();
		if (phoneNumber.length() == 0) {
			showDialog(4);
			return;
		}
		new AlertDialog.Builder(this).setMessage(getString(R.string.signup_confirm, phoneNumber))
				.setPositiveButton(android.R.string.yes, new PostSignupClickListener(this))
				.setNegativeButton(android.R.string.no, new EmptyDialogClickListener(this)).show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 4)
			return new AlertDialog.Builder(this).setMessage(R.string.signup_enter_number)
					.setPositiveButton(android.R.string.ok, new CloseDialogClickListener(this)).create();
		return super.onCreateDialog(id);
	}

	final void showProgress(String text) {
		if (progress != null)
			progress.dismiss();
		progress = ProgressDialog.show(this, null, text);
	}

	// The retry dialog: OK, its own Retry button and cancelling all restart; Voice call asks for
	// the PIN by a call.
	final void showMyDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.signup_failed)
				.setMessage(R.string.signup_retry_message)
				.setPositiveButton(android.R.string.ok, new OkRetryClickListener(this))
				.setNeutralButton(R.string.signup_voice_call, new VoiceCallOptionListener(this))
				.setOnCancelListener(new RetryDialogCancelListener(this)).create();
		Button retry = new Button(this);
		retry.setText(R.string.signup_retry);
		retry.setOnClickListener(new RetryDialogClickListener(this, dialog));
		dialog.setView(retry);
		dialog.show();
	}

	// Leaves activated, which tells retryActivation whether a PIN came.
	final void resetSignupState() {
		if (signupTimer != null)
			signupTimer.cancel();
		if (progress != null)
			progress.dismiss();
		acknowledged = false;
	}

	final void saveSignupState() {
		prefs.edit().putBoolean("signed_up", signupSucceeded).commit();
	}

	final void handleSmsAck() {
		acknowledged = true;
	}

	// Verifies a PIN that came again, else signs up again.
	final void retryActivation() {
		if (activated) {
			handler.post(new PinReceivedRunnable(this));
		} else {
			handler.post(new SignupRequestRunnable(this));
		}
	}

	final void serviceAction(String key, String value) {
		Intent request = new Intent("com.rensavik.rocket.voiceguiintent");
		request.putExtra(key, value);
		LocalBroadcastManager.getInstance(this).sendBroadcast(request);
	}
}
