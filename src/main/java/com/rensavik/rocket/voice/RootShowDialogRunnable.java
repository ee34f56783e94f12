package com.rensavik.rocket.voice;

final class RootShowDialogRunnable
  implements Runnable
{
  final RootActivity activity;
  
  RootShowDialogRunnable(RootActivity paramRootActivity)
  {
    this.activity = paramRootActivity;
  }
  
  public final void run()
  {
    this.activity.showDialog(12);
  }
}
