// Replaces the dialer SDK's drawer close listener (MultiDirectionSlidingDrawer).
package com.revesoft.itelmobiledialer.customview;

public interface DtmfPadListener {
	void onDtmfPadClosed();
}
