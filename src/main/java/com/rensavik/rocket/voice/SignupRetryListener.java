/*
 * Dialog button handler that posts SignupSaveRunnable for the signup activity to a new Handler, so
 * it runs after the click returns.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.os.Handler;

final class SignupRetryListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  SignupRetryListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    new Handler().post(new SignupSaveRunnable(this.activity));
  }
}
