/*
 * Touch handler for a drawable on a form field that shows the item's help text in a message dialog
 * tied to the field's edit text.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.ITEM;

class HelpTouchListener5 extends DynamicFormFragment.DrawableTouchListener {
	final DynamicFormFragment owner;
	final ITEM item;
	final CustomEditText editText;

	HelpTouchListener5(DynamicFormFragment owner, TextView view, ITEM item,
			CustomEditText editText) {
		// owner.super(view) supplies the enclosing DynamicFormFragment instance that the inner
		// DrawableTouchListener class needs.
		owner.super(view);
		this.owner = owner;
		this.item = item;
		this.editText = editText;
	}

	@Override
	public boolean onDrawableTouch(MotionEvent event) {
		owner.showMessageDialog(item.getI_HELP_TEXT(), editText);
		// Returning true marks the touch as consumed.
		return true;
	}
}
