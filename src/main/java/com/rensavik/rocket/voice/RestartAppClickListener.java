/*
 * Restarts the app. It clears the configured flag and the STUN_INFO.txt file, resets the SIP
 * provider and finishes the root activity. It then schedules RootActivity to launch again one
 * second later through AlarmManager.
 */
package com.rensavik.rocket.voice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;

final class RestartAppClickListener
  implements DialogInterface.OnClickListener
{
  final RootActivity activity;
  
  RestartAppClickListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    Options.configured = false;
    this.activity.deleteFile("STUN_INFO.txt");
    SIPProvider.getInstance().reset();
    this.activity.finish();
    Intent mStartActivity = new Intent(this.activity, RootActivity.class);
    int mPendingIntentId = 123456;
    // FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code, so
    // repeated taps leave only the latest launch live.
    PendingIntent mPendingIntent = PendingIntent.getActivity(this.activity, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager mgr = (AlarmManager)this.activity.getSystemService("alarm");
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000L, mPendingIntent);
    Options.configured = false;
    SIPProvider.getInstance().reset();
  }
}
