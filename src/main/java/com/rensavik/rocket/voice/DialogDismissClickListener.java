/*
 * View click handler that dismisses the AlertDialog given at construction. The activity reference
 * is kept, but the click never uses it.
 */
package com.rensavik.rocket.voice;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener
  implements View.OnClickListener
{
  final RootActivity activity;
  final AlertDialog dialog;
  
  DialogDismissClickListener(RootActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
