/*
 * Shows the root activity's managed network dialog when run, so it can be posted to a handler.
 */
package com.rensavik.rocket.voice;

final class RootShowDialogRunnable
  implements Runnable
{
  final RootActivity activity;
  
  RootShowDialogRunnable(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    this.activity.showDialog(RootActivity.DIALOG_NETWORK);
  }
}
