// Replaces the dialer SDK's ContactUtil: finds the phone's contact for a number through
// ContactsContract.PhoneLookup; null where nothing matches or there is no contacts provider.
package com.revesoft.itelmobiledialer.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;

import java.io.IOException;
import java.io.InputStream;

public final class ContactUtil {

	public static String getContactName(Context context, String number) {
		String[] row = lookup(context, number, PhoneLookup.DISPLAY_NAME);
		return row == null ? null : row[0];
	}

	public static Bitmap getContactPhoto(Context context, String number) {
		Uri contactUri = contactUri(context, number);
		if (contactUri == null)
			return null;
		InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contactUri);
		if (in == null)
			return null;
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// the bitmap is already read
			}
		}
	}

	// the contact's photo directory, only when the contact has a photo
	public static Uri getContactPhotoUri(Context context, String number) {
		String[] row = lookup(context, number, PhoneLookup._ID, PhoneLookup.PHOTO_ID);
		if (row == null || row[0] == null || row[1] == null || "0".equals(row[1]))
			return null;
		Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(row[0]));
		return Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	}

	private static Uri contactUri(Context context, String number) {
		String[] row = lookup(context, number, PhoneLookup._ID);
		if (row == null || row[0] == null)
			return null;
		return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(row[0]));
	}

	// the given columns of the first contact matching the number, or null
	private static String[] lookup(Context context, String number, String... columns) {
		if (number == null || number.length() == 0)
			return null;
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(uri, columns, null, null, null);
		if (cursor == null)
			return null;
		try {
			if (!cursor.moveToFirst())
				return null;
			String[] row = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				int index = cursor.getColumnIndex(columns[i]);
				row[i] = index < 0 ? null : cursor.getString(index);
			}
			return row;
		} finally {
			cursor.close();
		}
	}
}
