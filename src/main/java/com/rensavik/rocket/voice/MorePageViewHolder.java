/*
 * Per-cell cache of the label and icon views, plus the bound item's action id.
 */
package com.rensavik.rocket.voice;

import android.widget.ImageView;
import android.widget.TextView;

final class MorePageViewHolder
{
  TextView labelView;
  ImageView iconView;
  int actionId;
}
