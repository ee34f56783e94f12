/*
 * Retries PIN verification for a PinReceivedRunnable's activity while it stays activated, and
 * reports signup failure when activation is cleared or time runs out. Success is detected through
 * signupSucceeded, which the timer only reads.
 */
package com.rensavik.rocket.voice;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

final class PinReceivedTimer extends CountDownTimer
{
  PinReceivedTimer(PinReceivedRunnable parent)
  {
    // Runs for 20 s with a tick every 2 s, giving about ten verification requests.
    super(20000, 2000);
    this.parent = parent;
    return;
  }//end constructor
  
  @Override
  public final void onTick(long millisUntilFinished)
  {
    // If activated has been cleared, for example by a failure broadcast, the timer cancels itself.
    // It reports failure only when signup has not succeeded.
    if (!parent.smsActivity.activated)
    {
      parent.smsActivity.signupTimer.cancel();
      if (!parent.smsActivity.signupSucceeded)
      {
        Toast.makeText(parent.smsActivity, R.string.signup_failed, 
                       Toast.LENGTH_LONG)
             .show();
        parent.smsActivity.showMyDialog();
        parent.smsActivity.resetSignupState();
        parent.smsActivity.signupSucceeded = false;
      }//end if
    }//end if
    else
    { 
      parent.smsActivity.serviceAction("requesttype", "pinverification");
      Log.d("Signup", "Sending intent mesage to Service for pinverification");
    }//end else
    return;
  }//end method onTick
  
  @Override
  public final void onFinish()
  {
    // At timeout, failure is reported unless signupSucceeded became true while the timer ran.
    if(!parent.smsActivity.signupSucceeded)
    {
      Toast.makeText(parent.smsActivity, R.string.signup_failed, 
                     Toast.LENGTH_LONG)
           .show();
      parent.smsActivity.showMyDialog();
      parent.smsActivity.resetSignupState();
      parent.smsActivity.signupSucceeded = false;
    }//end if
    return;
  }//end method onFinish
  
  final PinReceivedRunnable parent;
}//end class PinReceivedTimer
