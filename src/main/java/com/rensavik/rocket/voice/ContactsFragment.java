/*
 * Lists the device's contacts that have a phone number, with a search box, and turns the two
 * invite buttons into dialogs on InviteFriendsActivity. onActivityCreated wires the views and the
 * adapter, then posts a ContactsLoaderStarter for loader 0. onCreateLoader builds a CursorLoader
 * from the search text, and the loader callbacks swap its cursor into the adapter. The scroll
 * tracker and the application context are kept in static fields of InviteFriendsActivity, and the
 * adapter reads them while binding rows.
 */
package com.rensavik.rocket.voice;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.revesoft.itelmobiledialer.util.ScrollStateTracker;

import java.util.Objects;

public final class ContactsFragment extends android.support.v4.app.Fragment implements android.support.v4.app.LoaderManager.LoaderCallbacks, View.OnClickListener {
	private Bundle savedState;
	String searchQuery;
	ContactsCursorAdapter adapter;
	private ListView listView = null;
	EditText searchText = null;
	private Handler handler = null;
	private ViewGroup rootView = null;
	/**
	 * These are the columns ContactsCursorAdapter reads for each row.
	 */
	private String[] projection = new String[] { "_id", "display_name", "photo_id" };

	@Override
	public final void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// The loader keeps ownership of the cursor; the adapter only swaps it in.
		adapter.swapCursor(cursor);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = (ViewGroup) inflater.inflate(R.layout.invite_friends_layout, null);
		// This is set before any loader runs, because the adapter opens photo streams through this
		// context.
		InviteFriendsActivity.appContext = inflater.getContext().getApplicationContext();
		return this.rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.savedState = savedInstanceState;
		this.handler = new Handler();
		this.searchText = (EditText) this.rootView.findViewById(R.id.searchText);
		this.searchText.addTextChangedListener(new SearchTextWatcher(this));
		this.listView = (ListView) this.rootView.findViewById(android.R.id.list);
		this.adapter = new ContactsCursorAdapter(Objects.requireNonNull((InviteFriendsActivity) this.getActivity()));
		listView.setAdapter(adapter);
		// The tracker is built after the adapter because it takes the adapter. It is stored
		// statically because bindView checks its scroll state.
		InviteFriendsActivity.scrollListener = new ScrollStateTracker(adapter);
		listView.setOnScrollListener(InviteFriendsActivity.scrollListener);
		this.rootView.findViewById(R.id.invite_by_sms).setOnClickListener(this);
		this.rootView.findViewById(R.id.invite_by_email).setOnClickListener(this);
		this.handler.post(new ContactsLoaderStarter(this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onClick(View v) {

		Log.i("Button Pressed", "Button id: " + v.getId());
		((InviteFriendsActivity) this.getActivity()).selectedContactIds = ((ContactsCursorAdapter) listView
				.getAdapter()).getSelectedIds();
		// with no contact checked, the dialogs ask for a number or address instead
		if (((InviteFriendsActivity) getActivity()).selectedContactIds.size() == 0) {
			// Calling removeDialog before showDialog discards any cached managed dialog, so
			// onCreateDialog builds it fresh. With nothing checked, SMS uses 103 and email uses
			// 104; with contacts checked, SMS uses 101 and email uses 102.
			switch (v.getId()) {
			case R.id.invite_by_sms:
				((InviteFriendsActivity) this.getActivity()).removeDialog(103);
				((InviteFriendsActivity) this.getActivity()).showDialog(103);
				break;
			case R.id.invite_by_email:
				((InviteFriendsActivity) this.getActivity()).removeDialog(104);
				((InviteFriendsActivity) this.getActivity()).showDialog(104);
			}
		} else {
			switch (v.getId()) {
			case R.id.invite_by_sms:
				((InviteFriendsActivity) this.getActivity()).removeDialog(101);
				((InviteFriendsActivity) this.getActivity()).showDialog(101);
				break;
			case R.id.invite_by_email:
				((InviteFriendsActivity) this.getActivity()).removeDialog(102);
				((InviteFriendsActivity) this.getActivity()).showDialog(102);
			}
		}
	}

	@Override
	public final android.support.v4.content.Loader onCreateLoader(int id, Bundle args) {
		if (searchText != null) {
			searchQuery = searchText.getText().toString();
		}

		Uri baseUri;
		// An empty or null query lists all contacts. Otherwise the encoded text is appended to the
		// filter URI; for example, an becomes CONTENT_FILTER_URI/an.
		if (this.searchQuery != null && !this.searchQuery.equals("")) {
			baseUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(this.searchQuery));
		} else {
			baseUri = ContactsContract.Contacts.CONTENT_URI;
		}

		// Rows need a phone number and a non-empty name, which the adapter's first-letter check
		// relies on. Sorting by name keeps each letter's rows together.
		String mSelectionClause = "((display_name NOTNULL) AND (has_phone_number=1) AND (display_name != '' ))";
		String mSortOrder = "display_name COLLATE LOCALIZED ASC";
		return new android.support.v4.content.CursorLoader(getActivity(), baseUri, projection, mSelectionClause, null, mSortOrder);
	}

	@Override
	public final void onLoaderReset(android.support.v4.content.Loader loader) {
		// Clears the adapter's reference before the loader releases its data.
		adapter.swapCursor(null);
	}
}
