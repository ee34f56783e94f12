/*
 * Stores the phone number as username and phone, shows progress and starts an SmsSignupTimer. No
 * request is sent here, because the timer's first tick sends it.
 */
package com.rensavik.rocket.voice;

import android.util.Log;

final class SignupRequestRunnable implements Runnable
{
  @Override
  public final void run()
  {
    Log.d("Signup","Sending signup request to server.. with number: " + smsActivity.phoneNumber);
    // The regex removes every non-digit, so "+1 (555) 010" is stored as "1555010".
    smsActivity.prefs
      .edit()
      .putString("username", smsActivity.phoneNumber.replaceAll("\\D", ""))
      .putString("phone", smsActivity.phoneNumber.replaceAll("\\D", ""))
      .commit();
    smsActivity.showProgress("Sending Signup request");
    smsActivity.signupTimer = new SmsSignupTimer(this).start();
    return;
  }//end method run
  
  SignupRequestRunnable(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class SignupRequestRunnable
