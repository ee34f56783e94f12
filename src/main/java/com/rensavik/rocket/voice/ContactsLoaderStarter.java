/*
 * Runnable that restarts loader 0 with the fragment as callbacks, replacing any loader already
 * running under that id.
 */
package com.rensavik.rocket.voice;

final class ContactsLoaderStarter implements Runnable {
	final ContactsFragment fragment;

	ContactsLoaderStarter(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		this.fragment.getLoaderManager().restartLoader(0, null, this.fragment);
	}
}
