/*
 * On launch, checks the MobileDialer preferences for op_code. If no code is stored, it posts a
 * runnable that brings up the code-entry dialog built in onCreateDialog. That dialog's OK listener
 * gets the text field, and its cancel listener gets the activity. If a code is stored, it goes
 * straight on by posting StartRootActivityRunnable.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

/**
 * Launcher: asks for the operator code on the first run, then opens the root screen.
 */
public class SplashScreen extends Activity {
	SharedPreferences preferences;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("MobileDialer", 0);
		handler = new Handler();
		// Only a missing key counts as the first run.
		if (preferences.getString("op_code", null) == null) {
			handler.post(new ShowDialogRunnable(this));
		} else {
			proceed();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// dialog 100: operator code entry
		EditText input = new EditText(this);
		// onCreateDialog ignores id, so every id builds this same dialog.
		return new AlertDialog.Builder(this).setTitle(R.string.root_op_code)
				.setView(input)
				.setPositiveButton(android.R.string.ok, new OpCodeSaveListener(this, input))
				.setOnCancelListener(new SplashCancelListener(this)).create();
	}

	void proceed() {
		// Posting rather than starting directly lets onCreate finish before the root screen is
		// opened.
		handler.post(new StartRootActivityRunnable(this));
	}
}
