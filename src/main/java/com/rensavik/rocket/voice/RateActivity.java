/*
 * Shows the engine's rate for a number that is either typed or picked from contacts. A text
 * watcher on the number field and a receiver on the dialpad filter drive the rate view. For a
 * picked contact, the phone numbers are read through InviteFriendsActivity.contactData. Info text
 * and registration state are posted through the Handler so that they are set on the UI thread.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rates screen: the engine's rate for a typed number or a number of a picked contact.
 */
public class RateActivity extends Activity implements View.OnClickListener {
	EditText numberInput;
	TextView rateView;
	/** The picked contact's numbers. */
	List<String> numberChoices;
	private Handler handler;
	/**
	 * Registered on the dialpad filter in onCreate and removed in onDestroy, so updates arrive
	 * only while the screen exists.
	 */
	private BroadcastReceiver receiver = new RateBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rate);
		handler = new Handler();
		numberInput = (EditText) findViewById(R.id.rate_number);
		numberInput.addTextChangedListener(new RateTextWatcher(this));
		rateView = (TextView) findViewById(R.id.rate);
		findViewById(R.id.rate_contacts).setOnClickListener(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.revesoft.dialer.dialpad_intent_filter"));
		// Seeds the info text from the dialer tab's static copy, which is null until the dialer
		// has received any info.
		handler.post(new RateInfoTextRunnable(this, ITelMobileDialerGUI.infoText));
		// The registration state is read once from SIPProvider's static flag at start; later
		// changes arrive through updateRegistrationImage.
		updateRegistrationImage(SIPProvider.registered);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	// the contacts button: pick a contact
	@Override
	public void onClick(View v) {
		// Request code 1 is the only request this screen makes.
		startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
	}

	// one number goes into the field, several are offered in a list (RateOptionClickListener)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// The picked contact's id is the last path segment of the returned URI, and contactData
		// returns every phone number stored under that id.
		numberChoices = Arrays.asList(InviteFriendsActivity.contactData(this, Phone.CONTENT_URI,
				Collections.singletonList(data.getData().getLastPathSegment())));
		if (numberChoices.size() == 1) {
			// Only the digits are kept, so spaces, dashes, brackets and a leading plus are
			// dropped.
			numberInput.setText(numberChoices.get(0).replaceAll("\\D", ""));
		} else if (numberChoices.size() > 1) {
			new AlertDialog.Builder(this).setTitle(R.string.rate_choose_number)
					.setItems(numberChoices.toArray(new String[numberChoices.size()]), new RateOptionClickListener(this))
					.show();
		}
	}

	void updateBalance(String balance) {
		((TextView) findViewById(R.id.balance)).setText(balance);
	}

	/** May be called from any thread: the image is set on the UI thread. */
	void updateRegistrationImage(boolean registered) {
		handler.post(new RateRegistrationStatusRunnable(this, registered ? R.drawable.active : R.drawable.inactive));
	}
}
