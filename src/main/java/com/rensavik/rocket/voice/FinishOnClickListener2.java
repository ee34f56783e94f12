package com.rensavik.rocket.voice;

import android.content.DialogInterface;

/**
 * Any button wired to this listener finishes the activity; the button pressed is ignored.
 */
final class FinishOnClickListener2 implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    gui.finish();
    return;
  }//end method onClick
  
  FinishOnClickListener2(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class FinishOnClickListener2
