/*
 * Forwards each check change of the call screen's Bluetooth toggle to setBluetoothEnabled with the
 * new state. This includes changes made from code, not just user taps.
 */
package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

final class BluetoothToggleListener implements CompoundButton.OnCheckedChangeListener
{
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    activity.setBluetoothEnabled(checked);
    return;
  }//end method onCheckedChanged
  
  BluetoothToggleListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class BluetoothToggleListener
