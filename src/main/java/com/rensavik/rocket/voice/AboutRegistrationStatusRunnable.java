package com.rensavik.rocket.voice;

import android.widget.ImageView;

final class AboutRegistrationStatusRunnable
  implements Runnable
{
  final AboutActivity activity;
  final int resId;
  
  AboutRegistrationStatusRunnable(AboutActivity paramAboutActivity, int paramInt)
  {
    this.activity = paramAboutActivity;
    this.resId = paramInt;
  }
  
  public final void run()
  {
    ((ImageView)this.activity.findViewById(R.id.registration_status)).setBackgroundResource(this.resId);
  }
}
