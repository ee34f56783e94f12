/*
 * Builds a copy, paste and select-all popup once, in the constructor, and stores it in the
 * activity's editPopup field. A long press then shows that popup under the pressed view.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Copy, paste and select all for SignupActivity's number field: a long press shows them in the
 * activity's editPopup.
 */
final class TextEditMenu implements View.OnLongClickListener {
	final SignupActivity activity;

	TextEditMenu(SignupActivity activity) {
		this.activity = activity;
		View menu = activity.getLayoutInflater().inflate(R.layout.text_edit_menu, null);
		menu.findViewById(R.id.edit_copy).setOnClickListener(new SelectionCopyClickListener(this));
		menu.findViewById(R.id.edit_paste).setOnClickListener(new PasteClickListener(this));
		menu.findViewById(R.id.edit_select_all).setOnClickListener(new SelectAllClickListener(this));
		// Creating this listener replaces the activity's editPopup, so it must exist before the
		// first long press.
		activity.editPopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final boolean onLongClick(View view) {
		activity.editPopup.showAsDropDown(view);
		// Returning true consumes the long press, so the view's own long-press handling does not
		// also run.
		return true;
	}
}
