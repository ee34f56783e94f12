// Plain stand-in for the dialer engine's SIP signalling (SIPProvider of the dialer SDK): it only
// holds the state the app reads and sets; no SIP traffic.
package com.revesoft.itelmobiledialer.signalling;

import com.revesoft.itelmobiledialer.util.CallState;

public final class SIPProvider {
	public static volatile CallState callState = CallState.READY;
	public static boolean registered;

	private static final SIPProvider instance = new SIPProvider();
	private static final Config config = new Config();
	private static final StunInfo stunInfo = new StunInfo();

	// voice gains chosen on the call screen (1..5, 0 = not set)
	public int orgVoiceGain, terVoiceGain;

	public static final class Config {
		public boolean VOIP = true;
	}

	public static SIPProvider getInstance() {
		return instance;
	}

	public static Config getConfig() {
		return config;
	}

	public static StunInfo getStunInfo() {
		return stunInfo;
	}

	// back to the start state, as after a restart of the engine
	public void reset() {
		callState = CallState.READY;
		registered = false;
		orgVoiceGain = 0;
		terVoiceGain = 0;
	}
}
