package com.rensavik.rocket.voice;

final class RootDeferredUpdateRunnable
  implements Runnable
{
  final RootActivity activity;
  
  RootDeferredUpdateRunnable(RootActivity paramRootActivity)
  {
    this.activity = paramRootActivity;
  }
  
  public final void run()
  {
    this.activity.checkForUpdate();
  }
}
