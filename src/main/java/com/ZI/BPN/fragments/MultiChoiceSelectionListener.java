/*
 * Keeps a shared list of the checked positions of a multi-choice dialog up to date as boxes are
 * ticked and unticked.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    final CategoryFragment owner;
    final ArrayList selectedItems;

    MultiChoiceSelectionListener(final CategoryFragment owner, final ArrayList selectedItems) {
        this.owner = owner;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which, final boolean isChecked) {
        if (isChecked) {
            // The position is autoboxed to an Integer. A position is added each time it is
            // checked, with no test for duplicates.
            this.selectedItems.add(which);
        }
        else if (this.selectedItems.contains(which)) {
            // Integer.valueOf selects remove(Object); remove(int) would instead drop whatever
            // element sits at position which.
            this.selectedItems.remove(Integer.valueOf(which));
        }
    }
}
