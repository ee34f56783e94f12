/*
 * Popup click listener that selects all text in the input field and, unlike copy and paste, leaves
 * the popup open.
 */
package com.rensavik.rocket.voice;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {
	final TextEditMenu menu;

	SelectAllClickListener(TextEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		this.menu.activity.inputField.selectAll();
	}
}
