/*
 * When the base listener reports a drawable touch, shows the item's help text through the form
 * fragment's error dialog and returns true so the touch counts as handled.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextViewTouchListener extends DynamicFormFragment.DrawableTouchListener {
	final DynamicFormFragment owner;
	final ITEM item;

	HelpTextViewTouchListener(DynamicFormFragment host, TextView view, ITEM item) {
		host.super(view);
		owner = host;
		this.item = item;
	}

	@Override
	public boolean onDrawableTouch(final MotionEvent event) {
		owner.showErrorDialog(item.getI_HELP_TEXT());
		return true;
	}
}
