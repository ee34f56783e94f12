/*
 * Dialog button handler that posts SignupResendRunnable to a new Handler, so the PIN is resent
 * after the click handling returns.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.os.Handler;

final class SignupResendListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  SignupResendListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    new Handler().post(new SignupResendRunnable(this));
  }
}
