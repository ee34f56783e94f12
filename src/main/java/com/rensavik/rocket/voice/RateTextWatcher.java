/*
 * Requests a rate lookup each time the dialed number changes, by sending a local broadcast.
 * RateBroadcastReceiver shows any rate_duration reply that comes back.
 */
package com.rensavik.rocket.voice;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;

final class RateTextWatcher
  implements TextWatcher
{
  final RateActivity activity;
  
  RateTextWatcher(RateActivity activity)
  {
    this.activity = activity;
  }
  
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // An empty field clears the rate at once and sends no request.
    if (s.length() == 0)
    {
      this.activity.rateView.setText("");
      return;
    }
    String destNum = s.toString();
    Intent intent = new Intent("com.rensavik.rocket.voiceguiintent");
    intent.putExtra("get_rate_duration", destNum);
    // One broadcast goes out per change, so typing five digits sends five requests, each carrying
    // the full text so far.
    LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
  }
  
  public final void afterTextChanged(Editable s) {}
}
