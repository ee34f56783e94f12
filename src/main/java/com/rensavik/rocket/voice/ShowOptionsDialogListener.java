package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ShowOptionsDialogListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Hands showGuiDialog the currently shown id first and the Options dialog's id second.
    gui.showGuiDialog(gui.currentDialogId(), ITelMobileDialerGUI.DIALOG_OPTIONS);
    return;
  }//end method onClick
  
  ShowOptionsDialogListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class ShowOptionsDialogListener
