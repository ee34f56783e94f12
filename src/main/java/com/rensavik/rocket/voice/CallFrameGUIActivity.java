/*
 * Shows the in-call screen for incoming and outgoing calls. Button taps, dialpad keys and hardware
 * call keys become string commands, each sent as a local broadcast through sendGuiIntent. The
 * screen listens on its own action through CallStatusReceiver. Helper listener and runnable
 * classes receive this activity and call back into its package-level and static methods, so those
 * methods are their interface. onCreate takes a wake lock, a WiFi lock, a proximity listener, a
 * receiver and a delayed link quality task, and onDestroy gives each of them back.
 */
package com.rensavik.rocket.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.revesoft.itelmobiledialer.customview.MultiDirectionSlidingDrawer;
import com.revesoft.itelmobiledialer.media.AudioPlayer;
import com.revesoft.itelmobiledialer.media.AudioRecorder;
import com.revesoft.itelmobiledialer.media.CallQualityMonitor;
import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.ActivityMonitor;
import com.revesoft.itelmobiledialer.util.CallState;
import com.revesoft.itelmobiledialer.util.ContactUtil;
import com.revesoft.itelmobiledialer.util.DtmfTonePlayer;

@SuppressLint("NewApi")
public class CallFrameGUIActivity extends Activity implements SensorEventListener {
	/**
	 * Static, so it outlives any one screen; onCreate clears it and setSpeaker keeps it in step
	 * with the speaker command. Volatile so reads from other threads see the latest write.
	 */
	public static volatile boolean speakerOn = false;
	private TextView numberText, nameText, enterNumberText;
	TextView statusText, timerText, linkQualityText;
	private ImageView centerImage, soundControlButton;
	ImageView linkQualityImage;
	private LinearLayout endCallButtonSpace, acceptDeclineButtonSpace,
			soundButtonBack, speakerButtonBack, muteButtonBack,
			bluetoothButtonBack;
	private ToggleButton muteButton, speakerButton, soundButton;
	ToggleButton bluetoothButton;
	private ViewGroup soundControlPanel;
	private MultiDirectionSlidingDrawer dialpadDrawer;
	private int originalVolumeStream;
	Handler handler;
	private SensorManager mSensorManager;
	private Sensor proximity;
	PowerManager.WakeLock wakeLock;
	private WifiManager.WifiLock wifiLock;
	LinearLayout qualityBar;
	DtmfTonePlayer dtmfPlayer;
	private SeekBar inControlBar, outControlBar;
	BluetoothAdapter bluetoothAdapter = null;
	int terminalVoiceGain, headsetCount;
	boolean resumeBluetoothPending = false;
	private BluetoothProfile.ServiceListener serviceListener;
	private boolean soundPanelOpen = false;
	ImageView dialpadHandle;
	BluetoothHeadset bluetoothHeadset;
	/**
	 * Resource names of the gain labels now shown in green, one per bar, starting at level 1.
	 * highlightGainLabel replaces them and clearGainLabel turns the named label white again.
	 */
	String inControlId = "in_control_1", outControlId = "out_control_1";
	int dtmfCount = 0;
	int originalVoiceGain;
	SharedPreferences preferences;
	/** The running countdown of each gain bar; see startCDTimer. */
	private CountDownTimer inControlTimer, outControlTimer;
	/**
	 * First posted 10 s after onCreate; onDestroy removes it if it is still pending.
	 */
	private final Runnable linkQualityTask = new LinkQualityRunnable(this);

