package com.ZI.BPN.fragments;

import c.c.a.a.c_2;

import com.ZI.BPN.FormEditText;

class TextSetterListener implements c_2 {
   final DynamicFormFragment owner;
   final FormEditText view;

   TextSetterListener(DynamicFormFragment owner, FormEditText view) {
      this.owner = owner;
      this.view = view;
   }

   /**
    * Writes the text passed to a into the form field unchanged.
    */
   public void a(String text) {
      this.view.setText(text);
   }
}
