/*
 * Routes an icon click to the activity's openItem. The action id comes from the holder tagged on
 * the icon's parent, which must be a LinearLayout carrying that tag.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.widget.LinearLayout;

final class MorePageItemClickListener
  implements View.OnClickListener
{
  final MorePageAdapter adapter;
  
  MorePageItemClickListener(MorePageAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public final void onClick(View view)
  {
    this.adapter.activity.openItem(((MorePageViewHolder)((LinearLayout)view.getParent()).getTag()).actionId);
  }
}
