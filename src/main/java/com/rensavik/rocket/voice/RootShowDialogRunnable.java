package com.rensavik.rocket.voice;

final class RootShowDialogRunnable
  implements Runnable
{
  final RootActivity activity;
  
  private RootShowDialogRunnable(RootActivity paramRootActivity)
  {
    this.activity = paramRootActivity;
  }
  
  RootShowDialogRunnable(RootActivity paramRootActivity, byte paramByte)
  {
    this(paramRootActivity);
  }
  
  public final void run()
  {
    this.activity.showDialog(12);
  }
}
