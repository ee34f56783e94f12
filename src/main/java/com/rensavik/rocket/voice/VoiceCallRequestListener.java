/*
 * Dialog button handler that sends requesttype voicecall through the signup activity's
 * serviceAction, whichever button index was pressed.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class VoiceCallRequestListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  VoiceCallRequestListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.serviceAction("requesttype", "voicecall");
  }
}
