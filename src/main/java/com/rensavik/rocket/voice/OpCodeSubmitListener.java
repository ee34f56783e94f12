/*
 * Submit handler for the operator code dialog. Empty input is ignored; otherwise it dismisses the
 * dialog, saves the text under op_code and lets the root activity proceed.
 */
package com.rensavik.rocket.voice;

import android.view.View;
import android.widget.EditText;

final class OpCodeSubmitListener
  implements View.OnClickListener
{
  final RootActivity activity;
  final EditText input;
  
  OpCodeSubmitListener(RootActivity activity, EditText input)
  {
    this.activity = activity;
    this.input = input;
  }
  
  public final void onClick(View view)
  {
    // An empty field keeps the dialog open and saves nothing.
    if (this.input.getText().toString().length() <= 0) {
      return;
    }
    this.activity.opCodeDialog.dismiss();
    String op_code = this.input.getText().toString();
    this.activity.preferences.edit().putString("op_code", op_code).commit();
    this.activity.proceed();
  }
}
