// Plain stand-in for the dialer engine's StunInfo: the operator's websites, empty until the
// engine fills them.
package com.revesoft.itelmobiledialer.signalling;

import java.util.ArrayList;
import java.util.List;

public final class StunInfo {
	public final List<String> operatorWebsite = new ArrayList<String>();
}
