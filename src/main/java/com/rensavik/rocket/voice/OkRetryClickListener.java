/*
 * Restarts activation on the SMS signup activity when a button of the result dialog is clicked.
 * Every button index leads to the same retry.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class OkRetryClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    smsActivity.retryActivation();
    return;
  }//end method onClick
  
  OkRetryClickListener(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class OkRetryClickListener
