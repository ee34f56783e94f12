/*
 * Sets the call screen's dial pad handle to the closed-pad image whenever the DTMF pad reports it
 * closed. DtmfPadOpenListener sets the matching open image.
 */
package com.rensavik.rocket.voice;

import com.revesoft.itelmobiledialer.customview.DtmfPadListener;

final class DtmfPadCloseListener implements DtmfPadListener
{
  @Override
  public final void onDtmfPadClosed()
  {
    activity.dialpadHandle.setImageResource(R.drawable.ic_callframe_dtmfpad_close);
    return;
  }
  
  DtmfPadCloseListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }
  
  final CallFrameGUIActivity activity;
}//end class DtmfPadCloseListener
