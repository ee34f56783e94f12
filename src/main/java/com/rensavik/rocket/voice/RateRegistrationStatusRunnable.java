/*
 * Carries a drawable resource id and, when run, sets it as the background of the rate screen's
 * registration status ImageView. It can be posted to a handler for later execution.
 */
package com.rensavik.rocket.voice;

import android.widget.ImageView;

final class RateRegistrationStatusRunnable
  implements Runnable
{
  final RateActivity activity;
  final int backgroundResId;
  
  RateRegistrationStatusRunnable(RateActivity activity, int backgroundResId)
  {
    this.activity = activity;
    this.backgroundResId = backgroundResId;
  }
  
  public final void run()
  {
    ((ImageView)this.activity.findViewById(R.id.registration_status)).setBackgroundResource(this.backgroundResId);
  }
}
