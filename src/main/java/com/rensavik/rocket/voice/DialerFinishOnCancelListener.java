/*
 * Finishes the dialer activity when its dialog is cancelled, for example by the back key.
 * Cancelling therefore leaves the dialer instead of returning to it.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DialerFinishOnCancelListener implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    gui.finish();
    return;
  }//end method onCancel
  
  DialerFinishOnCancelListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class DialerFinishOnCancelListener
