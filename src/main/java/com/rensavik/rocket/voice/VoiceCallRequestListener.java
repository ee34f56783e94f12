package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class VoiceCallRequestListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  VoiceCallRequestListener(SignupActivity paramSignupActivity)
  {
    this.activity = paramSignupActivity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.serviceAction("requesttype", "voicecall");
  }
}
