/*
 * ViewPager that pages by touch and keys only while swipeEnabled is true; otherwise those events
 * return false, unhandled.
 */
package com.ZI.BPN.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeControlViewPager extends ViewPager {
	/**
	 * Starts false, so paging by swipe and keys stays off until setEnableSwipe(true) is called.
	 */
	boolean swipeEnabled;

	public SwipeControlViewPager(Context context) {
		super(context);

	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		if (swipeEnabled) {
			return super.executeKeyEvent(event);
		} else
			return swipeEnabled;

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else
			return swipeEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onTouchEvent(ev);
		} else {
			return swipeEnabled;
		}
	}

	public void setEnableSwipe(boolean enable) {
		swipeEnabled = enable;
	}
}
