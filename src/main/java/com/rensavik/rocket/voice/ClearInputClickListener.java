/*
 * Dialog button handler that empties the signup activity's input field, whichever button index was
 * pressed; it does not dismiss any dialog itself.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ClearInputClickListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  ClearInputClickListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.inputField.setText("");
  }
}
