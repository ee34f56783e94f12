// Replaces the dialer SDK's country picker: the countries and calling codes that libphonenumber
// knows, sorted by name; a tap returns the code ("code", digits only) and the name ("name").
package com.revesoft.itelmobiledialer.util;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountrySelectionActivity extends ListActivity {
	// each entry: { name, code }, in list order
	private final List<String[]> countries = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		for (String region : util.getSupportedRegions()) {
			String name = new Locale("", region).getDisplayCountry();
			countries.add(new String[] { name, String.valueOf(util.getCountryCodeForRegion(region)) });
		}
		Collections.sort(countries, new CountryNameComparator());
		List<String> rows = new ArrayList<String>(countries.size());
		for (String[] country : countries)
			rows.add(country[0] + " (+" + country[1] + ")");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		String[] country = countries.get(position);
		Intent result = new Intent();
		result.putExtra("code", country[1]);
		result.putExtra("name", country[0]);
		setResult(RESULT_OK, result);
		finish();
	}

	static final class CountryNameComparator implements Comparator<String[]> {
		private final Collator collator = Collator.getInstance();

		@Override
		public int compare(String[] a, String[] b) {
			return collator.compare(a[0], b[0]);
		}
	}
}
