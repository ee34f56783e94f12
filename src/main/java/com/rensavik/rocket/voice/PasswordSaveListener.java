/*
 * Saves the password field's text to preferences, then reports RESULT_OK and finishes. The caller
 * learns of the change only after commit has written it.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.content.DialogInterface;

final class PasswordSaveListener
  implements DialogInterface.OnClickListener
{
  final SettingsChangeActivity activity;
  
  PasswordSaveListener(SettingsChangeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.preferences.edit().putString("password", this.activity.passwordInput.getText().toString()).commit();
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
