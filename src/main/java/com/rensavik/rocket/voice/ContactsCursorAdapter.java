/*
 * Binds a contacts cursor to checkbox rows and tracks the contact ids the user has checked. The
 * cursor arrives later through swapCursor. newView inflates a row and stores a RowViewHolder in
 * its tag, and bindView fills that holder each time a row is shown or reused. Each bind installs a
 * SelectionChangeListener that edits selectedIds, and bindView reads the same list back to restore
 * check marks.
 */
package com.rensavik.rocket.voice;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

final class ContactsCursorAdapter extends android.support.v4.widget.CursorAdapter {
	final InviteFriendsActivity activity;
	/**
	 * Holds boxed Long contact ids, so contains with a long from the cursor matches by value. The
	 * list is handed out by reference, so the fragment and activity see later changes.
	 */
	ArrayList selectedIds;

	public ContactsCursorAdapter(InviteFriendsActivity activity) {
		// Starts with no cursor and no auto-requery; ContactsFragment supplies cursors through
		// swapCursor.
		super(activity, null, false);
		this.activity = activity;
		this.selectedIds = new ArrayList();
	}

	public final ArrayList getSelectedIds() {
		return this.selectedIds;
	}

	// true when the current name starts with another letter than the previous row's name
	private static boolean isNewLetterSection(Cursor cursor) {
		int pos = cursor.getPosition();
		String currentName = cursor.getString(cursor.getColumnIndex("display_name"));
		String previousName = "";
		// On the first row moveToPosition(-1) fails, previousName stays empty, and the row starts
		// a section. Example: after Anna, Bob compares B with A and gives true; after Bob, bill
		// compares B with B and gives false. substring(0, 1) needs a non-empty name, which the
		// loader's selection guarantees.
		if (cursor.moveToPosition(pos - 1)) {
			previousName = cursor.getString(cursor.getColumnIndex("display_name"));
		}

		// Restore the row position, because bindView reads this row's columns after the call.
		cursor.moveToPosition(pos);
		boolean isNewLetter = false;
		if (previousName.equalsIgnoreCase("") || !currentName.toUpperCase(Locale.ENGLISH).substring(0, 1)
				.equalsIgnoreCase(previousName.toUpperCase().substring(0, 1))) {
			isNewLetter = true;
		}

		return isNewLetter;
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {

		if (cursor != null) {
			boolean isNewLetter = isNewLetterSection(cursor);
			RowViewHolder holder = (RowViewHolder) view.getTag();
			holder.newLetterSection = isNewLetter;
			String name = cursor.getString(cursor.getColumnIndex("display_name"));
			long cId = cursor.getLong(cursor.getColumnIndex("_id"));
			String photoId = cursor.getString(cursor.getColumnIndex("photo_id"));
			// Set before setChecked, so a listener left from an earlier bind reads this row's id and
			// finds the list already matching.
			holder.contactId = cId;
			holder.titleView.setText(name);

			if (this.selectedIds.contains(cId)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this));
			// skip loading photos while the list is flinging
			if (InviteFriendsActivity.scrollListener.getScrollState() != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
				// photo_id is only tested for null; the photo itself is opened through the contact
				// URI built from _id.
				if (photoId != null) {
					// The photo's stream is closed once it is decoded.
					try (InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
							InviteFriendsActivity.appContext.getContentResolver(),
							ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cId))) {
						Bitmap photo = BitmapFactory.decodeStream(input);
						holder.iconView.setImageBitmap(photo);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					holder.iconView.setImageResource(R.drawable.pic_phonebook_no_image);
				}
			} else {
				holder.iconView.setImageResource(R.drawable.pic_phonebook_no_image);
			}
		}
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = this.activity.getLayoutInflater().inflate(R.layout.invite_friends_row, null);
		RowViewHolder holder = new RowViewHolder();
		holder.titleView = (TextView) view.findViewById(R.id.tvName);
		holder.checkBox = (CheckBox) view.findViewById(R.id.invite);
		holder.iconView = (ImageView) view.findViewById(R.id.contact_image);
		holder.rowView = view;
		// bindView computes this flag again, because a recycled view is bound to other rows.
		holder.newLetterSection = isNewLetterSection(cursor);
		view.setTag(holder);
		return view;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}
}
