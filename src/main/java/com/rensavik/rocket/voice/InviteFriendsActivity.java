package com.rensavik.rocket.voice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.ScrollStateTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite friends screen: the phone's contacts (ContactsFragment in a ViewPager); the checked ones,
 * or a typed number / address, get an invitation by SMS (through the engine) or by e-mail.
 */
public class InviteFriendsActivity extends FragmentActivity {
	/** Set by ContactsFragment; the adapter opens contact photos through it. */
	static Context appContext;
	/** Set by ContactsFragment; the adapter skips photos while the list flings. */
	static ScrollStateTracker scrollListener;
	/** The checked contacts' ids (Long), handed over by ContactsFragment.onClick. */
	ArrayList selectedContactIds = new ArrayList();
	private Handler handler;
	private BroadcastReceiver receiver = new InviteMessageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		handler = new Handler();
		((ViewPager) findViewById(R.id.pager)).setAdapter(new InvitePagerAdapter(this, getSupportFragmentManager()));
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.revesoft.dialer.dialpad_intent_filter"));
		handler.post(new InfoTextUpdater(this, ITelMobileDialerGUI.infoText));
		updateRegistrationImage(SIPProvider.registered);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		EditText input = new EditText(this);
		switch (id) {
		case 101:
			return builder.setMessage(R.string.invite_sms_confirm)
					.setPositiveButton(android.R.string.yes, new ConfirmInviteListener(this))
					.setNegativeButton(android.R.string.no, null)
					.setOnCancelListener(new NoOpCancelListener(this)).create();
		case 102:
			return builder.setMessage(R.string.invite_email_confirm)
					.setPositiveButton(android.R.string.yes, new ConfirmInviteAltListener(this))
					.setNegativeButton(android.R.string.no, new RemoveInviteDialogListener(this))
					.setOnCancelListener(new RemoveInviteDialogCancelListener(this)).create();
		case 103:
			input.setInputType(InputType.TYPE_CLASS_PHONE);
			return builder.setTitle(R.string.invite_sms_number).setView(input)
					.setPositiveButton(android.R.string.ok, new SmsInviteClickListener(this, input))
					.setNegativeButton(android.R.string.cancel, null).create();
		case 104:
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			return builder.setTitle(R.string.invite_email_address).setView(input)
					.setPositiveButton(android.R.string.ok, new EmailInviteClickListener(this, input))
					.setNegativeButton(android.R.string.cancel, null).create();
		}
		return super.onCreateDialog(id);
	}

	/** Asks the engine for one invitation SMS to every number of the given contacts. */
	void sendInvites(ArrayList ids) {
		String[] to = contactData(this, Phone.CONTENT_URI, ids);
		if (to.length != 0) {
			Intent intent = new Intent("com.rensavik.rocket.voiceguiintent");
			intent.putExtra("sendsms", "");
			intent.putExtra("to1", to);
			intent.putExtra("compose", getString(R.string.sms_content));
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	/** Opens a mail app with one invitation to every e-mail address of the given contacts. */
	void sendAlternateInvites(ArrayList ids) {
		String[] addresses = contactData(this, Email.CONTENT_URI, ids);
		if (addresses.length != 0) {
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("plain/text");
			intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.email_subject));
			intent.putExtra("android.intent.extra.TEXT", getString(R.string.email_content));
			intent.putExtra("android.intent.extra.EMAIL", addresses);
			startActivity(intent);
		}
	}

	// the numbers or addresses (column data1 of the data rows under uri) of the given contacts
	static String[] contactData(Context context, Uri uri, List<?> ids) {
		ArrayList<String> values = new ArrayList<String>();
		for (Object id : ids) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { "data1" }, "contact_id=?",
					new String[] { String.valueOf(id) }, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					values.add(cursor.getString(0));
				}
				cursor.close();
			}
		}
		return values.toArray(new String[values.size()]);
	}

	void updateBalance(String balance) {
		((TextView) findViewById(R.id.balance)).setText(balance);
	}

	/** May be called from any thread: the image is set on the UI thread. */
	void updateRegistrationImage(boolean registered) {
		handler.post(new RegistrationStatusUpdater(this, registered ? R.drawable.active : R.drawable.inactive));
	}
}
