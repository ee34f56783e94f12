/*
 * Opens the country picker for a result when its view is clicked.
 */
package com.rensavik.rocket.voice;

import android.content.Intent;
import android.view.View;

import com.revesoft.itelmobiledialer.util.CountrySelectionActivity;

final class CountrySelectClickListener
  implements View.OnClickListener
{
  final SignupActivity activity;
  
  CountrySelectClickListener(SignupActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    Intent countrySelection = new Intent(this.activity, CountrySelectionActivity.class);
    // Request code 100 is the value the signup activity's onActivityResult receives back with the
    // chosen country, so the two must agree.
    this.activity.startActivityForResult(countrySelection, 100);
  }
}
