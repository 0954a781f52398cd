/*
 * Drawable-touch handler that passes the item's help text to the form fragment's showErrorDialog
 * and returns true.
 */
package com.ZI.BPN.fragments;

import android.view.MotionEvent;
import android.widget.TextView;

import com.ZI.BPN.pojos.ITEM;

class HelpTextTouchListener7 extends DynamicFormFragment.DrawableTouchListener {
   final DynamicFormFragment owner;
   final ITEM item;

   HelpTextTouchListener7(DynamicFormFragment owner, TextView textView, ITEM item) {
      // The qualified super call binds this object to owner, which Java requires because
      // DrawableTouchListener is an inner class of DynamicFormFragment.
      owner.super(textView);
      this.owner = owner;
      this.item = item;
   }

   @Override
   public boolean onDrawableTouch(MotionEvent event) {
      this.owner.showErrorDialog(this.item.getI_HELP_TEXT());
      return true;
   }
}
