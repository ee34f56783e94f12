/*
 * When a broadcast arrives, opens RootActivity as a fresh launcher task, but only if the stored
 * autostart choice equals the yes radio id.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStart extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent)
	{
		int value = R.id.auto_start_yes;
        try
        {
        	// A missing key gives the no id. A stored value that is not an int throws, so value
        	// keeps the yes id.
        	value = context.getSharedPreferences("MobileDialer", 0).getInt("autostart", R.id.auto_start_no);
        }
        catch (ClassCastException ex)
        {
        	
        }
		
		if (R.id.auto_start_yes == value)
        {
			Intent i = new Intent(context, RootActivity.class);
			i.setAction(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(i);
        }
	}
}
