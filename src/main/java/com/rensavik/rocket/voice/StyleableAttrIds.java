/*
 * Holds three public arrays of attribute ids, with seven, one and two entries. The arrays are
 * shared and can be modified by any code that reads them.
 */
package com.rensavik.rocket.voice;

public final class StyleableAttrIds
{
  public static final int[] styleableAttrIds = new int[] { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };
  public static final int[] styleableSingleAttrIds = new int[] { 2130771975 };
  public static final int[] styleablePairAttrIds = { 2130771976, 2130771977 };
}
