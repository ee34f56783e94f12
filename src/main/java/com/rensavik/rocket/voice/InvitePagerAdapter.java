package com.rensavik.rocket.voice;

import android.support.v4.app.Fragment;

final class InvitePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final InviteFriendsActivity activity;

	InvitePagerAdapter(InviteFriendsActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// One page only; getItem(int) returns a new ContactsFragment for any position.
		return 1;
	}

	@Override
	public final Fragment getItem(int position) {
		return new ContactsFragment();
	}
}
