/*
 * Resends the signup request for a SignupSaveRunnable's activity until a signup reply arrives,
 * then ends signup with a dialog after 30 s.
 */
package com.rensavik.rocket.voice;

import android.os.CountDownTimer;

final class SignupActivityTimer extends CountDownTimer
{ 
  SignupActivityTimer(SignupSaveRunnable parent)
  {
    // 30 s at 3 s intervals gives about ten ticks.
    super(30000, 3000);
    this.parent = parent;
    return;
  }//end constructor
  
  @Override
  public final void onTick(long millisUntilFinished)
  {
    // Ticks after signupReceived is set do nothing, but onFinish still runs when time ends.
    if(!parent.activity.signupReceived)
    	parent.activity.serviceAction("requesttype", "signup");
    return;
  }//end method onTick
  
  @Override
  public final void onFinish()
  {
    parent.activity.resetSignupState();
    parent.activity.showMyDialog();
    return;
  }//end method onFinish
  
  final SignupSaveRunnable parent;
}//end class SignupActivityTimer
