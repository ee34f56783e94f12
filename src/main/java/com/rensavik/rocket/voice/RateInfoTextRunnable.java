/*
 * Carries a text and, when run, writes it into the rate screen's info TextView, which is looked up
 * only at run time.
 */
package com.rensavik.rocket.voice;

import android.widget.TextView;

final class RateInfoTextRunnable
  implements Runnable
{
  final RateActivity activity;
  final CharSequence text;
  
  RateInfoTextRunnable(RateActivity activity, CharSequence text)
  {
    this.activity = activity;
    this.text = text;
  }
  
  public final void run()
  {
    ((TextView)this.activity.findViewById(R.id.info)).setText(this.text);
  }
}
