/*
 * Runs the root activity's update check when executed, so it can be posted for later.
 */
package com.rensavik.rocket.voice;

final class RootDeferredUpdateRunnable
  implements Runnable
{
  final RootActivity activity;
  
  RootDeferredUpdateRunnable(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    this.activity.checkForUpdate();
  }
}
