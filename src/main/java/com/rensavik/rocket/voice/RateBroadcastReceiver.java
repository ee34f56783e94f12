/*
 * Receives broadcasts for the rate screen. A rate_duration extra updates the rate text, and
 * balance or registration extras are passed on to the activity.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RateBroadcastReceiver
  extends BroadcastReceiver
{
  final RateActivity activity;
  
  RateBroadcastReceiver(RateActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction() == "com.revesoft.dialer.dialpad_intent_filter")
    {
      String strRate = intent.getStringExtra("rate_duration");
      if (strRate != null)
      {
        // The undefined marker from the sender is replaced with readable text.
        if (strRate.equalsIgnoreCase("undefined")) {
          strRate = "Rate Not Available";
        }
        // A rate that arrives after the number field was emptied is dropped. The view then stays
        // blank, as RateTextWatcher left it.
        if (this.activity.numberInput.getText().length() > 0) {
          this.activity.rateView.setText(strRate);
        }
      }
    }
    Bundle extras = intent.getExtras();
    if (extras != null)
    {
      // If both keys are present, only the balance is handled and the registration branch is
      // skipped.
      if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_balance"))
      {
        this.activity.updateBalance(extras.getString("com.revesoft.itelmobiledialer.message.update_balance"));
      }
      else if (extras.containsKey("com.revesoft.itelmobiledialer.message.update_registration_image"))
      {
        this.activity.updateRegistrationImage(extras.getBoolean("com.revesoft.itelmobiledialer.message.update_registration_image"));
        return;
      }
    }
  }
}
