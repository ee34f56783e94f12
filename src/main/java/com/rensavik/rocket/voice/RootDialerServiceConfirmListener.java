/*
 * Records the user's confirmation in the dialer service's static flag, then continues startup. The
 * flag is set first, so proceed already sees it.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;

import com.revesoft.itelmobiledialer.service.DialerService;

final class RootDialerServiceConfirmListener
  implements DialogInterface.OnClickListener
{
  final RootActivity activity;
  
  RootDialerServiceConfirmListener(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    DialerService.userConfirmed = true;
    this.activity.proceed();
  }
}
