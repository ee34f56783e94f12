/*
 * Robolectric tests of the app's start-up and shell screens: the splash operator-code prompt,
 * RootActivity's confirmation, operator, network, update and options dialogs, its three tabs, and
 * the More, About, settings, Options and boot paths. Screens are launched through launch, which
 * records each controller so tearDown can destroy it and reset the static flags that setUp set.
 * The app's side is driven by local "splash_intent" broadcasts through send, and results are read
 * from the "MobileDialer" preferences, the latest dialog or toast, and the shadow application's
 * queues of started activities and services.
 */
package com.rensavik.rocket.voice;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.revesoft.itelmobiledialer.phonebook.PhoneBookContainerActivity;
import com.revesoft.itelmobiledialer.service.DialerService;
import com.revesoft.itelmobiledialer.util.UpdateHelper;
import com.revesoft.itelmobiledialer.util.VersionInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class, TabShadows.Group.class, TabShadows.Sandbox.class })
public class RootActivityTest {
	// Records started activities and services; nextStarted and several tests take entries off its
	// queues, so each read consumes one entry.
	private final ShadowApplication app = shadowOf(getApplication());
	private final SharedPreferences prefs = getApplication().getSharedPreferences("MobileDialer", 0);
	// Every controller built by launch, kept so tearDown can destroy each one.
	private final List<ActivityController<?>> started = new ArrayList<>();
	private RootActivity root;

	@Before
	public void setUp() {
		// Defaults to a confirmed, configured, signed-up user with no update, so RootActivity
		// starts without prompts; a test that needs a prompt flips one of these before calling
		// start().
		DialerService.userConfirmed = true;
		Options.configured = true;
		UpdateHelper.updateAvailable = false;
		prefs.edit().putBoolean("signed_up", true).commit();
	}

