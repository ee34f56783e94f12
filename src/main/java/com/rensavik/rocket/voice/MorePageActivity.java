/*
 * Builds the More tab's six-item icon grid, where each item carries an action id, and openItem
 * opens the screen that matches the id. Exit opens no screen; instead it broadcasts on
 * splash_intent, which RootActivity listens to.
 */
package com.rensavik.rocket.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * The root's "More" tab: a grid of icons, each opening a screen.
 */
public class MorePageActivity extends Activity {
	/**
	 * Action ids passed to MorePageItem and matched in openItem; their values only need to be
	 * distinct.
	 */
	private static final int INVITE = 0, RATES = 1, PASSWORD = 2, OPTIONS = 3, ABOUT = 4, EXIT = 5;
	/** Side of one grid cell in pixels: a third of the screen width. */
	int itemSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morepage);
		// For example, a screen 1080 pixels wide gives 360-pixel cells, three to a row.
		itemSize = getResources().getDisplayMetrics().widthPixels / 3;
		// The items go to the adapter in the order they are added here.
		ArrayList<MorePageItem> items = new ArrayList<MorePageItem>();
		items.add(new MorePageItem(this, R.string.more_invite, R.drawable.more_invite, INVITE));
		items.add(new MorePageItem(this, R.string.more_rates, R.drawable.more_rates, RATES));
		items.add(new MorePageItem(this, R.string.more_password, R.drawable.more_password, PASSWORD));
		items.add(new MorePageItem(this, R.string.more_options, R.drawable.more_options, OPTIONS));
		items.add(new MorePageItem(this, R.string.more_about, R.drawable.more_about, ABOUT));
		items.add(new MorePageItem(this, R.string.more_exit, R.drawable.more_exit, EXIT));
		((GridView) findViewById(R.id.more_grid)).setAdapter(new MorePageAdapter(this, items));
	}

	void openItem(int actionId) {
		switch (actionId) {
		case INVITE:
			startActivity(new Intent(this, InviteFriendsActivity.class));
			break;
		case RATES:
			startActivity(new Intent(this, RateActivity.class));
			break;
		case PASSWORD:
			startActivity(new Intent(this, SettingsChangeActivity.class));
			break;
		case OPTIONS:
			startActivity(new Intent(this, Options.class));
			break;
		case ABOUT:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case EXIT:
			// the root closes the app on this
			Intent intent = new Intent("splash_intent");
			// Only the presence of the exit key matters; its value is empty.
			intent.putExtra("exit", "");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			break;
		}
	}
}
