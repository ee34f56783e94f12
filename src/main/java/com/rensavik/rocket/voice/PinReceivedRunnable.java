/*
 * Starts PIN verification on the SMS signup activity. It marks the activity activated, shows
 * progress and starts a PinReceivedTimer that resends requests. It also sends the first request at
 * once.
 */
package com.rensavik.rocket.voice;

import android.util.Log;

final class PinReceivedRunnable implements Runnable
{
  @Override
  public final void run()
  {
    // activated must be true before the timer starts, or its first tick would treat verification
    // as failed.
    smsActivity.activated = true;
    Log.d("Signup", "OnActivateRunnable");
    smsActivity.showProgress(smsActivity.getString(R.string.singup_in_progress));
    smsActivity.signupTimer = new PinReceivedTimer(this).start();
    smsActivity.serviceAction("requesttype", "pinverification");
    return;
  }//end method run
  
  PinReceivedRunnable(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class PinReceivedRunnable
