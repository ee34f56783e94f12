/*
 * Persists a switch change to shared preferences.
 */
package com.rensavik.rocket.voice;

import android.widget.CompoundButton;

final class AutoUpdateToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RootActivity activity;
  
  AutoUpdateToggleListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Stores the inverse of the checked state under check_update_automatically, so a checked
    // switch saves false; commit writes it synchronously.
    this.activity.preferences.edit().putBoolean("check_update_automatically", !isChecked).commit();
  }
}
