package com.ZI.BPN.utils;

import android.widget.AbsListView;

/**
 * Pauses the {@link SwipeDismissTouchListener} while the list is being scrolled by touch, so a
 * scroll is not taken for a swipe.
 */
class ScrollListener implements AbsListView.OnScrollListener {

    final SwipeDismissTouchListener owner;

    ScrollListener(SwipeDismissTouchListener listener) {
        owner = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        owner.setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
