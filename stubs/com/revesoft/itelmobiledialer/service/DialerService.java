// Plain stand-in for the dialer engine's service: no SIP or media; while running it keeps
// SIPProvider.callState from the app's requests on the GUI intent.
package com.revesoft.itelmobiledialer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;
import com.revesoft.itelmobiledialer.util.CallState;

public class DialerService extends Service {
	public static boolean userConfirmed;

	private final BroadcastReceiver guiReceiver = new GuiRequestReceiver();

	@Override
	public void onCreate() {
		super.onCreate();
		LocalBroadcastManager.getInstance(this).registerReceiver(guiReceiver,
				new IntentFilter("com.rensavik.rocket.voiceguiintent"));
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(guiReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	static final class GuiRequestReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// "call" carries the number the dialer asks to call
			if (intent.hasExtra("call")) {
				SIPProvider.callState = CallState.CALLING;
			} else if ("reject".equals(intent.getStringExtra("from_call"))) {
				SIPProvider.callState = CallState.READY;
			}
		}
	}
}
