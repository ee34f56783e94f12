/*
 * Opens the system Wi-Fi settings screen, then tells the root activity to continue once the user
 * comes back from it.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsClickListener
  implements DialogInterface.OnClickListener
{
  final RootActivity activity;
  
  WifiSettingsClickListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    this.activity.proceedWhenBack();
  }
}
