/*
 * Touch handler for a form field's drawable that shows the field item's help text in the form's
 * error dialog.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener8 extends DynamicFormFragment.DrawableTouchListener
{

    final DynamicFormFragment form;
    final ITEM formItem;

    @Override
    public boolean onDrawableTouch(MotionEvent motionevent)
    {
        form.showErrorDialog(formItem.getI_HELP_TEXT());
        return true;
    }

    HelpTextTouchListener8(DynamicFormFragment dynamicformfragment, TextView textview, ITEM item)
    {
        // DrawableTouchListener is an inner class of DynamicFormFragment, so this qualified super
        // call supplies that enclosing instance together with the TextView.
        dynamicformfragment.super(textview);
        form = dynamicformfragment;
        formItem = item;
    }
}
