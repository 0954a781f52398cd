/*
 * Shows an item's help text in an alert when the drawable of the attached text view is touched.
 * The handler always returns true, so the touch is treated as consumed.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchHandler extends PageViewBuilder.DrawableTouchListener {

    final PageViewBuilder builder;
    final ITEM item;
    final CustomEditText textField;

    HelpTextTouchHandler(PageViewBuilder builder, TextView view, ITEM item, CustomEditText textField) {
        builder.super(view);
        this.builder = builder;
        this.item = item;
        this.textField = textField;
    }

    @Override
    public boolean onDrawableTouch(MotionEvent event) {
        // The alert is tied to the item's text field; the builder's showAlert decides how the
        // field is used.
        this.builder.showAlert(this.item.getI_HELP_TEXT(), this.textField);
        return true;
    }
}
