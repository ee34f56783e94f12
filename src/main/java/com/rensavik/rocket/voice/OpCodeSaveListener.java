/*
 * Saves the operator code typed into the splash screen's dialog field, then lets the splash screen
 * continue its start-up.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.widget.EditText;

final class OpCodeSaveListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    String opCode = text.getText().toString();
    // commit writes synchronously before proceed runs, so the next step can read op_code. An empty
    // field stores an empty string.
    screen.preferences
          .edit()
          .putString("op_code", opCode)
          .commit();
    screen.proceed();
    return;
  }//end method onClick
  
  OpCodeSaveListener(SplashScreen parent, EditText text)
  {
    screen = parent;
    this.text = text;
    return;
  }//end constructor
  
  final SplashScreen screen;
  
  final EditText text;
}//end class OpCodeSaveListener
