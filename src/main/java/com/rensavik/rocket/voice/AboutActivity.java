package com.rensavik.rocket.voice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.UpdateHelper;
import com.revesoft.itelmobiledialer.util.VersionInfo;

import java.util.Calendar;

/**
 * About screen activity.
 */
public class AboutActivity extends Activity implements OnClickListener {
	/**
	 * Registered in onCreate and unregistered in onDestroy; both calls must use this same instance
	 * for the unregister to match.
	 */
	private BroadcastReceiver receiver = new AboutIntentReceiver(this);
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Created on the UI thread before postText and setRegistrationIcon run, so runnables
		// posted from any thread execute on the UI thread.
		handler = new Handler();

		// --------------------setting version number
		TextView tvVersion = (TextView) this.findViewById(R.id.aboutAppVersion);
		tvVersion.setText(getString(R.string.version_number,
				VersionInfo.versionNumber));

		// --------------------setting copyright at year
		TextView tvCopyright = (TextView) this.findViewById(R.id.copyrightText);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		tvCopyright.setText(getString(R.string.copyright_text, year));

		((ImageButton) this.findViewById(R.id.facebookpagelink_button))
				.setOnClickListener(this);

		((ImageButton) this.findViewById(R.id.twitterpagelink_button))
				.setOnClickListener(this);

		// ----------------receiver registering block
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver,
				new IntentFilter("com.revesoft.dialer.dialpad_intent_filter"));

		// --------------showing the current info text and registration status
		postText(ITelMobileDialerGUI.infoText);
		setRegistrationIcon(SIPProvider.registered);
		// With VOIP off in the config, the status icon is hidden even though it was set above.
		if (!SIPProvider.getConfig().VOIP) {
			findViewById(R.id.registration_status).setVisibility(View.INVISIBLE);
		}
	} // end onCreate

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.facebookpagelink_button:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.facebook_page_link))));
			break;
		case R.id.twitterpagelink_button:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.twitter_page_link))));
			break;
		}
	}

	/**
	 * Posts a text message to the info textview. This method may be called
	 * from non-UI threads.
	 * 
	 * @see AboutInfoTextRunnable
	 * @param text
	 *            The message to be displayed in the info textview.
	 */
	public final void postText(String text) {
		handler.post(new AboutInfoTextRunnable(this, text));
	}

	/**
	 * Sets the icon of the recent registration attempt. This method may be
	 * called from non-UI threads.
	 * 
	 * @see AboutRegistrationStatusRunnable
	 * @param result
	 *            Whether last registration was successful.
	 */
	public final void setRegistrationIcon(boolean result) {
		int id;
		if (result)
			id = R.drawable.active;
		else
			id = R.drawable.inactive;

		handler.post(new AboutRegistrationStatusRunnable(this, id));
	}

	/**
	 * Public void with a View argument, the form a layout's android:onClick needs; no listener is
	 * set for it in this class.
	 */
	public void onUpdate(View v) {
		if (UpdateHelper.isUpdateAvailable()) {
			Intent intent1 = new Intent("splash_intent");
			intent1.putExtra("check_for_update", "");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
		} else {
			Toast.makeText(this, R.string.no_update_available,
					Toast.LENGTH_LONG)
					.show();
		}
	}
}
