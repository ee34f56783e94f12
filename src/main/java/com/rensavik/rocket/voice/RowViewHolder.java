/*
 * Cached views and state of one contact row: checkbox, icon, title, section flag and contact id.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class RowViewHolder
{
  CheckBox checkBox;
  View rowView;
  boolean newLetterSection;
  ImageView iconView;
  TextView titleView;
  long contactId;
}
