/*
 * Drives signup from two broadcast sources: incoming SMS and the signup status intent. An SMS from
 * the expected sender is taken as the PIN, saved under TEMP_PIN, and activation is posted. Status
 * intents report success, SMS acknowledgement, PIN arrival or failure, and update the activity's
 * flags and UI.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.widget.Toast;

final class SignupBroadcastReceiver
  extends BroadcastReceiver
{
  final SignupActivity activity;
  
  SignupBroadcastReceiver(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
    {
      Bundle bundle = intent.getExtras();
      if (bundle != null)
      {
        // Only the first PDU is decoded, so a message split into several parts yields just its
        // first part.
        SmsMessage message = SmsMessage.createFromPdu((byte[])((Object[])bundle.get("pdus"))[0]);
        String str = message.getMessageBody();
        String address = message.getOriginatingAddress();
        // The sender is compared case-insensitively with the signup_sms_token string resource; SMS
        // from other senders are ignored.
        if (address.equalsIgnoreCase(this.activity.getString(R.string.signup_sms_token)))
        {
          Toast.makeText(this.activity, address + ":" + str, Toast.LENGTH_LONG).show();
          this.activity.preferences.edit().putString("TEMP_PIN", str).commit();
          // Activation is posted to a Handler, so it runs after this receiver returns, while the
          // timer stops at once.
          new Handler().post(new SignupActivateRunnable(this.activity));
          this.activity.stopTimer();
        }
      }
    }
    else if (intent.getAction() == "com.revesoft.itelmobiledialer.signupintent")
    {
      Bundle bundle = intent.getExtras();
      if (bundle != null)
      {
        String requestType = bundle.getString("requesttype");
        if (requestType.equalsIgnoreCase("success"))
        {
          this.activity.stopTimer();
          this.activity.closeProgress();
          Toast.makeText(this.activity, R.string.signup_success, Toast.LENGTH_LONG).show();
          // signedUp is set before onSignupSuccess and finish run, so both see the completed
          // state.
          this.activity.signedUp = true;
          this.activity.onSignupSuccess();
          this.activity.finish();
        }
        else if (requestType.equalsIgnoreCase("sms_ack"))
        {
          this.activity.noteSmsAck();
        }
        else if (requestType.equalsIgnoreCase("pin_received"))
        {
          new Handler().post(new SignupActivateRunnable(this.activity));
          this.activity.stopTimer();
        }
        else if (requestType.equalsIgnoreCase("failed"))
        {
          // Failure only clears the two flags; the timer and progress are left as they are.
          this.activity.activated = false;
          this.activity.signedUp = false;
        }
      }
    }
  }
}
