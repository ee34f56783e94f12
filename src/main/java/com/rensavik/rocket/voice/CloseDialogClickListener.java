/*
 * Closes the managed dialog with id 4 on the SMS signup activity when a dialog button is clicked.
 * dismissDialog throws if no dialog with that id was shown.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class CloseDialogClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    smsActivity.dismissDialog(4);
    return;
  }//end method onClick
  
  CloseDialogClickListener(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class CloseDialogClickListener
