/*
 * Opens RootActivity from the splash screen without a transition animation, then finishes the
 * splash screen so back does not return to it.
 */
package com.rensavik.rocket.voice;

import android.content.Intent;

final class StartRootActivityRunnable implements Runnable
{
  @Override
  public final void run()
  {
    Intent intent= new Intent(splashScreen, RootActivity.class);
    // setFlags replaces any flags already on the intent with this single flag.
    intent.setFlags((Intent.FLAG_ACTIVITY_NO_ANIMATION));
    splashScreen.startActivity(intent);
    splashScreen.finish();
    return;
  }//end method run
  
  StartRootActivityRunnable(SplashScreen parent) { splashScreen = parent; }
  
  final SplashScreen splashScreen;
}//end class StartRootActivityRunnable
