// Replaces the dialer SDK's phone-book tab: the phone's contacts with their numbers, sorted by
// name; a tap asks the dialer to call that number ("startcall" on the dialpad intent filter).
package com.revesoft.itelmobiledialer.phonebook;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class PhoneBookContainerActivity extends ListActivity {
	private static final String[] PROJECTION = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };

	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
		reload();
	}

	@Override
	protected void onDestroy() {
		// closes the last cursor
		adapter.changeCursor(null);
		super.onDestroy();
	}

	// the tab was touched again: show the contacts as they are now, from the top
	public void onTabReselected() {
		reload();
		setSelection(0);
	}

	// a null cursor (no contacts provider) leaves the list empty
	private void reload() {
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null, null,
				Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
		adapter.changeCursor(cursor);
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		Intent intent = new Intent("com.revesoft.dialer.dialpad_intent_filter");
		intent.putExtra("startcall", cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
