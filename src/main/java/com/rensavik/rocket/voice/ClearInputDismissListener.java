/*
 * Dialog button handler that empties the signup input field, then dismisses the activity's managed
 * dialog registered under id 4 through dismissDialog.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class ClearInputDismissListener
  implements DialogInterface.OnClickListener
{
  final SignupActivity activity;
  
  ClearInputDismissListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.inputField.setText("");
    this.activity.dismissDialog(4);
  }
}
