/*
 * Finishes the dialer activity when any button of the attached dialog is clicked. The button index
 * is ignored, so every button acts the same.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DialerFinishOnClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    gui.finish();
    return;
  }//end method onClick
  
  DialerFinishOnClickListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class DialerFinishOnClickListener
