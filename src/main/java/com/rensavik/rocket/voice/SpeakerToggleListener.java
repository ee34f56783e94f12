/*
 * Passes each check change of the call screen's speaker toggle to soundSwitch. True turns the
 * speaker on and false turns it off, whoever changed the toggle.
 */
package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

final class SpeakerToggleListener implements CompoundButton.OnCheckedChangeListener
{
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    activity.soundSwitch(checked);
    return;
  }//end method onCheckedChanged
  
  SpeakerToggleListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class SpeakerToggleListener
