package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ShowOpCodeDialogListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Same as ShowOptionsDialogListener but targets the operator-code dialog; the current id still
    // comes first.
    gui.showGuiDialog(gui.currentDialogId(), ITelMobileDialerGUI.DIALOG_OP_CODE);
    return;
  }//end method onClick
  
  ShowOpCodeDialogListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class ShowOpCodeDialogListener
