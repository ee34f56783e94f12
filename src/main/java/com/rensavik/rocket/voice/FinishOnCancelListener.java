/*
 * When the dialog is cancelled, for example with the back key, this finishes the root activity.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class FinishOnCancelListener
  implements DialogInterface.OnCancelListener
{
  final RootActivity activity;
  
  FinishOnCancelListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
