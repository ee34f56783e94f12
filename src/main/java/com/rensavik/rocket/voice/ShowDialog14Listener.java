package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ShowDialog14Listener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Hands showGuiDialog the currently shown id first and the target id 14 second.
    gui.showGuiDialog(gui.currentDialogId(), 14);
    return;
  }//end method onClick
  
  ShowDialog14Listener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class ShowDialog14Listener
