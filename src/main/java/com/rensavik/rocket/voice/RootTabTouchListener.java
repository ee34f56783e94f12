/*
 * Watches touches on the tab bar to detect a repeated tap on tab 1.
 */
package com.rensavik.rocket.voice;

import android.view.MotionEvent;
import android.view.View;

final class RootTabTouchListener
  implements View.OnTouchListener
{
  final RootActivity activity;
  
  RootTabTouchListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    // lastTabIndex is read before it is updated below. A release while tab 1 was already current
    // therefore posts a phone book refresh.
    if ((action == MotionEvent.ACTION_UP) && (this.activity.lastTabIndex == 1)) {
      this.activity.handler.post(new RootPhoneBookRefreshRunnable(this));
    }
    this.activity.lastTabIndex = this.activity.tabHost.getCurrentTab();
    // Returning false leaves the touch for the tab widget to handle as usual.
    return false;
  }
}
