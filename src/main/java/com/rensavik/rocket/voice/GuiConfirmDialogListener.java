/*
 * Asks the dialer activity to retry its connection when a button of the confirm dialog is clicked.
 * The button index is ignored, so any button retries.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class GuiConfirmDialogListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    gui.retryConnection();
    return;
  }//end method onClick
  
  GuiConfirmDialogListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class GuiConfirmDialogListener
