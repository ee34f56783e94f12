package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RootCancelDismissListener
  implements DialogInterface.OnCancelListener
{
  final RootActivity activity;
  
  RootCancelDismissListener(RootActivity paramRootActivity)
  {
    this.activity = paramRootActivity;
  }
  
  public final void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
    this.activity.exitApp();
  }
}