	/**
	 * Registered for the dialer's broadcast action in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver broadcastReceiver = new CallStatusReceiver(this);

	// ------------restores the colour of the previously selected gain label
	static void clearGainLabel(CallFrameGUIActivity activity, SeekBar bar) {
		String labelId;
		// Any bar whose id is not in_control is treated as the out bar.
		if (bar.getId() == R.id.in_control) {
			labelId = activity.inControlId;
		} else {
			labelId = activity.outControlId;
		}
		// The name is resolved to a view id at runtime, so it must name a TextView in the
		// callframe layout.
		if (labelId != null) {
			((TextView) activity.findViewById(activity.getResources()
					.getIdentifier(labelId, "id", activity.getPackageName())))
					.setTextColor(Color.WHITE);
		}
	}

	// ------------highlights the gain label of the selected level
	static void highlightGainLabel(CallFrameGUIActivity activity, SeekBar bar,
			int level) {
		String labelId;
		if (bar.getId() == R.id.in_control) {
			// For example, level 4 on the in bar gives "in_control_4". It is stored so the next
			// clearGainLabel call resets that same label.
			labelId = "in_control_" + level;
			activity.inControlId = labelId;
		} else {
			labelId = "out_control_" + level;
			activity.outControlId = labelId;
		}
		((TextView) activity.findViewById(activity.getResources()
				.getIdentifier(labelId, "id", activity.getPackageName())))
				.setTextColor(Color.GREEN);
	}

	/**
	 * Read and cleared by onResume. Always returns true.
	 */
	static boolean setResumeBluetoothPending(CallFrameGUIActivity activity) {
		activity.resumeBluetoothPending = true;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears state left by a previous call, because these fields are static and survive across
		// screens.
		speakerOn = false;
		dtmfCount = 0;
		AudioPlayer.speakerVolume = 0;
		AudioRecorder.micVolume = 0;
		// Saved so onDestroy can give the volume keys back their earlier stream.
		originalVolumeStream = getVolumeControlStream();
		setContentView(R.layout.callframe);
		preferences = getSharedPreferences("MobileDialer", 0);
		// The same handler also carries the proximity sensor callbacks and the delayed tasks, so
		// everything they touch runs on the UI thread.
		handler = new Handler(); // ---------this handler will be used to run
									// something on UI thread. Always initialize
									// it within
									// UI thread
		handler.postDelayed(linkQualityTask, 10000);
		qualityBar=(LinearLayout)findViewById(R.id.quality_bar);
		// Starts hidden; hideQualityBar hides it again before its delayed runnable.
		qualityBar.setVisibility(View.INVISIBLE);

		linkQualityText = (TextView) findViewById(R.id.link_quality);
		linkQualityImage = (ImageView) findViewById(R.id.link_quality_image);
		
		soundControlButton = (ImageView) findViewById(R.id.sound_control_button);
		soundControlPanel = (LinearLayout) findViewById(R.id.sound_control_panel);
		
		dialpadDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.dialpad_drawer);
		dialpadHandle = (ImageView) findViewById(R.id.handle);

		// Opening or closing the dialpad drawer is reported to these listeners, which get this
		// activity.
		dialpadDrawer.setOnDrawerCloseListener(new DtmfPadCloseListener(this));
		dialpadDrawer.setOnDrawerOpenListener(new DtmfPadOpenListener(this));

		endCallButtonSpace = (LinearLayout) findViewById(R.id.endcall_button_space);
		acceptDeclineButtonSpace = (LinearLayout) findViewById(R.id.accept_decline_button_space);

		statusText = (TextView) findViewById(R.id.statustview);
		timerText = (TextView) findViewById(R.id.timertview);
		numberText = (TextView) findViewById(R.id.numtview);
		nameText = (TextView) findViewById(R.id.nametview);
		enterNumberText = (TextView) findViewById(R.id.enternumber);
		centerImage = (ImageView) findViewById(R.id.contact_image);

		muteButton = (ToggleButton) findViewById(R.id.mute_button);
		muteButton.setOnCheckedChangeListener(new MuteToggleListener(this));

		bluetoothButton = (ToggleButton) findViewById(R.id.bluetooth_button);
		bluetoothButton
				.setOnCheckedChangeListener(new BluetoothToggleListener(this));
		
		speakerButton = (ToggleButton) findViewById(R.id.speaker_button);
		speakerButton.setOnCheckedChangeListener(new SpeakerToggleListener(this));
		
