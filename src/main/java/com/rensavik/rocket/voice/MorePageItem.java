/*
 * Plain record of one more-page entry. The label text is resolved from its string resource once,
 * at construction.
 */
package com.rensavik.rocket.voice;

final class MorePageItem
{
  final MorePageActivity activity;
  String label;
  int iconResId;
  int actionId;
  
  public MorePageItem(MorePageActivity activity, int labelResId, int iconResId, int actionId)
  {
    this.activity = activity;
    label = activity.getString(labelResId);
    this.iconResId = iconResId;
    this.actionId = actionId;
  }
}
