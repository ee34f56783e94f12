/*
 * Dispatches control broadcasts to the root activity by extra key. Keys are tested in a fixed
 * order, and only the first one present is handled. For example, an intent carrying both exit and
 * check_for_update only exits.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class RootCommandReceiver
  extends BroadcastReceiver
{
  final RootActivity activity;
  
  RootCommandReceiver(RootActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onReceive(Context context, Intent intent)
  {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      if (extras.containsKey("operator_name"))
      {
        // The static flag lets the operator name apply once. The first matching broadcast clears
        // the flag, and later ones are ignored until it is set again.
        if (RootActivity.awaitingOperatorName)
        {
          RootActivity.awaitingOperatorName = false;
          this.activity.operatorName = intent.getExtras().getString("operator_name");
          this.activity.handleOperatorName();
        }
      }
      else if (extras.containsKey("get_operator"))
      {
        this.activity.askForOperator();
      }
      else if (extras.containsKey("newtork_unavialble"))
      {
        this.activity.showNetworkDialog();
      }
      else if (extras.containsKey("exit"))
      {
        this.activity.exitApp();
      }
      else if (extras.containsKey("show_tab_notification"))
      {
        this.activity.showTabNotification();
      }
      else if (extras.containsKey("check_for_update"))
      {
        this.activity.showUpdateDialog();
        return;
      }
    }
  }
}