		// The sound toggle goes through HoldToggleListener to handleHoldToggle, which sends
		// stop_sound or start_sound.
		soundButton = (ToggleButton) findViewById(R.id.sound_button);
		soundButton.setOnCheckedChangeListener(new HoldToggleListener(this));
		
		
		muteButtonBack=(LinearLayout)findViewById(R.id.mute_button_back);
		bluetoothButtonBack=(LinearLayout)findViewById(R.id.bluetooth_button_back);
		speakerButtonBack=(LinearLayout)findViewById(R.id.speaker_button_back);
		soundButtonBack=(LinearLayout)findViewById(R.id.sound_button_back);
		
		inControlBar=(SeekBar)findViewById(R.id.in_control);
		// The view ids in_control and out_control are what the label helpers and timer methods use
		// to tell the two bars apart.
		inControlBar.setOnSeekBarChangeListener(new TerminalVoiceGainListener(this));
		
		outControlBar=(SeekBar)findViewById(R.id.out_control);
		outControlBar.setOnSeekBarChangeListener(new OriginalVoiceGainListener(this));
		
		// Hidden until updateLinkQuality rates a non-empty packet count.
		linkQualityText.setVisibility(View.GONE);
		linkQualityImage.setVisibility(View.GONE);
		
		// Which call buttons show depends on API level. Below Gingerbread only mute and sound
		// show. From Gingerbread up to Honeycomb, mute and Bluetooth show. From Honeycomb on,
		// mute, speaker and Bluetooth show. Each button's backing layout follows the button.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			muteButtonBack.setVisibility(View.VISIBLE);
			soundButtonBack.setVisibility(View.VISIBLE);
			speakerButtonBack.setVisibility(View.GONE);
			bluetoothButtonBack.setVisibility(View.GONE);
			
