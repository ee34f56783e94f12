/*
 * Key listener that limits an edit field to digits and dots. It rejects any edit that would make a
 * dot-separated part exceed 255. One shared instance comes from getInstance. filter first applies
 * the base character filtering, then checks the whole text as it would look after the edit.
 */
package com.rensavik.rocket.voice;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

final class IpAddressKeyListener
  extends NumberKeyListener
{
  private static final char[] digitsAndDot = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.' };
  private static IpAddressKeyListener instance;
  private char[] acceptedChars = digitsAndDot;
  
  protected final char[] getAcceptedChars()
  {
    return this.acceptedChars;
  }
  
  private IpAddressKeyListener() {}
  
  public static IpAddressKeyListener getInstance()
  {
    if (instance != null) {
      return instance;
    }
    instance = new IpAddressKeyListener();
    return instance;
  }
  
  public final int getInputType()
  {
    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
  }
  
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    int sourceStart = start;
    int sourceEnd = end;
    // A non-null result means the base class dropped disallowed characters, and that reduced text
    // is what gets checked below. Null means the source is accepted unchanged.
    CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
    if (filtered != null)
    {
      source = filtered;
      sourceStart = 0;
      sourceEnd = filtered.length();
    }
    
    // Every dot-separated part of the resulting text must stay within 0..255
    String str = dest.toString();
    // Rebuilds the text as it would be after the edit: dest up to dstart, then the inserted span,
    // then dest from dend. For example, dest 192.168.1. with 300 typed at the end gives parts 192,
    // 168, 1 and 300. Since 300 is above 255, the edit is rejected with an empty string.
    StringBuilder sb = new StringBuilder(str.substring(0, dstart)).append(source.subSequence(sourceStart, sourceEnd)).append(str.substring(dend));
    String[] fragments = sb.toString().split("\\.");
    try
    {
      int k = 0;
      while (k < fragments.length)
      {
        // Empty parts, as in 10..1, pass. A part too long for an int makes valueOf throw, which
        // also ends in rejection.
        if ((fragments[k].length() == 0) || (Integer.valueOf(fragments[k]).intValue() <= 255) && (Integer.valueOf(fragments[k]).intValue() >= 0))
        {
          k++; continue;
        } else {
          return "";
        }
      }
      // Passing on the base result keeps its meaning: null accepts the edit as typed.
      return filtered;
    }
    catch (Exception ex) { }
    return "";
  }
}
