/*
 * Robolectric tests for the invite screen. A fake contacts provider, backed by an in-memory SQLite
 * database, serves contacts, name filtering, phone numbers and email addresses. Tests check list
 * order, SMS invites recorded as local broadcasts, email invites as started ACTION_SEND
 * activities, the manual-entry prompt when nothing is checked, and search filtering that keeps
 * checks. The activity loads its list off the main thread, so waitFor polls the list count while
 * draining the main looper.
 */
package com.rensavik.rocket.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {
	/** Stand-in contacts provider: contacts, contacts/filter/Q, data/phones, data/emails. */
	public static class Contacts extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path gives a fresh in-memory database for each provider created.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name, photo_id, has_phone_number)");
			db.execSQL("CREATE TABLE phones(contact_id INTEGER, data1)");
			db.execSQL("CREATE TABLE emails(contact_id INTEGER, data1)");
			// Carl has has_phone_number 0 and contact 4 has an empty name. The list holds only two
			// rows, so the activity's selection leaves out both of them.
			db.execSQL("INSERT INTO contacts VALUES(1,'Bob',NULL,1),(2,'Alice',NULL,1),(3,'Carl',NULL,0),(4,'',NULL,1)");
			// Alice has two numbers and the only email address; Bob has one number.
			db.execSQL("INSERT INTO phones VALUES(1,'+1 555-0101'),(2,'555 0202'),(2,'0203'),(4,'999')");
			db.execSQL("INSERT INTO emails VALUES(2,'al@x.org')");
			return true;
		}

		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			List<String> seg = u.getPathSegments();
			// A URI such as contacts/filter/bo adds a prefix match, display_name LIKE 'bo%',
			// before the given selection. The given arguments are replaced, so the activity's
			// filter selection must use none.
			if (seg.size() > 2) {
				s = "display_name LIKE ? AND " + s;
				a = new String[] { seg.get(2) + "%" };
			}
			// data/phones and data/emails read the table named by the second segment; all other
			// URIs read contacts. The LOCALIZED collation, which plain SQLite lacks, becomes
			// NOCASE.
			return db.query(seg.get(0).equals("data") ? seg.get(1) : "contacts", p, s, a, null, null,
					o == null ? null : o.replace("LOCALIZED", "NOCASE"));
		}

		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static final List<Intent> sent = new ArrayList<Intent>();
	/**
	 * A single static receiver, so engine() can unregister the exact instance registered in an
	 * earlier test.
	 */
	static final BroadcastReceiver engine = new BroadcastReceiver() {
		public void onReceive(Context c, Intent i) { sent.add(i); }
	};
	InviteFriendsActivity a;
	ListView list;

	/** Registers the contacts and records the requests sent to the engine. */
	static void engine() {
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		// the manager is a static singleton: register the one receiver once, and let broadcasts
		// left pending by an earlier test go before recording
		LocalBroadcastManager m = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
		m.unregisterReceiver(engine);
		m.registerReceiver(engine, new IntentFilter("com.rensavik.rocket.voiceguiintent"));
		m.sendBroadcast(new Intent("com.rensavik.rocket.voiceguiintent"));
		idle();
		// The flush broadcast itself was recorded too, so clearing must come after idle.
		sent.clear();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void start() throws Exception {
		engine();
		// infoText is static and must be set before the activity starts, since the activity shows
		// it in R.id.info.
		ITelMobileDialerGUI.infoText = "Welcome";
		a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		idle();
		list = (ListView) a.findViewById(android.R.id.list);
		waitFor(2);
	}

	// the loader queries on a background thread
	void waitFor(int rows) throws Exception {
		// Tries up to 200 times at 10 ms each, about 2 s, before the assertion reports the real
		// count.
		for (int i = 0; i < 200 && list.getCount() != rows; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(rows, list.getCount());
		// measure and layout give the ListView child rows; without them getChildAt returns null.
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
	}

	CheckBox box(int row) {
		return (CheckBox) list.getChildAt(row).findViewById(R.id.invite);
	}

	String name(int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.tvName)).getText().toString();
	}

	AlertDialog press(int button, int dialogButton) {
		a.findViewById(button).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dialogButton of 0 leaves the dialog open, so a test can fill in its EditText first.
		if (dialogButton != 0) {
			d.getButton(dialogButton).performClick();
			idle();
		}
		return d;
	}

	@Test
	public void invitesCheckedContactsBySms() {
		// Rows are sorted by name, so Alice comes before Bob.
		assertEquals("Alice", name(0));
		assertEquals("Bob", name(1));
		assertEquals("Welcome", ((TextView) a.findViewById(R.id.info)).getText().toString());
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter")
				.putExtra("com.revesoft.itelmobiledialer.message.update_balance", "USD 5"));
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.revesoft.dialer.dialpad_intent_filter")
				.putExtra("com.revesoft.itelmobiledialer.message.update_registration_image", true));
		idle();
		assertEquals("USD 5", ((TextView) a.findViewById(R.id.balance)).getText().toString());
		assertEquals(R.drawable.active, shadowOf(a.findViewById(R.id.registration_status).getBackground()).getCreatedFromResId());

		box(0).performClick();
		press(R.id.invite_by_sms, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, sent.size());
		// Checking Alice sends both her numbers in one to1 array, in stored order.
		assertArrayEquals(new String[] { "555 0202", "0203" }, sent.get(0).getStringArrayExtra("to1"));
		assertEquals(a.getString(R.string.sms_content), sent.get(0).getStringExtra("compose"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void invitesCheckedContactsByEmailOnlyWhereTheyHaveAddresses() {
		// Bob has no email address, so inviting only him starts nothing.
		box(1).performClick();
		press(R.id.invite_by_email, AlertDialog.BUTTON_POSITIVE);
		assertNull(shadowOf(a).getNextStartedActivity());
		box(0).performClick();
		press(R.id.invite_by_email, AlertDialog.BUTTON_POSITIVE);
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "al@x.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(a.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void withNoneCheckedAsksForNumberOrAddressAndSkipsEmptyOnes() {
		// With nothing checked, each button asks for input, and confirming an empty prompt sends
		// or starts nothing.
		press(R.id.invite_by_sms, AlertDialog.BUTTON_POSITIVE);
		press(R.id.invite_by_email, AlertDialog.BUTTON_POSITIVE);
		assertTrue(sent.isEmpty());
		assertNull(shadowOf(a).getNextStartedActivity());
		((EditText) shadowOf(press(R.id.invite_by_sms, 0)).getView()).setText("12345");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertArrayEquals(new String[] { "12345" }, sent.get(0).getStringArrayExtra("to1"));
		((EditText) shadowOf(press(R.id.invite_by_email, 0)).getView()).setText("x@y.org");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertArrayEquals(new String[] { "x@y.org" }, shadowOf(a).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void searchFiltersAndKeepsSelection() throws Exception {
		box(0).performClick();
		EditText search = (EditText) a.findViewById(R.id.searchText);
		search.setText("bo");
		waitFor(1);
		assertEquals("Bob", name(0));
		// Row 0 now holds Bob and is unchecked: the check follows the contact, not the row
		// position.
		assertFalse(box(0).isChecked());
		search.setText("");
		waitFor(2);
		// Clearing the filter brings Alice back to row 0, still checked.
		assertTrue(box(0).isChecked());
		assertFalse(box(1).isChecked());
	}
}
