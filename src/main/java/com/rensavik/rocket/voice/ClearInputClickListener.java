package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ClearInputClickListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  ClearInputClickListener(SignupActivity paramSignupActivity)
  {
    this.activity = paramSignupActivity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.inputField.setText("");
  }
}
