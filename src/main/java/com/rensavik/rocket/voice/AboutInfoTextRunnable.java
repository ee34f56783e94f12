/*
 * Carries a text and, when run, writes it into the activity's info TextView. The view is looked up
 * at run time, not at construction.
 */
package com.rensavik.rocket.voice;

import android.widget.TextView;

final class AboutInfoTextRunnable
  implements Runnable
{
  final AboutActivity activity;
  final CharSequence text;
  
  AboutInfoTextRunnable(AboutActivity activity, CharSequence text)
  {
    this.activity = activity;
    this.text = text;
  }
  
  public final void run()
  {
    ((TextView)this.activity.findViewById(R.id.info)).setText(this.text);
  }
}
