/*
 * Handles the Bluetooth headset profile proxy once it binds, and turns the call screen's Bluetooth
 * audio on or off based on how many headsets are connected. It keeps the proxy on the owning call
 * activity and reads the connected devices from it. It then releases the proxy, stores the count
 * and shows a toast. Finally it sends a start or stop Bluetooth GUI intent.
 */
package com.rensavik.rocket.voice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

final class BluetoothHeadsetConnectListener implements BluetoothProfile.ServiceListener
{
  @Override
  @SuppressLint("NewApi")
  public final void onServiceConnected(int profile, BluetoothProfile proxy)
  {
  	// Callbacks for other profiles are ignored, so the cast below only ever sees a headset proxy.
  	if (profile == BluetoothProfile.HEADSET) {
  		activity.bluetoothHeadset = (BluetoothHeadset) proxy;
  		Log.d("HeadsetDebug", "Enters");
  		List<BluetoothDevice> connectedDevices = activity.bluetoothHeadset.getConnectedDevices();
  		// The device list is read first because closeProfileProxy releases the proxy.
  		activity.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, activity.bluetoothHeadset);
  		Log.d("HeadsetDebug", "Connected headset count : " + connectedDevices.size());
  		activity.headsetCount = connectedDevices.size();
  		// Only exactly one headset starts Bluetooth. Zero or two or more take the else branch.
  		if (activity.headsetCount == 1) {
  			Toast.makeText(activity, R.string.bluetooth_on, 
  					       Toast.LENGTH_LONG).show();
  			activity.sendGuiIntent("from_call", "start_bluetooth");
  		} else {
  			Toast.makeText(activity, R.string.no_connected_device, 
  						   Toast.LENGTH_LONG).show();
  			activity.sendGuiIntent("from_call", "stop_bluetooth");
  			// Unchecking keeps the toggle matched to the stopped Bluetooth state.
  			activity.bluetoothButton.setChecked(false);
  		}//end else
	}//end if
  }//end method onServiceConnected
  
  @Override
  public final void onServiceDisconnected(int profile)
  {
    if(profile == BluetoothProfile.HEADSET)
    { activity.bluetoothHeadset = null; }
    return;
  }//end method onServiceDisconnected
  
  BluetoothHeadsetConnectListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class BluetoothHeadsetConnectListener
