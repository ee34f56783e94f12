package com.rensavik.rocket.voice;

import android.support.v4.app.Fragment;

final class InvitePagerAdapter extends android.support.v4.app.af {
	final InviteFriendsActivity activity;

	InvitePagerAdapter(InviteFriendsActivity activity, android.support.v4.app.s fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public final int a() {
		// One page only; a(int) returns a new ContactsFragment for any position.
		return 1;
	}

	@Override
	public final Fragment a(int position) {
		return new ContactsFragment();
	}
}
