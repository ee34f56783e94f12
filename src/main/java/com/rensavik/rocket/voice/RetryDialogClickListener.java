/*
 * Closes the given dialog and restarts activation when a view inside it is clicked.
 */
package com.rensavik.rocket.voice;

import android.app.Dialog;
import android.view.View;

final class RetryDialogClickListener implements android.view.View.OnClickListener
{
  @Override
  public final void onClick(View v)
  {
    dialog.dismiss();
    smsActivity.retryActivation();
    return;
  }//end method onClick
  
  RetryDialogClickListener(SignupActivityWithSMS parent, Dialog dialog)
  {
    smsActivity = parent;
    this.dialog = dialog;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
  
  /**
   * Kept so the click can dismiss this dialog before the retry starts.
   */
  final Dialog dialog;
}//end class RetryDialogClickListener
