/*
 * Dialog button handler that starts the signup flow on the signup activity, whichever button index
 * was pressed.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class SignupActionListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  SignupActionListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startSignup();
  }
}
