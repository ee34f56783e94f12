package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // The id must be the one the dialog was shown with, or dismissDialog throws.
    gui.dismissDialog(ITelMobileDialerGUI.DIALOG_OPTIONS);
    return; 
  }//end method onCancel
  
  DismissOnCancelListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class DismissOnCancelListener
