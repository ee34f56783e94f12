/*
 * Carries a drawable resource id. When run, it sets that drawable as the background of the
 * activity's registration status ImageView, which is looked up only at run time.
 */
package com.rensavik.rocket.voice;

import android.widget.ImageView;

final class AboutRegistrationStatusRunnable
  implements Runnable
{
  final AboutActivity activity;
  final int resId;
  
  AboutRegistrationStatusRunnable(AboutActivity activity, int resId)
  {
    this.activity = activity;
    this.resId = resId;
  }
  
  public final void run()
  {
    ((ImageView)this.activity.findViewById(R.id.registration_status)).setBackgroundResource(this.resId);
  }
}
