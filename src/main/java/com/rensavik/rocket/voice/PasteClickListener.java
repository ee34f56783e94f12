/*
 * Pastes clipboard text into the activity's input field from the text edit popup, replacing the
 * current selection, then dismisses the popup and shows a toast. Devices before Honeycomb use the
 * older text ClipboardManager; newer ones read the first item of the primary clip.
 */
package com.rensavik.rocket.voice;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class PasteClickListener implements View.OnClickListener {
	final TextEditMenu menu;

	PasteClickListener(TextEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		String pastedText = "";

		try {
			int SDKVersion = Build.VERSION.SDK_INT;
			if (SDKVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
				pastedText = ((ClipboardManager) this.menu.activity.getSystemService("clipboard")).getText().toString();
			} else if (SDKVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.menu.activity.getSystemService("clipboard");
				ClipData primaryClip = clipboard.getPrimaryClip();
				// With an empty clipboard the popup closes and the field is left as it is.
				if (primaryClip == null) {
					this.menu.activity.editPopup.dismiss();
					return;
				}

				pastedText = primaryClip.getItemAt(0).getText().toString();
			}
		} catch (Exception e) {
			// A clip with no text leaves the field untouched, as with no clip.
			e.printStackTrace();
			this.menu.activity.editPopup.dismiss();
			return;
		}

		// A selection made backwards has its start after its end, so the two are ordered first.
		int selectionStart = Math.min(this.menu.activity.inputField.getSelectionStart(), this.menu.activity.inputField.getSelectionEnd());
		int selectionEnd = Math.max(this.menu.activity.inputField.getSelectionStart(), this.menu.activity.inputField.getSelectionEnd());
		int length = this.menu.activity.inputField.getText().length();
		// This branch covers an all-selected field, and also an empty field with a collapsed
		// cursor. The text is replaced outright and the cursor moves to the end.
		if (selectionEnd - selectionStart == length) {
			this.menu.activity.inputField.setText(pastedText);
			this.menu.activity.inputField.setSelection(this.menu.activity.inputField.getText().length());
		} else {
			// replace the selected range with the pasted text and put the cursor after it
			CharSequence subSeq = this.menu.activity.inputField.getText().subSequence(0, length);
			StringBuilder strB  = new StringBuilder();
			strB.append(subSeq, 0, selectionStart);
			strB.append(pastedText);
			strB.append(subSeq, selectionEnd, length);
			
			this.menu.activity.inputField.setText(strB);
			// Example: 12345 with 1..3 selected and ab pasted becomes 1ab45, with the cursor at 3.
			// A collapsed selection simply inserts at the cursor.
			this.menu.activity.inputField.setSelection(pastedText.length() + selectionStart);
		}

		this.menu.activity.editPopup.dismiss();
		Toast.makeText(this.menu.activity.getApplicationContext(), R.string.text_pasted, Toast.LENGTH_SHORT).show();
	}
}
