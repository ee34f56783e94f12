/*
 * Resends the SMS signup request every 3 s while no acknowledgement has arrived. After 30 s it
 * shows the dialog and resets signup state.
 */
package com.rensavik.rocket.voice;

import android.os.CountDownTimer;
import android.util.Log;

final class SmsSignupTimer extends CountDownTimer
{
  SmsSignupTimer(SignupRequestRunnable parent)
  {
    // 30 s at 3 s ticks gives about ten requests.
    super(30000, 3000);
    this.parent = parent;
    return;
  }//end constructor
  
  @Override
  public final void onTick(long millisUntilFinished)
  {
    // Once acknowledged is true, ticks stop sending but the timer keeps running.
    if (!parent.smsActivity.acknowledged)
    {
      parent.smsActivity.serviceAction("requesttype", "signup");
      Log.d("Signup", "Sending intent mesage to Service for signup");
    }//end if
    return;
  }//end method onTick
  
  @Override
  public final void onFinish()
  {
    // onFinish does not check acknowledged, so the dialog and reset happen on every timeout.
    parent.smsActivity.showMyDialog();
    parent.smsActivity.resetSignupState();
    return;
  }//end method onFinish
  
  final SignupRequestRunnable parent;
}//end class SmsSignupTimer
