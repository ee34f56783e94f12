/*
 * Dialog button listener that saves the typed operator code on gui and in preferences under
 * op_code, then calls applyOpCode.
 */
package com.rensavik.rocket.voice;

import android.content.DialogInterface;
import android.widget.EditText;

final class OpCodeDialogListener implements DialogInterface.OnClickListener {
	final ITelMobileDialerGUI gui;
	final EditText opCodeEditText;

	OpCodeDialogListener(ITelMobileDialerGUI gui, EditText opCodeEditText) {
		this.gui = gui;
		this.opCodeEditText = opCodeEditText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{

		this.gui.opCode = this.opCodeEditText.getText().toString();
		// commit writes synchronously, so the stored value is in place before applyOpCode runs.
		this.gui.preferences.edit().putString("op_code", this.gui.opCode).commit();
		this.gui.applyOpCode();
	}
}
