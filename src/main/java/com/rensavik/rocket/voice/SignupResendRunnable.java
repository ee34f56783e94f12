/*
 * Asks the signup activity to resend the PIN, reaching it through the listener that created this
 * runnable.
 */
package com.rensavik.rocket.voice;

final class SignupResendRunnable
  implements Runnable
{
  final SignupResendListener listener;
  
  SignupResendRunnable(SignupResendListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    this.listener.activity.resendPin();
  }
}
