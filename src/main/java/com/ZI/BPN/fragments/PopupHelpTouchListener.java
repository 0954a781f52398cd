/*
 * Touching the drawable of a form field's text view shows that item's help text in the fragment's
 * error dialog.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class PopupHelpTouchListener extends DynamicFormFragment.DrawableTouchListener {
	final DynamicFormFragment fragment;
	final ITEM item;

	PopupHelpTouchListener(DynamicFormFragment fragment,TextView textView, ITEM item) {

		// The fragment is the enclosing instance that the inner DrawableTouchListener needs.
		fragment.super(textView);
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public boolean onDrawableTouch(MotionEvent paramMotionEvent) {
		this.fragment.showErrorDialog(this.item.getI_HELP_TEXT());
		return true;
	}
}
