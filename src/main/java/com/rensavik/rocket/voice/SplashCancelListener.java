/*
 * Finishes the splash screen when its dialog is cancelled, for example by back, so cancelling
 * exits instead of continuing start-up.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class SplashCancelListener implements DialogInterface.OnCancelListener
{
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    splashScreen.finish();
    return;
  }//end method onCancel
  
  SplashCancelListener(SplashScreen parent)
  {
    splashScreen = parent;
    return;
  }//end constructor
  
  final SplashScreen splashScreen;
}//end class SplashCancelListener
