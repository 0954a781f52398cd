package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class ItemHelpHolder extends DynamicFormFragment.DrawableTouchListener {
	final DynamicFormFragment fragment;
	final ITEM item;

	ItemHelpHolder(DynamicFormFragment paramDynamicFormFragment,TextView paramTextView, ITEM paramITEM) {

		paramDynamicFormFragment.super(paramTextView);
		this.fragment = paramDynamicFormFragment;
		this.item = paramITEM;
	}

	@Override
	public boolean onDrawableTouch(MotionEvent paramMotionEvent) {
		this.fragment.showErrorDialog(this.item.getI_HELP_TEXT());
		return true;
	}
}
