/*
 * Keeps the local voice gain from the seek bar in step in the call activity and the SIP provider,
 * and restarts a countdown tied to the bar on every change.
 */
package com.rensavik.rocket.voice;

import android.widget.SeekBar;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;

final class OriginalVoiceGainListener implements SeekBar.OnSeekBarChangeListener
{
  @Override
  public final void onProgressChanged(SeekBar bar, int progress, 
                                      boolean fromUser)
  {
    // Progress starts at 0, so adding 1 keeps the gain at 1 or above. Progress 0 gives 1, and
    // progress 9 gives 10.
    activity.originalVoiceGain = progress + 1;
    SIPProvider.getInstance().orgVoiceGain = progress + 1;
    // The old countdown is cancelled before a new one starts, so quick drags leave only one
    // running.
    activity.cancelCDTimer(bar);
    activity.startCDTimer(bar, (progress + 1));
	return;
  }//end method onProgressChanged
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {return;}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {return;}
  
  OriginalVoiceGainListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class OriginalVoiceGainListener
