/*
 * When the dialog is cancelled, it dismisses the dialog and restarts activation, so backing out
 * counts as a retry.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RetryDialogCancelListener implements DialogInterface.OnCancelListener
{
   @Override
   public final void onCancel(DialogInterface dialog)
   {
	  dialog.dismiss();
	  smsActivity.retryActivation();
	  return;
	}//end method onCancel
   
   RetryDialogCancelListener(SignupActivityWithSMS parent)
   {
	  smsActivity = parent;
	  return;  
   }
   
   final SignupActivityWithSMS smsActivity;
}
