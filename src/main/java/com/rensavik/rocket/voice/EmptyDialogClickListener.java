/*
 * Handles a dialog button click by doing nothing. The button then only triggers the alert dialog's
 * own automatic dismissal, with no signup action.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    return;
  }//end method onClick
  
  EmptyDialogClickListener(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class EmptyDialogClickListener
