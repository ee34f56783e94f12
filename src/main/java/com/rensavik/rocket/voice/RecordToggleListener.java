package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

/**
 * Passes the checked state to soundSwitch, the same call CallStatusReceiver makes with speakerOn.
 */
final class RecordToggleListener implements CompoundButton.OnCheckedChangeListener
{
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    activity.soundSwitch(checked);
    return;
  }//end method onCheckedChanged
  
  RecordToggleListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class RecordToggleListener
