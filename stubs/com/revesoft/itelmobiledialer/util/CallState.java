// Plain stand-in for the dialer engine's call state.
package com.revesoft.itelmobiledialer.util;

public enum CallState {
	READY, CALLING
}
