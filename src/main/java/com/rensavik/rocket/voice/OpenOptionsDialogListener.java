package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenOptionsDialogListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The request code lets onActivityResult tell the Options result apart from other results.
    gui.startActivityForResult(new Intent(gui, Options.class),
                                  ITelMobileDialerGUI.REQUEST_OPTIONS);
    return; 
  }//end method onClick
  
  OpenOptionsDialogListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class OpenOptionsDialogListener
