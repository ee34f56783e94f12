/*
 * Passes every check change of the call screen's hold toggle to handleHoldToggle. True asks for
 * hold and false for resume, whoever caused the change.
 */
package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

final class HoldToggleListener implements CompoundButton.OnCheckedChangeListener
{
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    activity.handleHoldToggle(checked);
    return;
  }//end method onCheckedChanged
  
  HoldToggleListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class HoldToggleListener
