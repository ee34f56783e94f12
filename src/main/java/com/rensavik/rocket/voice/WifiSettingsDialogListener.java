/*
 * Opens the system Wi-Fi settings from the dialer's dialog, then tells the dialer to wait for an
 * IP address.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class WifiSettingsDialogListener implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    gui.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    // startActivity returns at once, so waiting starts while the settings screen is open.
    gui.waitForIP();
    return;
  }//end method onClick
  
  WifiSettingsDialogListener(ITelMobileDialerGUI parent)
  {
    gui = parent;
    return;
  }//end constructor
  
  final ITelMobileDialerGUI gui;
}//end class WifiSettingsDialogListener
