/*
 * Pauses the panel's image loader while the list flings and resumes it for any other scroll state,
 * idle or touch scrolling. Only state changes matter, so onScroll does nothing.
 */
package com.zz.sdk.login;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	final ExchangePanel owner;

	ScrollStateListener(ExchangePanel panel) {
		owner = panel;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING)
			owner.imageLoader.setPaused(true);
		else
			owner.imageLoader.setPaused(false);
	}
}
