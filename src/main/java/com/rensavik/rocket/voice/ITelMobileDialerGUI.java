/*
 * Runs the dialer tab. It loads the saved operator code, wires the number field and the call and
 * contact buttons, and registers a receiver on the dialpad filter so that engine updates can reach
 * the update methods that set the views. User actions go back out as local broadcasts through
 * sendGuiIntent, one command key per intent, such as call, get_rate_duration, op_code or
 * retry_connection. Dialogs are built by onCreateDialog and opened through showGuiDialog, which
 * records the current id in dialogId. The website rotator and the IP poller share one Handler, and
 * onDestroy removes both.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The dialer tab: number field, call and contact buttons, and what the engine reports (balance,
 * info, operator, registration, rate and duration).
 */
public class ITelMobileDialerGUI extends Activity implements View.OnClickListener {
	/** The last info text from the engine; the About screen shows it too. */
	static String infoText;
	/**
	 * These are dialog ids for showDialog and onCreateDialog. They must stay distinct and
	 * non-zero, because dialogId uses 0 to mean no dialog.
	 */
	static final int DIALOG_OP_CODE = 13, DIALOG_OPTIONS = 14,
			DIALOG_CONNECTION_FAILED = 15, DIALOG_NOTICE = 16;
	/**
	 * These are request codes for startActivityForResult, and onActivityResult branches on them.
	 */
	static final int REQUEST_OPTIONS = 1, REQUEST_CONTACT = 2;
	TextView rateText, durationText, operatorWebsiteText;
	private TextView balanceText, infoView, operatorNameText, statusText;
	private EditText numberField;
	private Button callButton;
	private ImageView registrationImage;
	List<String> phoneNumbers;
	String opCode;
	SharedPreferences preferences;
	/**
	 * True between onPause and the next onResume.
	 */
	boolean paused;
	Handler handler;
	OperatorWebsiteRotator websiteRotator;
	/** Id of the dialog last shown by showGuiDialog, 0 once closed. */
	private int dialogId = 0;
	private Dialog shownDialog;
	/**
	 * Registered on the dialpad filter in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new DialerMessageReceiver(this);

	/**
	 * Kept in a field so that waitForIP and onDestroy remove the very instance that was posted.
	 */
	private final Runnable ipPoller = new IpWaitRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialer);
		handler = new Handler();
		// Uses the same preferences file that Options and RootActivity use; mode 0 makes it
		// private to the app.
		preferences = getSharedPreferences("MobileDialer", 0);
		opCode = preferences.getString("op_code", "");
		numberField = (EditText) findViewById(R.id.number_field);
		numberField.addTextChangedListener(new DialerTextWatcher(this));
		rateText = (TextView) findViewById(R.id.rate_text);
		durationText = (TextView) findViewById(R.id.duration_text);
		operatorWebsiteText = (TextView) findViewById(R.id.operator_website);
		balanceText = (TextView) findViewById(R.id.balance_text);
		infoView = (TextView) findViewById(R.id.info_text);
		operatorNameText = (TextView) findViewById(R.id.operator_name);
		statusText = (TextView) findViewById(R.id.display_status);
		registrationImage = (ImageView) findViewById(R.id.registration_status);
		callButton = (Button) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		findViewById(R.id.contacts_button).setOnClickListener(this);
		websiteRotator = new OperatorWebsiteRotator(this);
		// Restores the last info text, which is static so that it survives this activity being
		// recreated.
		if (infoText != null)
			infoView.setText(infoText);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.revesoft.dialer.dialpad_intent_filter"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// Restarts the website rotation each time the tab comes back to the front.
		updateOperatorWebsite();
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// Pending runnables hold this activity, so removing them stops them from running after it
		// is destroyed.
		handler.removeCallbacks(websiteRotator);
		handler.removeCallbacks(ipPoller);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Only two views get this listener. The call button starts a call; anything else is the
		// contacts button, which opens the contact picker.
		if (view.getId() == R.id.call_button)
			startCall(getDialedNumber());
		else
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled Options screen or contact pick changes nothing.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == REQUEST_OPTIONS) {
			// A REQUEST_OPTIONS result with RESULT_OK asks the engine to reconnect, since Options
			// returns that result only after saving.
			retryConnection();
		} else if (requestCode == REQUEST_CONTACT && data != null && data.getData() != null) {
			// the picked contact's phone numbers
			phoneNumbers = Arrays.asList(InviteFriendsActivity.contactData(this,
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					Collections.singletonList(data.getData().getLastPathSegment())));
			// A single number fills the field with its digits only, so "+44 20 7946 0000" becomes
			// "442079460000". Several numbers are offered as a list, and none leaves the field as
			// it was.
			if (phoneNumbers.size() == 1)
				updateNumber(phoneNumbers.get(0).replaceAll("\\D", ""));
			else if (phoneNumbers.size() > 1)
				new AlertDialog.Builder(this)
						.setItems(phoneNumbers.toArray(new String[0]), new NumberSelectListener(this))
						.show();
		}
	}

	/**
	 * The platform calls this once per id and caches the result until removeDialog. The op-code
	 * field is therefore filled from opCode only when the dialog is built.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_OP_CODE:
			EditText input = new EditText(this);
			input.setText(opCode);
			return builder.setTitle(R.string.dialer_op_code_title).setView(input)
					.setPositiveButton(android.R.string.ok, new OpCodeDialogListener(this, input))
					.setNegativeButton(android.R.string.cancel, null).create();
		case DIALOG_OPTIONS:
			return builder.setMessage(R.string.dialer_open_options)
					.setPositiveButton(android.R.string.ok, new OpenOptionsDialogListener(this))
					.setOnCancelListener(new DismissOnCancelListener(this)).create();
		case DIALOG_CONNECTION_FAILED:
			return builder.setMessage(R.string.dialer_connection_failed)
					.setPositiveButton(R.string.dialer_retry, new GuiConfirmDialogListener(this))
					.setNeutralButton(R.string.dialer_wifi, new WifiSettingsDialogListener(this))
					.setNegativeButton(R.string.dialer_exit, new DialerFinishOnClickListener(this))
					.setOnCancelListener(new DialerFinishOnCancelListener(this)).create();
		case DIALOG_NOTICE:
			return builder.setMessage(R.string.dialer_notice)
					.setPositiveButton(R.string.dialer_op_code_title, new ShowOpCodeDialogListener(this))
					.setNeutralButton(R.string.dialer_options, new ShowOptionsDialogListener(this))
					.setNegativeButton(android.R.string.ok, new DismissClickListener(this))
					.setOnCancelListener(new DialerCancelListener(this)).create();
		}
		// Ids outside the four cases get no dialog.
		return null;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Keeps the dialog that is about to show, so that updateRegistrationImage can test whether
		// it is still on screen.
		shownDialog = dialog;
	}

	final int currentDialogId() {
		return dialogId;
	}

	// closes the dialog on screen, if any, and shows the next one
	final void showGuiDialog(int current, int next) {
		// An id of 0 means no dialog is current, so nothing is removed. Removing a dialog instead
		// of dismissing it drops the cached copy, so it is rebuilt the next time it is shown.
		if (current != 0)
			removeDialog(current);
		dialogId = next;
		showDialog(next);
	}

	final void onDialogClosed() {
		// With dialogId back at 0, the next showGuiDialog call removes nothing.
		dialogId = 0;
	}

	final void resetText() {
		numberField.setText("");
	}

	final void updateBalance(String balance) {
		balanceText.setText(getString(R.string.dialer_balance, balance));
	}

	final void updateNumber(String number) {
		numberField.setText(number);
		// Places the cursor after the last character.
		numberField.setSelection(numberField.length());
	}

	final void updateInfo(String info) {
		// Also stored in the static field, which onCreate of a new instance and the Rate and
		// Invite screens read.
		infoText = info;
		infoView.setText(info);
	}

	final void updateOperatorName(String name) {
		operatorNameText.setText(name);
	}

	// (re)starts showing SIPProvider's operator websites one after another
	final void updateOperatorWebsite() {
		// Removing before posting keeps a single rotation chain, even when this runs while a run
		// is still pending.
		handler.removeCallbacks(websiteRotator);
		handler.post(websiteRotator);
	}

	final void updateDisplayStatus(String status) {
		statusText.setText(status);
	}

	/**
	 * A failed registration opens, unless a dialog is already up, the connection-failed dialog
	 * when the device is off the network, else the notice leading to the operator code and Options.
	 */
	final void updateRegistrationImage(boolean registered) {
		registrationImage.setImageResource(registered ? R.drawable.active : R.drawable.inactive);
		// shownDialog is null until the first dialog is prepared. Without the isShowing test,
		// every failed report would open another dialog on top.
		if (!registered && (shownDialog == null || !shownDialog.isShowing()))
			showGuiDialog(0, hasNetwork() ? DIALOG_NOTICE : DIALOG_CONNECTION_FAILED);
	}

	final void enableCallButton(boolean enabled) {
		callButton.setEnabled(enabled);
	}

	// the engine's answer to get_rate_duration: "rate,duration", or "undefined"
	final void updateRateDuration(String rateDuration) {
		// An answer that arrives after the field was cleared is ignored, so an old rate does not
		// reappear.
		if (getDialedNumber().length() == 0)
			return;
		if (rateDuration.equalsIgnoreCase("undefined")) {
			rateText.setText(R.string.dialer_rate_not_available);
			durationText.setText("");
		} else {
			// For example, "0.02, 45" gives rate "0.02" and duration "45". With no comma, the
			// whole text is the rate and the duration is blank.
			int comma = rateDuration.indexOf(',');
			rateText.setText(comma < 0 ? rateDuration : rateDuration.substring(0, comma).trim());
			durationText.setText(comma < 0 ? "" : rateDuration.substring(comma + 1).trim());
		}
	}

	final void startCall(String number) {
		// A null or empty number starts nothing.
		if (number == null || number.length() == 0)
			return;
		// The engine gets the call command before the call screen opens, and the call screen is
		// told the number and that this is an outgoing call.
		sendGuiIntent("call", number);
		startActivity(new Intent(this, CallFrameGUIActivity.class)
				.putExtra("from_dialer", "outgoing").putExtra("number", number));
	}

	final String getDialedNumber() {
		return numberField.getText().toString();
	}

	final void onNumberEntered(String number) {
		// The engine's answer comes back through updateRateDuration.
		sendGuiIntent("get_rate_duration", number);
	}

	final void applyOpCode() {
		sendGuiIntent("op_code", opCode);
	}

	final void retryConnection() {
		// The value is empty because only the key matters.
		sendGuiIntent("retry_connection", "");
	}

	final void waitForIP() {
		// Removing first keeps a single poller. The first check runs one second later, and
		// IpWaitRunnable reposts itself every second until a network is up.
		handler.removeCallbacks(ipPoller);
		handler.postDelayed(ipPoller, 1000);
	}

	final boolean hasNetwork() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Having no active network counts as offline, and so does a network that is not yet
		// connected.
		return info != null && info.isConnected();
	}

	private void sendGuiIntent(String key, String value) {
		// Every command shares this action: the extra's key names the command, and its value is
		// the argument.
		Intent intent = new Intent("com.rensavik.rocket.voiceguiintent");
		intent.putExtra(key, value);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
