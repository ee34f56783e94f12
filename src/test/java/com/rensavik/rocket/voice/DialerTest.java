/*
 * Robolectric tests for the dialer screen and the call screen. setUp starts ITelMobileDialerGUI
 * and records every voiceguiintent broadcast as key=value strings. Each test then feeds engine or
 * call-status broadcasts, clicks views, and checks text, drawables, visibility, started intents
 * and the recorded requests. A fake contacts provider serves rows set per test. Main-looper time
 * moves only through idle, so posted timers fire only when a test advances the clock.
 */
package com.rensavik.rocket.voice;

import static android.content.DialogInterface.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.bluetooth.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ToneGenerator;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.widget.*;

import com.revesoft.itelmobiledialer.media.CallQualityMonitor;
import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.CallState;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
	/**
	 * Each query returns the static rows, keeping only the requested columns in request order, and
	 * a key a row lacks becomes null. URI, selection and sort order are ignored, so every contacts
	 * query sees the same rows.
	 */
	public static class Contacts extends ContentProvider {
		/**
		 * Static, so it is shared by every provider instance; contacts() replaces it before
		 * registering a provider.
		 */
		static List<Map<String, Object>> rows = List.of();
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(cols);
			for (Map<String, Object> r : rows) c.addRow(Arrays.stream(cols).map(r::get).toArray());
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	final Context app = RuntimeEnvironment.getApplication();
	final List<String> sent = new ArrayList<>(); // requests to the engine, key=value
	/**
	 * Controller of the activity built most recently; start replaces the dialer's controller.
	 */
	ActivityController<?> ctl;
	ITelMobileDialerGUI gui;
	CallFrameGUIActivity a;
	/**
	 * The activity the view helpers search: the dialer after setUp, the call screen after start.
	 */
	Activity cur;

	@Before public void setUp() {
		// SIPProvider state is static and would carry over between tests, so it is reset here.
		// Setting callState to CALLING keeps the call screen open; showsTheCall sets READY to see
		// it close.
		SIPProvider.getInstance().reset();
		SIPProvider.getStunInfo().operatorWebsite.clear();
		SIPProvider.callState = CallState.CALLING;
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				// An empty string value is recorded as "key=", as in retry_connection=.
				for (String k : i.getExtras().keySet()) sent.add(k + "=" + i.getStringExtra(k));
			}
		}, new IntentFilter("com.rensavik.rocket.voiceguiintent"));
		// setup drives the activity through create, start and resume, so its receivers are
		// registered before any test broadcasts.
		ctl = Robolectric.buildActivity(ITelMobileDialerGUI.class).setup();
		cur = gui = (ITelMobileDialerGUI) ctl.get();
	}

	CallFrameGUIActivity start(String from) {
		ctl = Robolectric.buildActivity(CallFrameGUIActivity.class, new Intent(app, CallFrameGUIActivity.class)
				.putExtra("from_dialer", from).putExtra("number", "555")).setup();
		return a = (CallFrameGUIActivity) (cur = (Activity) ctl.get());
	}

	/**
	 * Registers a new provider under com.android.contacts each call. Calling it after an activity
	 * has started changes what that activity's later queries return.
	 */
	@SafeVarargs final void contacts(Map<String, Object>... rows) {
		Contacts.rows = List.of(rows);
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
	}

	/**
	 * Runs main-looper tasks that fall due within ms of fake time. idle(0) runs only tasks already
	 * due.
	 */
	static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	void send(String filter, String key, Object value) {
		Intent i = new Intent(filter);
		// Booleans go as boolean extras and everything else as its string form; for example, value
		// 5 is sent as "5".
		LocalBroadcastManager.getInstance(app).sendBroadcast(value instanceof Boolean b ? i.putExtra(key, b) : i.putExtra(key, "" + value));
		idle(0);
	}

	void engine(String key, Object value) { send("com.revesoft.dialer.dialpad_intent_filter", key, value); }
	void status(String key, String value) { send("com.revesoft.dialer.broadcastfromdialer", key, value); }
	int color(int id) { return ((TextView) cur.findViewById(id)).getCurrentTextColor(); }
	String text(int id) { return "" + ((TextView) cur.findViewById(id)).getText(); }
	/**
	 * Gives the resource id the image's drawable was created from, so tests compare against
	 * R.drawable constants.
	 */
	int drawable(int id) { return shadowOf(((ImageView) cur.findViewById(id)).getDrawable()).getCreatedFromResId(); }
	List<Integer> shown(int... ids) { return Arrays.stream(ids).map(i -> cur.findViewById(i).getVisibility()).boxed().toList(); }
	void click(int... ids) { for (int id : ids) { cur.findViewById(id).performClick(); idle(0); } }
	String last() { return sent.get(sent.size() - 1); }
	SharedPreferences prefs() { return app.getSharedPreferences("MobileDialer", 0); }
	AlertDialog dialog() { return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog(); }
	void press(int button) { dialog().getButton(button).performClick(); idle(0); }
	/**
	 * Each call pops the next started activity, so repeated calls return different intents, or
	 * null once none are left.
	 */
	Intent started() { return shadowOf(cur).getNextStartedActivity(); }

	@Test public void dialAsksRateAndCalls() {
		EditText field = gui.findViewById(R.id.number_field);
		click(R.id.call_button);
		assertNull(started());
		field.setText("8801");
		idle(0);
		// Exactly one request: the empty-field click sent nothing, and setText alone sent the rate
		// query.
		assertEquals(List.of("get_rate_duration=8801"), sent);
		engine("rate_duration", "0.02/min, 45 min");
		// The reply splits at the comma: "0.02/min, 45 min" gives rate "0.02/min" and duration "45
		// min".
		assertEquals("0.02/min|45 min", text(R.id.rate_text) + "|" + text(R.id.duration_text));
		click(R.id.call_button);
		assertEquals("call=8801", sent.get(1));
		Intent call = started();
		assertEquals(".CallFrameGUIActivity outgoing 8801", call.getComponent().getShortClassName() + " "
				+ call.getStringExtra("from_dialer") + " " + call.getStringExtra("number"));
		field.setText("");
		assertEquals("", text(R.id.rate_text) + text(R.id.duration_text));
	}

	@Test public void pickContactNumber() {
		Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7"));
		click(R.id.contacts_button);
		Intent pick = shadowOf(gui).getNextStartedActivityForResult().intent;
		// A contact with two numbers brings up a chooser. Item 1, "555-02", is entered with the
		// dash removed, giving 55502.
		contacts(Map.of("data1", "+1 (555) 010"), Map.of("data1", "555-02"));
		shadowOf(gui).receiveResult(pick, Activity.RESULT_OK, picked);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("55502", text(R.id.number_field));
		// With a single number no chooser shows: "+1 (555) 010" loses the plus, spaces and
		// brackets, giving 1555010.
		contacts(Map.of("data1", "+1 (555) 010"));
		shadowOf(gui).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("1555010", text(R.id.number_field));
	}

	@Test public void engineUpdates() {
		String m = "com.revesoft.itelmobiledialer.message.";
		engine(m + "update_balance", "5.00");
		engine(m + "update_number", "123");
		engine(m + "update_info", "Welcome");
		engine(m + "update_operator_name", "Rocket");
		engine(m + "update_display_status", "Registered");
		engine(m + "update_registration_image", true);
		engine(m + "enable_call_button", false);
		// The balance gets a "Balance: " prefix. update_info also lands in the static infoText,
		// which the invite screen shows.
		assertEquals("Balance: 5.00|123|Welcome|Welcome|Rocket|Registered", String.join("|", text(R.id.balance_text),
				text(R.id.number_field), text(R.id.info_text), ITelMobileDialerGUI.infoText, text(R.id.operator_name),
				text(R.id.display_status)));
		assertEquals(R.drawable.active, drawable(R.id.registration_status));
		assertFalse(gui.findViewById(R.id.call_button).isEnabled());
		engine(m + "reset_text", "");
		assertEquals("", text(R.id.number_field));
		// startcall from the engine both sends call=555 and opens the call screen with that
		// number.
		engine("startcall", "555");
		assertEquals("call=555", last());
		assertEquals("555", started().getStringExtra("number"));
		// websites every 3 s, none while paused
		SIPProvider.getStunInfo().operatorWebsite.addAll(List.of("a.com", "b.com"));
		// The websites shown come from SIPProvider's operatorWebsite list, filled just before, not
		// from the extra's value.
		engine(m + "update_operator_website", "");
		assertEquals("a.com", text(R.id.operator_website));
		idle(3000);
		assertEquals("b.com", text(R.id.operator_website));
		// Once paused, rotation stops: another 6 s, two would-be ticks, still leaves b.com.
		ctl.pause();
		idle(6000);
		assertEquals("b.com", text(R.id.operator_website));
	}

	@Test public void failedRegistrationDialogs() {
		String reg = "com.revesoft.itelmobiledialer.message.update_registration_image";
		engine(reg, false);
		assertEquals(R.drawable.inactive, drawable(R.id.registration_status));
		press(BUTTON_POSITIVE); // notice -> 13, the operator code
		((EditText) shadowOf(dialog()).getView()).setText("77");
		press(BUTTON_POSITIVE);
		// The code is saved under op_code and also sent as the first request, op_code=77.
		assertEquals("77 op_code=77", prefs().getString("op_code", null) + " " + sent.get(0));
		engine(reg, false);
		press(BUTTON_NEUTRAL); // notice -> 14, Options
		press(BUTTON_POSITIVE);
		assertEquals(".Options", shadowOf(gui).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
		// off the network: connection failed; Wi-Fi polls until the device is back on it
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		NetworkInfo on = cm.getActiveNetworkInfo();
		// With no active network the notice changes: neutral opens Wi-Fi settings and positive
		// retries.
		shadowOf(cm).setActiveNetworkInfo(null);
		engine(reg, false);
		press(BUTTON_NEUTRAL);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
		idle(3000);
		// After 3 s of polling offline, only the op_code request has been sent.
		assertEquals(1, sent.size());
		shadowOf(cm).setActiveNetworkInfo(on);
		// Within 1 s of the network coming back, the poll sends retry_connection with an empty
		// value.
		idle(1000);
		assertEquals("retry_connection=", sent.get(1));
		shadowOf(cm).setActiveNetworkInfo(null);
		engine(reg, false);
		// Positive on the offline notice sends retry_connection at once, without polling.
		press(BUTTON_POSITIVE);
		assertEquals("retry_connection=", sent.get(2));
		engine(reg, false);
		// Negative closes the dialer.
		press(BUTTON_NEGATIVE);
		assertTrue(gui.isFinishing());
	}

	@Test public void showsTheCall() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3×3 PNG in data15 serves as the contact photo; the width check later confirms it was
		// decoded.
		Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		contacts(Map.of("display_name", "Ann", "_id", "7", "data15", png.toByteArray()));
		start("incoming");
		assertEquals("Incoming call|555|Ann", text(R.id.statustview) + "|" + text(R.id.numtview) + "|" + text(R.id.nametview));
		int[] spaces = { R.id.accept_decline_button_space, R.id.endcall_button_space };
		// An incoming call shows the accept/decline space and hides the end-call space; an
		// outgoing call swaps them.
		assertEquals(List.of(VISIBLE, INVISIBLE), shown(spaces));
		assertEquals(3, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.contact_image)).getDrawable()).getBitmap().getWidth());
		contacts();
		start("outgoing");
		// With no contact rows, the name falls back to Unknown.
		assertEquals("Calling|Unknown", text(R.id.statustview) + "|" + text(R.id.nametview));
		assertEquals(List.of(INVISIBLE, VISIBLE), shown(spaces));
		// A READY call state means no call is running, so the call screen finishes as it starts.
		SIPProvider.callState = CallState.READY;
		assertTrue(start("outgoing").isFinishing());
	}

	@Test public void answerDeclineEndAndKeys() {
		start("incoming");
		click(R.id.accept_button);
		// The call key counts as accept too, hence two accept requests.
		a.onKeyDown(KeyEvent.KEYCODE_CALL, new KeyEvent(0, KeyEvent.KEYCODE_CALL));
		click(R.id.decline_button);
		assertEquals(List.of("from_call=accept", "from_call=accept", "from_call=reject"), sent);
		assertFalse(a.isFinishing());
		// Decline finishes the screen only after a delay, which 200 ms covers.
		idle(200);
		assertTrue(a.isFinishing());
		start("outgoing").onKeyDown(KeyEvent.KEYCODE_ENDCALL, new KeyEvent(0, KeyEvent.KEYCODE_ENDCALL));
		click(R.id.endcall_button);
		idle(200);
		// The ENDCALL key and the end button each send reject, bringing sent from three to five.
		assertTrue(a.isFinishing() && sent.size() == 5 && last().equals("from_call=reject"));
	}

	@Test public void dtmfPad() {
		start("outgoing");
		click(R.id.handle);
		assertEquals(R.drawable.ic_callframe_dtmfpad_open, drawable(R.id.handle));
		click(R.id.cp_five, R.id.cp_star, R.id.cp_hash);
		assertEquals(List.of("send_dtmf=5", "send_dtmf=*", "send_dtmf=#"), sent);
		assertEquals("5*#", text(R.id.enternumber));
		// Each key also plays its tone: * maps to TONE_DTMF_S and # to TONE_DTMF_P.
		assertEquals(List.of(ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_P),
				ShadowToneGenerator.getPlayedTones().stream().map(t -> t.type()).toList());
		click(R.id.handle);
		assertEquals(R.drawable.ic_callframe_dtmfpad_close, drawable(R.id.handle));
	}

	@Test public void muteSpeakerSound() {
		start("outgoing");
		click(R.id.mute_button, R.id.mute_button, R.id.speaker_button, R.id.sound_button, R.id.sound_button);
		// Mute starts off and sound starts on, so the first sound click sends stop_sound.
		assertEquals(List.of("from_call=start_mute", "from_call=stop_mute", "from_call=start_speaker",
				"from_call=stop_sound", "from_call=start_sound"), sent);
	}

	@Test public void bluetooth() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		ShadowBluetoothAdapter bt = shadowOf(adapter);
		bt.setEnabled(false);
		start("outgoing").bluetoothButton.performClick();
		ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
		// Action and request code are joined into one string so a single assertion checks both.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE + 100, ask.intent.getAction() + ask.requestCode);
		// Refusing to enable Bluetooth unchecks the button and sends stop_bluetooth.
		shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
		idle(0);
		assertFalse(a.bluetoothButton.isChecked());
		assertEquals("from_call=stop_bluetooth", last());
		// no headset: settings; back on the screen the one headset is found
		bt.setEnabled(true);
		BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
		bt.setProfileProxy(BluetoothProfile.HEADSET, headset);
		// With Bluetooth on but no connected headset, the button opens Bluetooth settings.
		click(R.id.bluetooth_button);
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
		bt.setProfileProxy(BluetoothProfile.HEADSET, headset);
		ctl.pause().resume();
		idle(0);
		assertEquals("from_call=start_bluetooth", last());
	}

	@Test public void gainBars() {
		start("outgoing");
		((SeekBar) a.findViewById(R.id.in_control)).setProgress(2);
		((SeekBar) a.findViewById(R.id.out_control)).setProgress(4);
		// Checks both gains at once as terVoiceGain × 10 + orgVoiceGain.
		assertEquals(35, SIPProvider.getInstance().terVoiceGain * 10 + SIPProvider.getInstance().orgVoiceGain);
		// Bar colors are redrawn only after a delay: right away the bar is still white, and after
		// 500 ms it is green.
		assertEquals(Color.WHITE, color(R.id.in_control_3));
		idle(500);
		assertEquals(List.of(Color.WHITE, Color.GREEN, Color.GREEN),
				List.of(color(R.id.in_control_1), color(R.id.in_control_3), color(R.id.out_control_5)));
	}

	@Test public void callStatusAndDuration() {
		start("incoming");
		status("display_status", "Connected");
		assertEquals("Connected", text(R.id.statustview));
		// Connected shows the end-call space and the quality bar, and sends stop_speaker.
		assertEquals(List.of(VISIBLE, VISIBLE), shown(R.id.endcall_button_space, R.id.quality_bar));
		assertEquals("from_call=stop_speaker", last());
		click(R.id.handle, R.id.cp_one);
		// saved once five new values were counted; repeats don't count
		for (String d : new String[] { "0:01", "0:01", "0:02", "0:03", "0:04", "0:05" })
			status("display_duration", d);
		assertEquals("0:05", text(R.id.timertview));
		// Five distinct durations have arrived (the repeated 0:01 counts once) and nothing is
		// saved yet.
		assertFalse(prefs().contains("dtmf_pad_open"));
		status("display_duration", "0:06");
		// The sixth distinct value, 0:06, saves the open pad and the digits sent so far.
		assertTrue(prefs().getBoolean("dtmf_pad_open", false) && prefs().getString("dtmf_sent", "").equals("1"));
		// Each of these three keys, given "Call ended", closes the call screen within 200 ms.
		for (String end : new String[] { "display_status", "call_finish", "stop_dialogue" }) {
			start("outgoing");
			status(end, "Call ended");
			idle(200);
			assertTrue(end, a.isFinishing());
		}
	}

	@Test public void linkQualityWhileConnected() {
		start("outgoing");
		idle(10000);
		// Before the call is connected, no quality text appears even after 10 s.
		assertEquals("", text(R.id.link_quality));
		status("display_status", "connected");
		idle(10000);
		// Connected with no packets counted reads Network error.
		assertEquals("Network error", text(R.id.link_quality));
		// Each entry holds a missing-packet count and its expected label. With 400 received, 104
		// reads Good, 105 and 200 read Medium, and 205 reads Poor. Each 10 s check resets the
		// missing count to 0.
		for (String r : new String[] { "104Good", "105Medium", "200Medium", "205Poor" }) {
			CallQualityMonitor.receivedPacketCount = 400;
			CallQualityMonitor.missingPacketCount = Integer.parseInt(r.substring(0, 3));
			idle(10000);
			assertEquals(r.substring(3), text(R.id.link_quality));
			assertEquals(0, CallQualityMonitor.getMissingPacketCount());
		}
		assertEquals(List.of(VISIBLE, VISIBLE), shown(R.id.link_quality, R.id.link_quality_image));
	}

	@Test public void proximity() {
		start("outgoing");
		View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		for (float cm : new float[] { 0, 5 }) {
			a.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY), new float[] { cm }).build());
			// Distance 0 hides the content and sets fullscreen; 5 shows the content and clears
			// fullscreen.
			assertEquals(cm == 0 ? INVISIBLE : VISIBLE, content.getVisibility());
			assertEquals(cm == 0, (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		}
	}
}
