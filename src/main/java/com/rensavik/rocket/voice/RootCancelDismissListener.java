/*
 * On cancel, dismisses the dialog before asking the root activity to exit the app.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RootCancelDismissListener
  implements DialogInterface.OnCancelListener
{
  final RootActivity activity;
  
  RootCancelDismissListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
    this.activity.exitApp();
  }
}
