/*
 * Watches the contacts search box and keeps ContactsFragment.searchQuery in step with it,
 * restarting loader 0 when the filter changes.
 */
package com.rensavik.rocket.voice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final ContactsFragment fragment;

	SearchTextWatcher(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	// restarts the contacts loader only when the filter text really changed
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String newFilter = this.fragment.searchText.getText().toString();
		// An empty box counts as null, so clearing an already empty filter restarts nothing.
		if (TextUtils.isEmpty(newFilter)) {
			newFilter = null;
		}

		// Example: ab to ab, or null to null, is skipped; ab to null, or null to a, restarts the
		// loader.
		if ((this.fragment.searchQuery != null || newFilter != null)
				&& (this.fragment.searchQuery == null || !this.fragment.searchQuery.equals(newFilter))) {
			this.fragment.searchQuery = newFilter;
			this.fragment.getLoaderManager().restartLoader(0, null, this.fragment);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
