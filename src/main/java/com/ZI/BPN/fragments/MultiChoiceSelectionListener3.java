/*
 * Tracks which options are checked in a multi-choice dialog by keeping their indexes, as Integers,
 * in the shared selectedItems list.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelectionListener3 implements DialogInterface.OnMultiChoiceClickListener {
    final ArrayList selectedItems;
    final CategoryFragment owner;

    MultiChoiceSelectionListener3(CategoryFragment reportFormFragment, ArrayList selectedItems) {
        owner = reportFormFragment;
        this.selectedItems = selectedItems;
    }

    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        if (isChecked) {
            // Integer.valueOf makes remove call remove(Object) rather than remove(int), so the
            // index value is removed instead of the element at that position.
            selectedItems.add(Integer.valueOf(which));
        } else if (selectedItems.contains(Integer.valueOf(which))) {
            selectedItems.remove(Integer.valueOf(which));
        }
    }
}
