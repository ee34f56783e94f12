/*
 * Hosts three tabs (dialer, phone book and More) and drives start-up. proceed waits for the user
 * to confirm the dialer service, then starts it, offers Options while nothing is configured, and
 * opens sign-up until the user has signed up. Commands on splash_intent are handled by a
 * RootCommandReceiver bound to this activity. An update check is scheduled five seconds after
 * creation, and a return from the Wi-Fi settings runs proceed again from onResume.
 */
package com.rensavik.rocket.voice;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.revesoft.itelmobiledialer.phonebook.PhoneBookContainerActivity;
import com.revesoft.itelmobiledialer.service.DialerService;
import com.revesoft.itelmobiledialer.util.UpdateHelper;

/**
 * The main screen: tabs for the dialer, the phone book and the "More" page. Starts the dialer
 * service once the user agrees, and handles the engine's commands on "splash_intent".
 */
public class RootActivity extends TabActivity {
	/**
	 * These are dialog ids for showDialog. onCreateDialog builds the restart dialog for any id it
	 * does not list, DIALOG_RESTART included.
	 */
	static final int DIALOG_CONFIRM = 10, DIALOG_OPTIONS = 11, DIALOG_NETWORK = 12,
			DIALOG_RESTART = 13;
	/**
	 * Set to true once proceed has started the service; it is static, so it stays shared across
	 * instances.
	 */
	static boolean awaitingOperatorName;
	SharedPreferences preferences;
	Handler handler;
	TabHost tabHost;
	int lastTabIndex;
	String operatorName;
	AlertDialog opCodeDialog;
	/** Set when the user went to the Wi-Fi settings; onResume then proceeds again. */
	private boolean proceedOnResume;
	/**
	 * Registered on splash_intent in onCreate and removed in onDestroy.
	 */
	private BroadcastReceiver receiver = new RootCommandReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("MobileDialer", 0);
		handler = new Handler();
		tabHost = getTabHost();
		addTab("dialer", R.string.tab_dialer, ITelMobileDialerGUI.class);
		addTab("phonebook", R.string.tab_phonebook, PhoneBookContainerActivity.class);
		addTab("more", R.string.tab_more, MorePageActivity.class);
		// A touch on a tab goes to the tab's own view, not to the widget behind it.
		RootTabTouchListener touchListener = new RootTabTouchListener(this);
		TabWidget tabs = tabHost.getTabWidget();
		// Every tab view gets the same listener instance.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			tabs.getChildTabViewAt(i).setOnTouchListener(touchListener);
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("splash_intent"));
		// gives the engine's update check time before asking UpdateHelper
		handler.postDelayed(new RootDeferredUpdateRunnable(this), 5000);
		// Runs on every creation; without confirmation, it stops at the confirm dialog.
		proceed();
	}

	private void addTab(String tag, int label, Class<?> activity) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label))
				.setContent(new Intent(this, activity)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (proceedOnResume) {
			// Cleared before proceed runs, so one return from the settings triggers exactly one
			// proceed.
			proceedOnResume = false;
			proceed();
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void proceed() {
		// Nothing is started while DialerService.userConfirmed is false.
		if (!DialerService.userConfirmed) {
			showDialog(DIALOG_CONFIRM);
			return;
		}
		// Starting a service that is already running does not create a second one; the intent is
		// only delivered again.
		startService(new Intent(this, DialerService.class));
		awaitingOperatorName = true;
		// This only offers Options, and sign-up below still runs while that dialog is open.
		if (!Options.configured) {
			showDialog(DIALOG_OPTIONS);
		}
		// A missing flag counts as not signed up.
		if (!preferences.getBoolean("signed_up", false)) {
			// SignupActivity reads the activation SMS itself; without that permission the
			// other screen is used.
			boolean sms = checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
			startActivity(new Intent(this, sms ? SignupActivity.class : SignupActivityWithSMS.class));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case DIALOG_CONFIRM:
			return builder.setMessage(R.string.root_confirm_service)
					.setPositiveButton(android.R.string.ok, new RootDialerServiceConfirmListener(this))
					.setNegativeButton(android.R.string.no, new FinishOnClickListener(this))
					.setOnCancelListener(new FinishOnCancelListener(this)).create();
		case DIALOG_OPTIONS:
			return builder.setMessage(R.string.root_offer_options)
					.setPositiveButton(R.string.more_options, new OpenOptionsClickListener(this))
					.setNegativeButton(android.R.string.cancel, null).create();
		case DIALOG_NETWORK:
			return builder.setMessage(R.string.root_network_unavailable)
					.setPositiveButton(R.string.root_wifi_settings, new WifiSettingsClickListener(this))
					.setOnCancelListener(new RootCancelDismissListener(this)).create();
		// The default case also catches DIALOG_RESTART and any unknown id.
		default:
			return builder.setMessage(R.string.root_restart)
					.setPositiveButton(android.R.string.ok, new RestartAppClickListener(this))
					.setNegativeButton(android.R.string.cancel, null).create();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100010 returning RESULT_OK leads to the restart offer.
		if (requestCode == 100010 && resultCode == RESULT_OK) {
			showDialog(DIALOG_RESTART);
		}
	}

	void askForOperator() {
		EditText input = new EditText(this);
		// The positive button gets a null listener here, and it is given its real one below, after
		// show().
		opCodeDialog = new AlertDialog.Builder(this).setTitle(R.string.root_op_code).setView(input)
				.setPositiveButton(android.R.string.ok, null)
				.setOnCancelListener(new RootCancelListener(this)).show();
		// replaces the button's own handler, so an empty code leaves the dialog open
		opCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new OpCodeSubmitListener(this, input));
	}

	void handleOperatorName() {
		// Reads the operatorName field, so that field must be set before this is called; commit
		// writes to preferences synchronously.
		preferences.edit().putString("operator_name", operatorName).commit();
		setTitle(operatorName);
	}

	void exitApp() {
		// Stopping the service before finish ends the engine along with the screen.
		stopService(new Intent(this, DialerService.class));
		finish();
	}

	void showTabNotification() {
		// marks the "More" tab, where the news (update, invitations) is found
		((TextView) tabHost.getTabWidget().getChildTabViewAt(2).findViewById(android.R.id.title))
				.setText(R.string.tab_more_marked);
	}

	void showNetworkDialog() {
		// Posting lets callers on any thread open the dialog, since the Handler was created on the
		// UI thread.
		handler.post(new RootShowDialogRunnable(this));
	}

	void proceedWhenBack() {
		// onResume then runs proceed once and clears the flag.
		proceedOnResume = true;
	}

	void showUpdateDialog() {
		CheckBox noAutoCheck = new CheckBox(this);
		noAutoCheck.setText(R.string.root_update_no_auto);
		// The box means not checking automatically, so it shows the stored flag inverted; a
		// missing flag counts as checking.
		noAutoCheck.setChecked(!preferences.getBoolean("check_update_automatically", true));
		noAutoCheck.setOnCheckedChangeListener(new AutoUpdateToggleListener(this));
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.root_update_available)
				.setView(noAutoCheck).setPositiveButton(R.string.root_close, null).show();
		// Replaced after show() because getButton returns null before it. The listener receives
		// the dialog so that it can close it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}

	void checkForUpdate() {
		// The setting is tested first, so UpdateHelper is never asked while automatic checks are
		// off.
		if (preferences.getBoolean("check_update_automatically", true) && UpdateHelper.isUpdateAvailable()) {
			showUpdateDialog();
		}
	}
}
