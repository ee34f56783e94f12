package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ShowDialog13Listener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Same as ShowDialog14Listener but targets id 13; the current id still comes first.
    gui.showGuiDialog(gui.currentDialogId(), 13);
    return;
  }//end method onClick
  
  ShowDialog13Listener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class ShowDialog13Listener
