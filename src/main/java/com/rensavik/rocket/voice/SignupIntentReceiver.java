package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Handles signup results broadcast by the service; the requesttype extra is compared without
 * regard to case.
 */
final class SignupIntentReceiver extends BroadcastReceiver
{
  @Override
  public final void onReceive(Context ctx, Intent intent)
  {
    String request;
    Bundle data;                
   // Extract data from incoming intent, 
   // update accordingly the UI and the state
    if ("com.revesoft.itelmobiledialer.signupintent".equals(intent.getAction()))
     {
       // Intents without extras are skipped, and a requesttype matching none of the four values
       // changes nothing.
       if ((data= intent.getExtras()) != null)
        {
          request =data.getString("requesttype");
          if (request.equalsIgnoreCase("success"))
           {
              // State is reset, then saved with signupSucceeded true and activated false, before
              // the activity finishes.
              smsActivity.resetSignupState();
              Toast.makeText(smsActivity, R.string.signup_success, Toast.LENGTH_LONG)
                 .show();
              smsActivity.signupSucceeded = true;
              smsActivity.activated = false;
              smsActivity.saveSignupState();
              smsActivity.finish();
           }//end if
          else if (request.equalsIgnoreCase("sms_ack"))
          {
            smsActivity.handleSmsAck();
          }//end else if
          else if (request.equalsIgnoreCase("pin_received"))
          {
            // Posted, so PinReceivedRunnable runs after resetSignupState below, not before it.
            smsActivity.handler.post(new PinReceivedRunnable(smsActivity));
            smsActivity.resetSignupState();
          }//end else if
          else if (request.equalsIgnoreCase("failed"))
          {
            // Clearing activated makes a running PinReceivedTimer stop on its next tick and report
            // failure.
            smsActivity.activated = false;
            smsActivity.signupSucceeded = false;
          }//end else if
 
        }//end if
     }//end if
  }//end method onReceive
  
  SignupIntentReceiver(SignupActivityWithSMS parent)
  {
    smsActivity = parent;
    return;
  }//end constructor
  
  final SignupActivityWithSMS smsActivity;
}//end class SignupIntentReceiver
