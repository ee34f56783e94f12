/*
 * Lets the user type a new password and saves it only after a yes/no confirmation. onCreate loads
 * the MobileDialer preferences and the input field, so onSave can only work after onCreate has
 * run.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Password change; saving asks for confirmation first.
 */
public class SettingsChangeActivity extends Activity {
	SharedPreferences preferences;
	EditText passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_change);
		preferences = getSharedPreferences("MobileDialer", 0);
		passwordInput = (EditText) findViewById(R.id.password_input);
	}

	/** The save button's android:onClick. */
	public void onSave(View v) {
		// The yes button hands this activity to PasswordSaveListener. The no button has no
		// listener, so answering no just closes the dialog and nothing is saved.
		new AlertDialog.Builder(this).setMessage(R.string.password_save_confirm)
				.setPositiveButton(android.R.string.yes, new PasswordSaveListener(this))
				.setNegativeButton(android.R.string.no, null).show();
	}
}
