package com.rensavik.rocket.voice;

final class MorePageItem
{
  final MorePageActivity activity;
  String label;
  int iconResId;
  int actionId;
  
  public MorePageItem(MorePageActivity paramMorePageActivity, int paramInt1, int paramInt2, int paramInt3)
  {
    this.activity = paramMorePageActivity;
    label = paramMorePageActivity.getString(paramInt1);
    iconResId = paramInt2;
    actionId = paramInt3;
  }
}