	// so that no receiver or state outlives its test
	@After
	public void tearDown() {
		for (ActivityController<?> c : started)
			c.destroy();
		ITelMobileDialerGUI.infoText = null;
		// Resets the statics a test may have changed, since static fields outlive the activity and
		// would leak into the next test.
		UpdateHelper.updateAvailable = DialerService.userConfirmed = false;
	}

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() takes the activity through its launch lifecycle; idling the main looper
		// afterwards runs work the activity posted while starting.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		started.add(c);
		idleMainLooper();
		return c.get();
	}

	private void start() {
		root = launch(RootActivity.class, null);
	}

	private static void send(String key, String value) {
		// Local broadcast on the action RootActivity and SplashScreen listen to, with one string
		// extra as the message type.
		LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent("splash_intent").putExtra(key, value));
		idleMainLooper();
	}

	// Returns the dialog so the caller can check whether it is still showing after the click.
	private static AlertDialog click(int button) {
		AlertDialog dialog = getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idleMainLooper();
		return dialog;
	}

	private static void cancel() {
		getLatestAlertDialog().cancel();
		idleMainLooper();
	}

	private static String name(Intent intent) {
		return intent.getComponent().getClassName();
	}

	// the screen's button is the last view of its layout
	private static void pressButton(Activity activity) {
		// Relies on the content view's first child being a ViewGroup whose last child is the
		// button.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		idleMainLooper();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String nextStarted() {
		Intent i = app.getNextStartedActivity();
		// Gives the class name for explicit intents and the data string for those without a
		// component, such as a link; null when nothing more was started.
		return i == null ? null : i.getComponent() == null ? i.getDataString() : i.getComponent().getClassName();
	}

	@Test
	public void splashAsksForOperatorCodeThenOpensRoot() {
		SplashScreen splash = launch(SplashScreen.class, null);
		// Cancelling the operator-code prompt finishes the splash screen without opening
		// RootActivity.
		cancel();
		assertTrue(splash.isFinishing());
		splash = launch(SplashScreen.class, null);
		((EditText) shadowOf(getLatestAlertDialog()).getView()).setText("1234");
		click(BUTTON_POSITIVE);
		assertEquals("1234", prefs.getString("op_code", null));
		assertEquals(RootActivity.class.getName(), nextStarted());
		assertTrue(splash.isFinishing());
		// With op_code now saved, a third launch also starts RootActivity.
		launch(SplashScreen.class, null);
		assertEquals(RootActivity.class.getName(), nextStarted());
	}

	@Test
	public void tabsAreDialerPhoneBookAndMore() {
		start();
		// Tab index order the test expects: dialer, phone book, then More.
		Class<?>[] tabs = { ITelMobileDialerGUI.class, PhoneBookContainerActivity.class, MorePageActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			root.tabHost.setCurrentTab(i);
			assertTrue(tabs[i].isInstance(root.getCurrentActivity()));
		}
	}

	@Test
	public void confirmingStartsServiceAndSignup() {
		DialerService.userConfirmed = false;
		prefs.edit().putBoolean("signed_up", false).commit();
		start();
		// No service may start before the user confirms.
		assertNull(app.getNextStartedService());
		click(BUTTON_POSITIVE);
		assertTrue(DialerService.userConfirmed);
		assertEquals(DialerService.class.getName(), name(app.getNextStartedService()));
		assertEquals(SignupActivityWithSMS.class.getName(), nextStarted());
		// With RECEIVE_SMS granted, proceed() is expected to open the plain SignupActivity instead
		// of the SMS variant.
		app.grantPermissions(Manifest.permission.RECEIVE_SMS);
		root.proceed();
		assertEquals(SignupActivity.class.getName(), nextStarted());
	}

	@Test
	public void decliningOrCancellingClosesApp() {
		DialerService.userConfirmed = false;
		start();
		click(BUTTON_NEGATIVE);
		assertTrue(root.isFinishing());
		start();
		cancel();
		assertTrue(root.isFinishing());
	}

	@Test
	public void operatorCodeRequest() {
		start();
		// Cleared so the later assertNotNull only sees a service started by saving the code.
		app.clearStartedServices();
		send("get_operator", "");
		// OK with an empty code keeps the dialog open.
		AlertDialog dialog = click(BUTTON_POSITIVE);
		assertTrue(dialog.isShowing());
		((EditText) shadowOf(dialog).getView()).setText("55");
		click(BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertEquals("55", prefs.getString("op_code", null));
		assertNotNull(app.getNextStartedService());
		send("get_operator", "");
		cancel();
		assertTrue(root.isFinishing());
	}

	@Test
	public void operatorNameWhileAwaitedAndTabMark() {
		start();
		send("operator_name", "Acme");
		assertEquals("Acme", prefs.getString("operator_name", null));
		send("operator_name", "Other");
		// The title keeps the first name; a later operator_name does not replace it.
		assertEquals("Acme", root.getTitle().toString());
		send("show_tab_notification", "");
		// Tab 2 is More; show_tab_notification changes its title to the marked text.
		TextView title = root.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(android.R.id.title);
		assertEquals(root.getString(R.string.tab_more_marked), title.getText().toString());
	}

	@Test
	public void networkDialogOpensWifiSettingsAndProceedsOnReturn() {
		start();
		send("newtork_unavialble", "");
		// Cleared after the dialog appears so the assertNull below proves the OK click alone
		// starts no service.
		app.clearStartedServices();
		click(BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, app.getNextStartedActivity().getAction());
		assertNull(app.getNextStartedService());
		// The last controller is root; pausing and resuming it stands for coming back from the
		// Wi-Fi settings, which must start a service.
		started.get(started.size() - 1).pause().resume();
		assertNotNull(app.getNextStartedService());
		send("newtork_unavialble", "");
		cancel();
		assertTrue(root.isFinishing());
	}

	@Test
	public void aboutUpdateButtonShowsRootUpdateDialog() {
		start();
		UpdateHelper.updateAvailable = true;
		pressButton(launch(AboutActivity.class, null));
		AlertDialog dialog = getLatestAlertDialog();
		((CheckBox) shadowOf(dialog).getView()).performClick();
		assertFalse(prefs.getBoolean("check_update_automatically", true));
		click(BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deferredUpdateCheckOnlyWhenAutomatic() {
		UpdateHelper.updateAvailable = true;
		prefs.edit().putBoolean("check_update_automatically", false).commit();
		start();
		// Advancing the clock five seconds lets the deferred update check run; with automatic
		// checks off no dialog may appear.
		idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(getLatestAlertDialog());
		prefs.edit().putBoolean("check_update_automatically", true).commit();
		start();
		idleMainLooper(5, TimeUnit.SECONDS);
		// With automatic checks on, the same delay shows the update dialog whose view is the
		// checkbox.
		assertTrue(shadowOf(getLatestAlertDialog()).getView() instanceof CheckBox);
	}

	@Test
	public void optionsOfferedThenRestartAfterSaving() {
		Options.configured = false;
		start();
		click(BUTTON_POSITIVE);
		ShadowActivity shadow = Shadow.extract(root);
		IntentForResult request = shadow.getNextStartedActivityForResult();
		// Options must be started for a result with this request code, which root later matches in
		// receiveResult.
		assertEquals(100010, request.requestCode);
		Options options = launch(Options.class, request.intent);
		pressButton(options);
		// Hands the Options result back to root by hand, as Robolectric does not route results
		// between launched activities.
		shadow.receiveResult(request.intent, shadowOf(options).getResultCode(), null);
		idleMainLooper();
		click(BUTTON_POSITIVE);
		// After saving, root finishes, Options.configured is back to false and an alarm is
		// scheduled.
		assertTrue(root.isFinishing());
		assertFalse(Options.configured);
		assertNotNull(shadowOf(root.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
	}

	@Test
	public void touchOnCurrentPhoneBookTabReloadsIt() {
		// Registers the counting provider under the contacts authority so phone-book queries can
		// be counted.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		start();
		root.tabHost.setCurrentTab(1);
		int queries = Contacts.queries;
		View tab = root.tabHost.getTabWidget().getChildTabViewAt(1);
		// A down then up touch on the tab that is already current is expected to reload the phone
		// book, which shows as one more query.
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idleMainLooper();
		assertEquals(queries + 1, Contacts.queries);
	}

	@Test
	public void moreTabExitClosesApp() {
		start();
		root.tabHost.setCurrentTab(2);
		GridView grid = root.getCurrentActivity().findViewById(R.id.more_grid);
		// Grid item 5 is Exit: it finishes root and stops DialerService.
		grid.getAdapter().getView(5, null, grid).findViewById(R.id.menu_icon).performClick();
		idleMainLooper();
		assertTrue(root.isFinishing());
		assertEquals(DialerService.class.getName(), name(app.getNextStoppedService()));
	}

	@Test
	public void moreItemsOpenTheirScreens() {
		GridView grid = launch(MorePageActivity.class, null).findViewById(R.id.more_grid);
		// Grid items 0 to 4 are expected to open these screens in this order.
		Class<?>[] screens = { InviteFriendsActivity.class, RateActivity.class, SettingsChangeActivity.class, Options.class, AboutActivity.class };
		for (int i = 0; i < screens.length; i++) {
			grid.getAdapter().getView(i, null, grid).findViewById(R.id.menu_icon).performClick();
			assertEquals(screens[i].getName(), nextStarted());
		}
	}

	@Test
	public void aboutShowsStateAndFollowsEngine() {
		ITelMobileDialerGUI.infoText = "Welcome";
		UpdateHelper.updateAvailable = false;
		AboutActivity about = launch(AboutActivity.class, null);
		assertEquals("Welcome", text(about, R.id.info));
		assertTrue(text(about, R.id.aboutAppVersion).contains(VersionInfo.versionNumber));
		assertTrue(text(about, R.id.copyrightText).contains("" + Calendar.getInstance().get(1)));
		// One broadcast carries both the info text and the registration flag; both views must
		// follow it.
		LocalBroadcastManager.getInstance(about).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter")
				.putExtra("com.revesoft.itelmobiledialer.message.update_info", "Low balance")
				.putExtra("com.revesoft.itelmobiledialer.message.update_registration_image", true));
		idleMainLooper();
		assertEquals("Low balance", text(about, R.id.info));
		assertEquals(R.drawable.active, shadowOf(((ImageView) about.findViewById(R.id.registration_status)).getBackground()).getCreatedFromResId());
		about.findViewById(R.id.facebookpagelink_button).performClick();
		assertEquals(about.getString(R.string.facebook_page_link), nextStarted());
		pressButton(about);
		// With no update available, the About button shows a toast instead of a dialog.
		assertEquals(about.getString(R.string.no_update_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordSavedAfterConfirmation() {
		SettingsChangeActivity settings = launch(SettingsChangeActivity.class, null);
		((EditText) settings.findViewById(R.id.password_input)).setText("s3cret");
		pressButton(settings);
		// Nothing is saved until the confirmation dialog's OK.
		assertNull(prefs.getString("password", null));
		click(BUTTON_POSITIVE);
		assertEquals("s3cret", prefs.getString("password", null));
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void switchAddressRefusesPartOver255() {
		Options options = launch(Options.class, null);
		EditText address = options.findViewById(R.id.switch_address);
		address.setText("1.2.3.25");
		address.getText().append("6");
		address.getText().append("5");
		pressButton(options);
		assertEquals("1.2.3.255", prefs.getString("switch_address", null));
	}

	private String boot() {
		// A global broadcast, not a local one, as the system would send after boot; returns
		// whatever activity it started.
		getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idleMainLooper();
		return nextStarted();
	}

	@Test
	public void bootStartsRootOnlyWhenAutoStartChosen() {
		// Before Options has been saved, boot starts nothing.
		assertNull(boot());
		Options.configured = false;
		Options options = launch(Options.class, null);
		options.findViewById(R.id.auto_start_yes).performClick();
		pressButton(options);
		assertTrue(Options.configured);
		// Choosing auto start marks Options configured, and a boot then opens RootActivity.
		assertEquals(RootActivity.class.getName(), boot());
		options = launch(Options.class, null);
		options.findViewById(R.id.auto_start_no).performClick();
		pressButton(options);
		// Switching back to no stops boot from opening anything.
		assertNull(boot());
	}

	// counts the phone book's queries
	public static class Contacts extends ContentProvider {
		/**
		 * Static so the test can read the count without a handle on the provider instance.
		 */
		static int queries;
		public boolean onCreate() { return true; }
		/**
		 * Each query counts once; a null cursor is returned, so the phone book gets no rows.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { queries++; return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
