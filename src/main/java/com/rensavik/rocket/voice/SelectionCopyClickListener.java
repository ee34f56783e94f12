/*
 * Copies the input field's selected text to the clipboard from the edit popup. It uses the older
 * text ClipboardManager before Honeycomb and a plain-text ClipData from then on.
 */
package com.rensavik.rocket.voice;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class SelectionCopyClickListener implements View.OnClickListener {
	final TextEditMenu menu;

	SelectionCopyClickListener(TextEditMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// A selection made backwards has its start after its end, so the two are ordered first.
		int selectionStart = Math.min(this.menu.activity.inputField.getSelectionStart(), this.menu.activity.inputField.getSelectionEnd());
		int selectionEnd = Math.max(this.menu.activity.inputField.getSelectionStart(), this.menu.activity.inputField.getSelectionEnd());
		// An empty selection copies nothing, and the popup is dismissed either way. Example: 12345
		// selected from 3 back to 1 copies 23.
		if (selectionEnd != selectionStart) {
			String copiedText = this.menu.activity.inputField.getText().toString().substring(selectionStart, selectionEnd);

			try {
				int SDKVersion = Build.VERSION.SDK_INT;
				if (SDKVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
					((ClipboardManager) this.menu.activity.getSystemService("clipboard")).setText(copiedText);
				} else if (SDKVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					((android.content.ClipboardManager) this.menu.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", copiedText));
				}

				// The toast shows only if the clipboard call did not throw.
				Toast.makeText(this.menu.activity.getApplicationContext(), R.string.text_copied_to_clipboard, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.menu.activity.editPopup.dismiss();
	}
}
