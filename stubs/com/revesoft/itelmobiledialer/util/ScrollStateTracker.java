// Replaces the dialer SDK's ScrollStateTracker: remembers the list's scroll state so rows skip
// loading photos while flinging, and redraws the rows once the list settles.
package com.revesoft.itelmobiledialer.util;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

public final class ScrollStateTracker implements AbsListView.OnScrollListener {
	private final BaseAdapter adapter;
	private int scrollState = SCROLL_STATE_IDLE;

	public ScrollStateTracker(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public int getScrollState() {
		return scrollState;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int newState) {
		int previous = scrollState;
		scrollState = newState;
		// rows bound while scrolling left their photos out: bind them again now
		if (newState == SCROLL_STATE_IDLE && previous != SCROLL_STATE_IDLE)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// only the state changes matter, not each scrolled row
	}
}
