/*
 * Finishes the call screen activity when run, usually after being posted to a handler.
 */
package com.rensavik.rocket.voice;

final class FinishActivityRunnable implements Runnable
{
  @Override
  public final void run()
  {
    activity.finish();
    return;
  }//end method run
  
  FinishActivityRunnable(CallFrameGUIActivity parent)
  { activity = parent; }
  
  final CallFrameGUIActivity activity;
}//end class FinishActivityRunnable
