/*
 * Click handler that ignores the clicked view and asks the form fragment to show its input dialog
 * for the field captured at construction.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.FormEditText;

class InputDialogClickListener implements View.OnClickListener {
   final DynamicFormFragment owner;
   final FormEditText view;

   InputDialogClickListener(DynamicFormFragment owner, FormEditText view) {
      this.owner = owner;
      this.view = view;
   }

   public void onClick(View clicked) {
      this.owner.showInputDialog(this.view);
   }
}
