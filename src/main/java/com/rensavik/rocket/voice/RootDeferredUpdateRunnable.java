package com.rensavik.rocket.voice;

final class RootDeferredUpdateRunnable
  implements Runnable
{
  final RootActivity activity;
  
  private RootDeferredUpdateRunnable(RootActivity paramRootActivity)
  {
    this.activity = paramRootActivity;
  }
  
  RootDeferredUpdateRunnable(RootActivity paramRootActivity, byte paramByte)
  {
    this(paramRootActivity);
  }
  
  public final void run()
  {
    this.activity.checkForUpdate();
  }
}
