/*
 * Saves the phone number as digits-only username and phone, then shows signup progress and starts
 * a SignupActivityTimer that sends signup requests.
 */
package com.rensavik.rocket.voice;

final class SignupSaveRunnable implements Runnable
{
  @Override
  public final void run()
  {
   // The regex removes all non-digit characters, so formatting such as spaces or a plus sign is
   // not stored.
   activity.preferences.edit().putString("username", activity.phoneNumber.replaceAll("\\D", ""))				
    .putString("phone", activity.phoneNumber.replaceAll("\\D", ""))
    .commit();
   activity.showSignupProgress();
   activity.activateTimer = new SignupActivityTimer(this).start();
   return;
  }//end method run
  
  SignupSaveRunnable(SignupActivity parent) { activity = parent; }
  
  final SignupActivity activity;
}//end class SignupSaveRunnable
