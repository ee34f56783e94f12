// Replaces the dialer SDK's drawer open listener (MultiDirectionSlidingDrawer).
package com.revesoft.itelmobiledialer.customview;

public interface DtmfPadStateListener {
	void onDtmfPadOpened();
}
