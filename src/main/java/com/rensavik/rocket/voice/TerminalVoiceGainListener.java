/*
 * Keeps the remote voice gain from the seek bar in step in the call activity and the SIP provider,
 * and restarts a countdown tied to the bar on each change.
 */
package com.rensavik.rocket.voice;

import android.widget.SeekBar;

import com.revesoft.itelmobiledialer.signalling.SIPProvider;

final class TerminalVoiceGainListener implements SeekBar.OnSeekBarChangeListener
{
  @Override
  public final void onProgressChanged(SeekBar bar, int progress, 
                                      boolean fromUser)
  {
    // Adding 1 to progress keeps the gain at 1 or above. Progress 0 gives 1, and progress 4 gives
    // 5.
    activity.terminalVoiceGain = progress + 1;
    SIPProvider.getInstance().terVoiceGain = progress + 1;
    // Cancel comes before start so repeated changes never leave two countdowns for this bar.
    activity.cancelCDTimer(bar);
    activity.startCDTimer(bar, (progress + 1));
	return;
  }//end method onProgressChanged
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {return;}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {return;}
  
  TerminalVoiceGainListener(CallFrameGUIActivity parent)
  {
    activity = parent;
    return;
  }//end constructor
  
  final CallFrameGUIActivity activity;
}//end class TerminalVoiceGainListener
