package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // Id 14 must be the id the dialog was shown with, or dismissDialog throws.
    gui.dismissDialog(14);
    return; 
  }//end method onCancel
  
  DismissOnCancelListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class DismissOnCancelListener