			muteButton.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.VISIBLE);
			speakerButton.setVisibility(View.GONE);
			bluetoothButton.setVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			muteButton.setVisibility(View.VISIBLE);
			speakerButton.setVisibility(View.GONE);
			bluetoothButton.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.GONE);
			
			muteButtonBack.setVisibility(View.VISIBLE);
			speakerButtonBack.setVisibility(View.GONE);
			bluetoothButtonBack.setVisibility(View.VISIBLE);
			soundButtonBack.setVisibility(View.GONE);
		} else {
			muteButton.setVisibility(View.VISIBLE);
			speakerButton.setVisibility(View.VISIBLE);
			bluetoothButton.setVisibility(View.VISIBLE);
			soundButton.setVisibility(View.GONE);
			muteButtonBack.setVisibility(View.VISIBLE);
			speakerButtonBack.setVisibility(View.VISIBLE);
			bluetoothButtonBack.setVisibility(View.VISIBLE);
			soundButtonBack.setVisibility(View.GONE);
		}
		dtmfPlayer = new DtmfTonePlayer();

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Default is the accept/decline layout. An "outgoing" extra below switches it to the
		// end-call layout.
		acceptDeclineButtonSpace.setVisibility(LinearLayout.VISIBLE);
		endCallButtonSpace.setVisibility(LinearLayout.GONE);

		// --------------registering broadcast receiver, for receiving messages
		LocalBroadcastManager.getInstance(this).registerReceiver(
				broadcastReceiver,
				new IntentFilter(
						"com.revesoft.dialer.broadcastfromdialer"));

		// "incoming" maps the volume keys to the ring stream. "outgoing" maps them to the voice
		// call stream. A missing or different value keeps the defaults set just above.
		String fromDialer = getIntent().getStringExtra("from_dialer");

		if (fromDialer != null) {
			if (fromDialer.compareTo("incoming") == 0) {
				statusText.setText(getString(R.string.incoming_call));
				setVolumeControlStream(AudioManager.STREAM_RING);
				findViewById(R.id.endcall_button_space).setVisibility(
						View.INVISIBLE);
				findViewById(R.id.accept_decline_button_space).setVisibility(
						View.VISIBLE);
			} else if (fromDialer.compareTo("outgoing") == 0) {
				statusText.setText(getString(R.string.calling));
				showOutgoingLayout();
			}
		}

		// ----------extracting information from intent and setting in TextView
		// and ImageView
		String number = getIntent().getStringExtra("number");
		numberText.setText(number);

		// The number is looked up in contacts; no match shows the unknown label.
		String name = ContactUtil.getContactName(this, number);
		name = (name == null ? getString(R.string.unknown) : name);
		nameText.setText(name);

		Bitmap img = ContactUtil.getContactPhoto(this,
				number);
		// A photo bitmap is tried first, then a photo URI. If neither exists, the layout's default
		// image stays.
		if (img == null) {
			Uri imgUri = ContactUtil.getContactPhotoUri(
					this, number);
			if (imgUri != null)
				centerImage.setImageURI(imgUri);
		} else {
			centerImage.setImageBitmap(img);
		}

		// ------------acquiring wakelock while this activity is in foreground
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// If the lock cannot be created, wakeLock stays null, and both acquire and release check
		// for that.
		try {
			wakeLock = pm
					.newWakeLock(
							(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP),
							"MobileDialer");
		} catch (Exception ex) {
		}

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		// A "fromDialogue" extra accepts the call at once, before the sensor, locks and window
		// flags below are set up.
		if (getIntent().getBooleanExtra("fromDialogue", false)) {
			acceptCall();
		}

		// Passing the handler delivers sensor events on the UI thread, so onSensorChanged can
		// change views directly.
		mSensorManager.registerListener(this, proximity,
				SensorManager.SENSOR_DELAY_NORMAL, handler);

		if (wakeLock != null)
			wakeLock.acquire();

		// These flags turn the screen on, keep it on, and show this screen over the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		// A failure here is only logged. wifiLock may then be null, which onDestroy checks.
		try
		{
			WifiManager wm=(WifiManager)getSystemService(Context.WIFI_SERVICE);
			wifiLock=wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "MobileDialer");
			wifiLock.acquire();
		}
		catch (Exception e)
		{
			Log.e("MobileDialer", "WifiLock: ", e);
		}
	} // end of onCreate

	/**
	 * Both end-call and decline send the same reject command.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.endcall_button:
			rejectCall();
			break;

		case R.id.accept_button:
			acceptCall();
			break;

		case R.id.decline_button:
			rejectCall();
			break;
		case R.id.sound_control_button:
		case R.id.close_button:
			// soundPanelOpen is the only record of the panel state, so the button icon and the
			// panel's visibility flip together.
			if (!soundPanelOpen) {
				soundControlButton.setImageResource(R.drawable.gain_on);
				soundControlPanel.setVisibility(View.VISIBLE);
			} else {
				soundControlButton.setImageResource(R.drawable.gain_off);
				soundControlPanel.setVisibility(View.GONE);
			}
			soundPanelOpen = !soundPanelOpen;
			break;
		// Each dialpad key does three things: it sends the digit as send_dtmf, appends it to the
		// shown string, and plays a local tone.
		case R.id.cp_one:
			sendGuiIntent("send_dtmf", "1");
			enterNumberText.setText(enterNumberText.getText().toString() + "1");
			dtmfPlayer.playTone(1);
			break;

		case R.id.cp_two:
			sendGuiIntent("send_dtmf", "2");
			enterNumberText.setText(enterNumberText.getText().toString() + "2");
			dtmfPlayer.playTone(2);
			break;

		case R.id.cp_three:
			sendGuiIntent("send_dtmf", "3");
			enterNumberText.setText(enterNumberText.getText().toString() + "3");
			dtmfPlayer.playTone(3);
			break;

		case R.id.cp_four:
			sendGuiIntent("send_dtmf", "4");
			enterNumberText.setText(enterNumberText.getText().toString() + "4");
			dtmfPlayer.playTone(4);
			break;

		case R.id.cp_five:
			sendGuiIntent("send_dtmf", "5");
			enterNumberText.setText(enterNumberText.getText().toString() + "5");
			dtmfPlayer.playTone(5);
			break;

		case R.id.cp_six:
			sendGuiIntent("send_dtmf", "6");
			enterNumberText.setText(enterNumberText.getText().toString() + "6");
			dtmfPlayer.playTone(6);
			break;

		case R.id.cp_seven:
			sendGuiIntent("send_dtmf", "7");
			enterNumberText.setText(enterNumberText.getText().toString() + "7");
			dtmfPlayer.playTone(7);
			break;

		case R.id.cp_eight:
			sendGuiIntent("send_dtmf", "8");
			enterNumberText.setText(enterNumberText.getText().toString() + "8");
			dtmfPlayer.playTone(8);
			break;

		case R.id.cp_nine:
			sendGuiIntent("send_dtmf", "9");
			enterNumberText.setText(enterNumberText.getText().toString() + "9");
			dtmfPlayer.playTone(9);
			break;

		case R.id.cp_star:
			sendGuiIntent("send_dtmf", "*");
			enterNumberText.setText(enterNumberText.getText().toString() + "*");
			// Tone codes follow the digit for 0 to 9; star uses 10 and hash uses 11.
			dtmfPlayer.playTone(10);			
			break;

		case R.id.cp_zero:
			sendGuiIntent("send_dtmf", "0");
			enterNumberText.setText(enterNumberText.getText().toString() + "0");
			dtmfPlayer.playTone(0);
			break;

		case R.id.cp_hash:
			sendGuiIntent("send_dtmf", "#");
			enterNumberText.setText(enterNumberText.getText().toString() + "#");
			dtmfPlayer.playTone(11);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		ActivityMonitor.activityResumed();
		
		// If the call state is already READY, this screen closes instead of showing.
		if(SIPProvider.callState==CallState.READY)
			finish();
		else {
			// The pending flag is set by onNoHeadsetConnected. On Honeycomb and later, with
			// Bluetooth on, the headset profile is queried again. If Bluetooth is off, the toggle
			// is unchecked. The flag is cleared either way, so the check runs once per resume.
			if (resumeBluetoothPending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
					&& bluetoothAdapter.isEnabled()) {
				serviceListener = new BluetoothHeadsetConnectListener(this);
				bluetoothAdapter
						.getProfileProxy(this, serviceListener, BluetoothProfile.HEADSET);
			}
			else if (resumeBluetoothPending && bluetoothAdapter.isEnabled() == false)
				bluetoothButton.setChecked(false);
			
			resumeBluetoothPending = false;
		}
	} // end onResume

	@Override
	protected void onPause() {
		super.onPause();
	} // end onPause

	@Override
	protected void onDestroy() {
		// Runs before the toggles are read so the window's volume keys return to the saved stream.
		setVolumeControlStream(originalVolumeStream);

		/*
		 * when this activity is destroyed, broadcast receiver will be
		 * unregistered
		 */
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				broadcastReceiver);

		// switching off speaker, mute and bluetooth
		if (speakerButton.isChecked())
			sendGuiIntent("from_call", "stop_speaker");
		// Like the speaker line above, every toggle still checked sends its matching stop command
		// during teardown.
		if (muteButton.isChecked())
			sendGuiIntent("from_call", "stop_mute");
		if (bluetoothButton.isChecked())
			sendGuiIntent("from_call", "stop_bluetooth");
		// Stops proximity events and drops the link quality task if it has not yet run.
		mSensorManager.unregisterListener(this);
		handler.removeCallbacks(linkQualityTask);

		// Each lock is released only while held, since releasing an unheld lock throws.
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();
		if(wifiLock != null && wifiLock.isHeld())
			wifiLock.release();

		super.onDestroy();
	} // end onDestroy

	final void hideQualityBar() {
		qualityBar.setVisibility(View.INVISIBLE);
		// The bar is hidden first, then FinishActivityRunnable is posted 200 ms later.
		handler.postDelayed(new FinishActivityRunnable(this), 200);
	} // end hideQualityBar

	final void sendGuiIntent(String key, String value) {
		// Every command uses this one action with a single key/value extra. LocalBroadcastManager
		// delivers it only inside this app's process.
		Intent toDial = new Intent(
				"com.rensavik.rocket.voiceguiintent");
		toDial.putExtra(key, value);
		LocalBroadcastManager.getInstance(this).sendBroadcast(toDial);
	} // end sendGuiIntent

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int device_id = event.getDeviceId();
		KeyCharacterMap ckmap = KeyCharacterMap.load(device_id);

		// getNumber uses the key map of the device that sent the event, so digits from any keypad
		// layout map to '0' to '9', '#' or '*'.
		char num = ckmap.getNumber(keyCode);

		// Digits, '#', '*' and DEL are consumed with no action. CALL accepts, ENDCALL rejects, and
		// any other key returns false so it is not consumed here.
		if (num >= '0' && num <= '9' || num == '#' || num == '*') {
			// You can key in any number here
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {

		} else if (keyCode == KeyEvent.KEYCODE_CALL) {
			// answer the call here
			acceptCall();
		} else if (keyCode == KeyEvent.KEYCODE_ENDCALL) {
			// end the call here
			rejectCall();
		} else
			return false;
		return true;
	} // end onKeyDown

	// -----------------------------------------------Interface
	// event----------------------------------------------//
	private void acceptCall() {
		// Only sends the command; this method does not change the layout.
		sendGuiIntent("from_call", "accept");
	}

	private void rejectCall() {
		// After rejecting, the quality bar is hidden and the delayed FinishActivityRunnable is
		// posted.
		sendGuiIntent("from_call", "reject");
		hideQualityBar();
	}

	final void showOutgoingLayout() {
		// Volume keys control the voice call stream during the call.
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

		findViewById(R.id.accept_decline_button_space).setVisibility(
				View.INVISIBLE);
		findViewById(R.id.endcall_button_space).setVisibility(View.VISIBLE);
	} // end showOutgoingLayout

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	} // end onAccuracyChanged

	@Override
	public void onSensorChanged(SensorEvent event) {
		Window w = getWindow();
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The first child of the content frame is the root of the callframe layout.
		ViewGroup g = (ViewGroup) w
				.getDecorView()
				.findViewById(android.R.id.content);
		View view = g.getChildAt(0);

		// A reading above 0 counts as far: content shows and fullscreen is cleared. A reading of 0
		// counts as near: content is hidden and fullscreen is set. For example, a sensor that
		// reports only 0 or 5 toggles on each change.
		if (event.values[0] > 0) {
			lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN; // clear
			view.setVisibility(View.VISIBLE);
		} else {
			lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN; // Set
			view.setVisibility(View.INVISIBLE);
		}

		// The flag change only takes effect once the attributes are set back on the window.
		w.setAttributes(lp);
	} // end onSensorChanged

	final void setBluetoothEnabled(boolean enabled) {
		// If Bluetooth is off, the system is asked to enable it with request code 100, and
		// onActivityResult picks up from there. On Honeycomb and later the headset profile is
		// queried through BluetoothHeadsetListener. On older releases start_bluetooth is sent
		// directly.
		if (enabled) {
			if (bluetoothAdapter.isEnabled() == false) {
				Intent enableBluetoothIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBluetoothIntent,
						100);
			} else {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					serviceListener = new BluetoothHeadsetListener(this);
					bluetoothAdapter.getProfileProxy(this, serviceListener,
							BluetoothProfile.HEADSET);
				} else {
					Toast.makeText(this,
							getString(R.string.bluetooth_on),
							Toast.LENGTH_LONG).show();
					sendGuiIntent("from_call", "start_bluetooth");
				}
			}
		} else {
			Toast.makeText(this, getString(R.string.bluetooth_off),
					Toast.LENGTH_SHORT).show();
			sendGuiIntent("from_call", "stop_bluetooth");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 is the enable request above. If the user agrees, setBluetoothEnabled runs
		// again, now with the adapter on. If not, the toggle is unchecked.
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				// start bluetooth
				setBluetoothEnabled(true);
			} else {
				bluetoothButton.setChecked(false);
			}
		}
	}

	/**
	 * Static helpers for the listener classes; each turns a boolean into the matching from_call
	 * command.
	 */
	static void setMute(CallFrameGUIActivity activity, boolean mute) {
		if (mute) {
			activity.sendGuiIntent("from_call", "start_mute");
		} else {
			activity.sendGuiIntent("from_call", "stop_mute");
		}
	}

	static void setSpeaker(CallFrameGUIActivity activity, boolean on) {
		if (on) {
			activity.sendGuiIntent("from_call", "start_speaker");
			// speakerOn is written right after the command, so it reflects what was asked, not
			// what the audio side did.
			speakerOn = true;
		} else {
			activity.sendGuiIntent("from_call", "stop_speaker");
			speakerOn = false;
		}
	}

	static void setSoundMuted(CallFrameGUIActivity activity, boolean muted) {
		// Note the sense: muted true sends stop_sound, and false sends start_sound.
		if (muted) {
			activity.sendGuiIntent("from_call", "stop_sound");
		} else {
			activity.sendGuiIntent("from_call", "start_sound");
		}
	}

	final void soundSwitch(boolean on) {
		setSpeaker(this, on);
	}

	final void handleMuteToggle(boolean mute) {
		setMute(this, mute);
	}

	final void handleHoldToggle(boolean muted) {
		setSoundMuted(this, muted);
	}

	// Bluetooth settings were opened; onResume checks the headset again.
	final void onNoHeadsetConnected() {
		setResumeBluetoothPending(this);
	}

	final void cancelCDTimer(SeekBar bar) {
		// The timer is picked by bar id; it is null before startCDTimer has run for that bar.
		CountDownTimer timer = (bar.getId() == R.id.in_control) ? inControlTimer : outControlTimer;
		if (timer != null)
			timer.cancel();
	}

	// ------------after a short countdown, moves the highlight from the old gain label to level's
	final void startCDTimer(SeekBar bar, int level) {
		// A new timer is started for the bar, and only the newest reference is kept for
		// cancelCDTimer to stop.
		CountDownTimer timer = new GainLabelTimer(this, bar, level).start();
		if (bar.getId() == R.id.in_control)
			inControlTimer = timer;
		else
			outControlTimer = timer;
	}

	final void savePrefDtmfPadStatus() {
		// commit writes synchronously on the calling thread.
		preferences.edit().putBoolean("dtmf_pad_open", dialpadDrawer.isOpened()).commit();
	}

	final void savePrefDtmfPadStatusSend() {
		preferences.edit().putString("dtmf_sent", enterNumberText.getText().toString()).commit();
	}

	// ------------rates the link quality from the share of missing packets
	static void updateLinkQuality(CallFrameGUIActivity activity) {
		// No received packets are rated as a network error. The counters are not reset in this
		// branch, and visibility is left as it was, so the text appears only if an earlier run
		// made it visible.
		if (CallQualityMonitor.getReceivedPacketCount() == 0) {
			activity.linkQualityText.setText(activity
					.getString(R.string.quality_network_error));
			activity.linkQualityImage
					.setBackgroundResource(android.R.drawable.presence_busy);
		} else {
			// The missing count is integer-divided by 5. For example, 90 missing gives 18 (good),
			// 150 gives 30 (medium), and 250 gives 50 (poor).
			int missingPercent = CallQualityMonitor.getMissingPacketCount() / 5;
			// Both counters are reset after reading, so each run rates only the packets counted
			// since the last non-empty run.
			CallQualityMonitor.resetReceivedPacketCount();
			CallQualityMonitor.resetMissingPacketCount();
			Log.i("devlog", "missing % is " + missingPercent);
			if (missingPercent <= 20) {
				activity.linkQualityText.setText(activity
						.getString(R.string.quality_good));
				activity.linkQualityImage
						.setBackgroundResource(android.R.drawable.presence_online);
			} else if (missingPercent <= 40) {
				activity.linkQualityText.setText(activity
						.getString(R.string.quality_medium));
				activity.linkQualityImage
						.setBackgroundResource(android.R.drawable.presence_away);
			} else {
				activity.linkQualityText.setText(activity
						.getString(R.string.quality_poor));
				activity.linkQualityImage
						.setBackgroundResource(android.R.drawable.presence_busy);
			}
			activity.linkQualityText.setVisibility(View.VISIBLE);
			activity.linkQualityImage.setVisibility(View.VISIBLE);
		}
	}
}
