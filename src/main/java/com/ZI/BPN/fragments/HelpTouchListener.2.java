package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTouchListener extends DynamicFormFragment.DrawableTouchListener {
    final DynamicFormFragment owner;
    final ITEM item;

    HelpTouchListener(final DynamicFormFragment fragment, final TextView view, final ITEM item) {
        // DrawableTouchListener is an inner class, so its constructor needs an enclosing
        // DynamicFormFragment instance.
        fragment.super(view);
        this.owner = fragment;
        this.item = item;
    }

    @Override
    public boolean onDrawableTouch(final MotionEvent motionEvent) {
        this.owner.showHelpText(this.item.getI_HELP_TEXT());
        // Always reports the touch as handled.
        return true;
    }
}
