/*
 * Tells the phone book container that its tab was reselected, but only when it is the root
 * activity's current activity. Otherwise it does nothing.
 */
package com.rensavik.rocket.voice;

import com.revesoft.itelmobiledialer.phonebook.PhoneBookContainerActivity;

final class RootPhoneBookRefreshRunnable
  implements Runnable
{
  final RootTabTouchListener listener;
  
  RootPhoneBookRefreshRunnable(RootTabTouchListener listener)
  {
    this.listener = listener;
  }
  
  public final void run()
  {
    if ((this.listener.activity.getCurrentActivity() instanceof PhoneBookContainerActivity)) {
      ((PhoneBookContainerActivity)this.listener.activity.getCurrentActivity()).onTabReselected();
    }
  }
}
