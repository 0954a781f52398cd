/*
 * Multi-choice dialog handler that keeps a shared list of checked positions in step with the
 * dialog: checking adds a position, unchecking removes it.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelectionListener2 implements DialogInterface.OnMultiChoiceClickListener {
   final ArrayList selected;
   final CategoryFragment owner;

   MultiChoiceSelectionListener2(CategoryFragment owner, ArrayList selected) {
      this.owner = owner;
      this.selected = selected;
   }

   public void onClick(DialogInterface dialog, int which, boolean isChecked) {
      if(isChecked) {
         this.selected.add(Integer.valueOf(which));
      } else if(this.selected.contains(Integer.valueOf(which))) {
         // Passing an Integer selects remove(Object), so the value is removed rather than an
         // index: unchecking position 2 removes the element 2.
         this.selected.remove(Integer.valueOf(which));
      }

   }
}
