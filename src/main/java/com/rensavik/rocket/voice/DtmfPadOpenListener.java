/*
 * Sets the call screen's dial pad handle to the open-pad image whenever the DTMF pad reports it
 * opened. Together with DtmfPadCloseListener, this keeps the handle matched to the pad state.
 */
package com.rensavik.rocket.voice;

import com.revesoft.itelmobiledialer.customview.DtmfPadStateListener;

final class DtmfPadOpenListener implements DtmfPadStateListener
{
  @Override
  public final void onDtmfPadOpened()
  {
    activity.dialpadHandle.setImageResource(R.drawable.ic_callframe_dtmfpad_open);
    return;
  }//end method onDtmfPadOpened
  
  DtmfPadOpenListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class DtmfPadOpenListener
