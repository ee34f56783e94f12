/*
 * Posts a SignupRequestRunnable to the SMS signup activity's handler when a dialog button is
 * clicked. The signup request then runs on the handler's thread after the click returns.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class PostSignupClickListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    smsActivity.handler.post(new SignupRequestRunnable(smsActivity));
    return;
  }//end method onClick
  
  PostSignupClickListener(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class PostSignupClickListener
