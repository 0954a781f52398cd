/*
 * Shows the item's I_HELP_TEXT through PageViewBuilder.showAlert when the field's drawable is
 * touched, returning true so the touch goes no further.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener extends PageViewBuilder.DrawableTouchListener {
    final PageViewBuilder owner;
    final ITEM item;
    final CustomEditText helpEditText;

    HelpTextTouchListener(PageViewBuilder owner, TextView view, ITEM item, CustomEditText helpEditText) {
        // The qualified owner.super(view) call supplies the enclosing PageViewBuilder instance
        // that the inner DrawableTouchListener class needs.
        owner.super(view);
        this.owner = owner;
        this.item = item;
        this.helpEditText = helpEditText;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent event) {
        this.owner.showAlert(this.item.getI_HELP_TEXT(), this.helpEditText);
        return true;
    }
}
