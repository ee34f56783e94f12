/*
 * Updates the call screen from broadcasts sent during a call. An intent with a display duration
 * only refreshes the timer text. Otherwise a display status sets the status text and, for the
 * connected or progressing states, adjusts layouts and reapplies the speaker setting. With neither
 * extra, a call finish or stop dialogue extra hides the quality bar.
 */
package com.rensavik.rocket.voice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.revesoft.itelmobiledialer.media.MediaStateHelper;

final class CallStatusReceiver extends BroadcastReceiver
{
  @Override
  public final void onReceive(Context ctx, Intent intent)
  {
    String status, displayDuration;
   //get display duration
    displayDuration = intent.getStringExtra("display_duration");
    // A duration broadcast returns early, so any status extras in the same intent are not read.
    if(displayDuration != null)//service has broadcast duration
    {
      // Repeated broadcasts with an unchanged value are skipped, so dtmfCount counts only real
      // timer changes.
      if(!displayDuration.equals(activity.timerText.getText().toString()))
      //the actual timer value has changed
      {
        activity.timerText.setText(displayDuration);
        // The pad status is saved when the counter equals 5. Because the counter only rises here,
        // that happens on one change, for example the sixth if it starts at 0.
        if(activity.dtmfCount == 5)
        {
          activity.savePrefDtmfPadStatusSend();
          activity.savePrefDtmfPadStatus();
        }//end if
        ++activity.dtmfCount;              		 
      }//end if
      return;
    }//end if
    else
    { 
    //get the display status
    status = intent.getStringExtra("display_status");
     if(status != null)
     {
       activity.statusText.setText(status);
       // Connected is matched ignoring case, but call_end is matched exactly.
       if(status.equalsIgnoreCase(activity.getString(R.string.connected)))
	       activity.showOutgoingLayout();
       else if(status.equals(activity.getString(R.string.call_end)))
         activity.hideQualityBar();
       if(status.equalsIgnoreCase(activity.getString(R.string.connected)))
       {
         MediaStateHelper.onCallConnected();
         activity.qualityBar.setVisibility(RelativeLayout.VISIBLE);
         // speakerOn is reapplied so the chosen route holds once audio starts or progresses.
         activity.soundSwitch(CallFrameGUIActivity.speakerOn);
       }//end if
       if(status.equalsIgnoreCase(activity.getString(R.string.call_progressing)))
         activity.soundSwitch(CallFrameGUIActivity.speakerOn);
     }//end if
     else
     {
      // Only the presence of these extras matters; their values are never read.
      String dummy = intent.getStringExtra("call_finish");
      if(dummy != null)
        activity.hideQualityBar();
      dummy = intent.getStringExtra("stop_dialogue");
      if(dummy != null)
        activity.hideQualityBar();
     }//end else
    }//end else
    return;
  }//end method onReceive
  
  CallStatusReceiver(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }
  
  final CallFrameGUIActivity activity;
}//end class CallStatusReceiver
