package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ClearInputDismissListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  ClearInputDismissListener(SignupActivity paramSignupActivity)
  {
    this.activity = paramSignupActivity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.inputField.setText("");
    this.activity.dismissDialog(4);
  }
}
