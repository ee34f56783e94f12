/*
 * Reacts to the headset profile proxy binding when the Bluetooth toggle has been checked. It
 * stores the proxy, counts the connected headsets and then releases the proxy. With exactly one
 * headset it announces Bluetooth and sends a start intent. Otherwise it lets the activity handle
 * the missing headset and opens the system Bluetooth settings so the user can pair one.
 */
package com.rensavik.rocket.voice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

final class BluetoothHeadsetListener implements BluetoothProfile.ServiceListener
{
  @Override
  public final void onServiceConnected(int profile, BluetoothProfile proxy)
  {
  	if (profile == BluetoothProfile.HEADSET) {
	  	activity.bluetoothHeadset = (BluetoothHeadset) proxy;
	  	Log.d("HeadsetDebug", "Enters in is checked");	
	  	List<BluetoothDevice> connectedDevices = activity.bluetoothHeadset.getConnectedDevices();
	  	// The count is taken from the list before closeProfileProxy releases the proxy it came
	  	// from.
	  	activity.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, activity.bluetoothHeadset);
	  	Log.d("HeadsetDebug", "Connected headset count : " + connectedDevices.size());
	  	activity.headsetCount = connectedDevices.size();
	  	Log.d("HeadsetDebug", "Connected headset count var: " + activity.headsetCount);
	  	// Any count other than one, including zero or several, counts as no usable headset.
	  	if (activity.headsetCount == 1) {
	      Toast.makeText(activity, activity.getString(R.string.bluetooth_on), 
		              	 Toast.LENGTH_SHORT).show();
	  		activity.sendGuiIntent("from_call", "start_bluetooth");
	  	} else {
	  		activity.onNoHeadsetConnected();
	  		// The intent has only an action and no target class, so the system resolves it to the
	  		// Bluetooth settings screen.
	  		Intent bluetoothIntent = new Intent();
	      bluetoothIntent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
	      activity.startActivity(bluetoothIntent);
	  	}//end else
	}//end if
  }//end method onServiceConnected
  
  @Override
  public final void onServiceDisconnected(int profile)
  {
  	if (profile == BluetoothProfile.HEADSET) {
  	  activity.bluetoothHeadset = null;
  	}
    return;
  }//end method onServiceDisconnected
  
  BluetoothHeadsetListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class BluetoothHeadsetListener
