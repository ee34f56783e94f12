/*
 * Passes every check change of the call screen's mute toggle to handleMuteToggle. True mutes and
 * false unmutes, whoever caused the change.
 */
package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

final class MuteToggleListener implements CompoundButton.OnCheckedChangeListener
{
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    activity.handleMuteToggle(checked);
    return;
  }//end method onCheckedChanged
  
  MuteToggleListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class MuteToggleListener
