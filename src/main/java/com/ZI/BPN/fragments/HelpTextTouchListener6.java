/*
 * Touch listener for a form field's drawable: when DrawableTouchListener reports a touch on the
 * drawable, it shows the ITEM's help text in a message dialog tied to the edit text and consumes
 * the event.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener6 extends DynamicFormFragment.DrawableTouchListener {

	final DynamicFormFragment owner;
	final ITEM item;
	final CustomEditText editText;

	HelpTextTouchListener6(final DynamicFormFragment owner_, final TextView view,
			final ITEM ITEM_, final CustomEditText editText_)
	{
		// The superclass is an inner class of DynamicFormFragment, so super must be qualified with
		// the enclosing instance owner_.
		owner_.super(view);
		owner = owner_;
		item = ITEM_;
		editText = editText_;
	}

	@Override
	public boolean onDrawableTouch(final MotionEvent event)
	{
		owner.showMessageDialog(item.getI_HELP_TEXT(), editText);
		return true;
	}

}
