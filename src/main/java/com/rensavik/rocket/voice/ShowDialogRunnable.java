/*
 * Shows the splash screen's managed dialog with id 100 when run.
 */
package com.rensavik.rocket.voice;

final class ShowDialogRunnable implements Runnable
{
  @Override
  public final void run()
  { splashScreen.showDialog(100); return; }

  ShowDialogRunnable(SplashScreen parent) { splashScreen = parent; }
  
  final SplashScreen splashScreen;
}//end class ShowDialogRunnable
