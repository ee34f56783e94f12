/*
 * Keeps the adapter's selected id list in line with a row checkbox's checked state.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.widget.CompoundButton;

final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ContactsCursorAdapter adapter;

	SelectionChangeListener(ContactsCursorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

		// The checkbox sits two levels below the row view, whose tag holds the RowViewHolder with
		// the contact id.
		View row = (View) button.getParent().getParent();
		RowViewHolder holder = (RowViewHolder) row.getTag();
		// Only real changes alter the list, so no id is added twice.
		if (this.adapter.selectedIds.contains(holder.contactId) && !isChecked) {
			this.adapter.selectedIds.remove(Long.valueOf(holder.contactId));
		} else if (!this.adapter.selectedIds.contains(holder.contactId) && isChecked) {
			this.adapter.selectedIds.add(Long.valueOf(holder.contactId));
		}

	}
}
