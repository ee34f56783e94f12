/*
 * Asks the SMS signup activity's service for a voice call when a button of the option dialog is
 * clicked. Each button index sends the same request.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class VoiceCallOptionListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    smsActivity.serviceAction("requesttype", "voicecall");
    return;
  }//end method onClick
  
  VoiceCallOptionListener(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }
  
  final SignupActivityWithSMS smsActivity;
}//end class VoiceCallOptionListener
