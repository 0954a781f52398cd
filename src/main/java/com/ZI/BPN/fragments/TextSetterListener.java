/*
 * Script callback that writes each result string it receives into the form field given at
 * construction, replacing the field's previous text.
 */
package com.ZI.BPN.fragments;

import js.engine.runtime.ScriptCallback;

import com.ZI.BPN.FormEditText;

class TextSetterListener implements ScriptCallback {
   final DynamicFormFragment owner;
   final FormEditText view;

   TextSetterListener(DynamicFormFragment owner, FormEditText view) {
      this.owner = owner;
      this.view = view;
   }

   public void onResult(String text) {
      this.view.setText(text);
   }
}
