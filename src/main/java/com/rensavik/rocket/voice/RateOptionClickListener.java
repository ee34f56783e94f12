/*
 * Puts the chosen entry into the number field with every non-digit removed, so +44 (20) becomes
 * 4420. The which index selects the entry from numberChoices.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

final class RateOptionClickListener
  implements DialogInterface.OnClickListener
{
  final RateActivity activity;
  
  RateOptionClickListener(RateActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.numberInput.setText(this.activity.numberChoices.get(which).replaceAll("\\D", ""));
  }
}
