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
    int i;
    CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
    if (filtered != null)
    {
      source = filtered;
      i = filtered.length();
      end = 0;
    }
    else
    {
      i = end;
      end = start;
    }
    int originalDstart = dstart;
    int length = dest.length();
    int dotPos = -1;
    if (dstart > 0)
    {
      int i_d = originalDstart - 1;
      if (dest.charAt(i_d) == '.') {
        dotPos = i_d;
      }
    }
    if ((dend < length) && (dest.charAt(dend) == '.')) {
      dotPos = dend;
    }
    if (dotPos == -1)
    {
      for (int i_c = 0; i_c < originalDstart; i_c++) {
        dest.charAt(i_c);
      }
      for (int i_c = dend; i_c < length; i_c++) {
        dest.charAt(i_c);
      }
    }
    for (int i_c = i - 1; i_c >= end; i_c--) {
      source.charAt(i_c);
    }
    
    // Every dot-separated part of the resulting text must stay within 0..255
    String str = dest.toString();
    StringBuilder sb = new StringBuilder(str.substring(0, originalDstart)).append(source.subSequence(end, i)).append(str.substring(dend));
    String[] fragments = sb.toString().split("\\.");
    try
    {
      int k = 0;
      while (k < fragments.length)
      {
        if ((fragments[k].length() == 0) || (Integer.valueOf(fragments[k]).intValue() <= 255) && (Integer.valueOf(fragments[k]).intValue() >= 0))
        {
          k++; continue;
        } else {
          return "";
        }
      }
      return filtered;
    }
    catch (Exception ex) { }
    return "";
  }
}
