/*
 * Adapter for an AbsListView that shows a list of MorePageItem objects as square cells sized from
 * the activity's itemSize. New cells are inflated once and carry a MorePageViewHolder as their
 * tag. Recycled cells reuse that holder and are rebound to the item at their new position. Clicks
 * on an icon go to MorePageItemClickListener, which reads the action id from that holder.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

final class MorePageAdapter
  extends BaseAdapter
{
  final MorePageActivity activity;
  /**
   * Raw list: every element must be a MorePageItem, or getItemAt throws a ClassCastException.
   */
  private ArrayList items;
  
  public final Object getItem(int position)
  {
    return getItemAt(position);
  }
  
  public MorePageAdapter(MorePageActivity activity, ArrayList items)
  {
    this.activity = activity;
    this.items = items;
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  private MorePageItem getItemAt(int position)
  {
    return (MorePageItem)this.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup viewGroup)
  {
    View view;
    MorePageViewHolder holder;
    if (convertView == null)
    {
      view = this.activity.getLayoutInflater().inflate(R.layout.morepage_item_layout, null);
      view.setLayoutParams(new AbsListView.LayoutParams(this.activity.itemSize, this.activity.itemSize));
      holder = new MorePageViewHolder();
      holder.labelView = ((TextView)view.findViewById(R.id.menu_icon_text));
      holder.iconView = ((ImageView)view.findViewById(R.id.menu_icon));
      // The icon gets half the cell, rounded up: for itemSize 125 the icon is 125 - 62 = 63 pixels
      // square.
      int iconSize = this.activity.itemSize - this.activity.itemSize / 2;
      holder.iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (MorePageViewHolder)convertView.getTag();
    }
    holder.iconView.setImageResource(getItemAt(position).iconResId);
    holder.labelView.setText(getItemAt(position).label);
    // The action id is rebound on every call, so a recycled cell reports its current item rather
    // than the one it was first built for.
    holder.actionId = getItemAt(position).actionId;
    holder.iconView.setOnClickListener(new MorePageItemClickListener(this));
    return view;
  }
}
