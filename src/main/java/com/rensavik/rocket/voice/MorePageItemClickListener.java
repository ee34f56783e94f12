package com.rensavik.rocket.voice;

import android.view.View;
import android.widget.LinearLayout;

final class MorePageItemClickListener
  implements View.OnClickListener
{
  final MorePageAdapter adapter;
  
  MorePageItemClickListener(MorePageAdapter paramMorePageAdapter)
  {
    this.adapter = paramMorePageAdapter;
  }
  
  public final void onClick(View view)
  {
    MorePageActivity.access$900(this.adapter.activity, ((MorePageViewHolder)((LinearLayout)view.getParent()).getTag()).actionId);
  }
}
