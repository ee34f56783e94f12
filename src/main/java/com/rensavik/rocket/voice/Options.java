/*
 * Edits two settings in the shared MobileDialer preferences: the switch address, typed through an
 * IP-address key listener, and the auto start choice, saved as the checked radio button's id.
 * onSave commits both, marks the app configured and finishes with RESULT_OK.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * Switch address and auto start; saving stores them and returns RESULT_OK.
 */
public class Options extends Activity {
	/**
	 * This flag is static, so it lasts only as long as the process. RootActivity offers Options
	 * while it is false.
	 */
	static boolean configured;
	private SharedPreferences preferences;
	private EditText switchAddress;
	private RadioGroup autoStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		preferences = getSharedPreferences("MobileDialer", 0);
		switchAddress = (EditText) findViewById(R.id.switch_address);
		// The key listener limits what can be typed into the address field.
		switchAddress.setKeyListener(IpAddressKeyListener.getInstance());
		switchAddress.setText(preferences.getString("switch_address", ""));
		autoStart = (RadioGroup) findViewById(R.id.auto_start);
		// AutoStart reads a missing value as auto_start_no too
		autoStart.check(preferences.getInt("autostart", R.id.auto_start_no));
	}

	/** The save button's android:onClick. */
	public void onSave(View v) {
		preferences.edit().putString("switch_address", switchAddress.getText().toString())
				.putInt("autostart", autoStart.getCheckedRadioButtonId()).commit();
		configured = true;
		setResult(RESULT_OK);
		finish();
	}
}
