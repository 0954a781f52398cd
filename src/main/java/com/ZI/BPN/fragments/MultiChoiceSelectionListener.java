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
    public void onClick(final DialogInterface dialogInterface, final int n, final boolean b) {
        if (b) {
            // Checked indices are appended in click order.
            this.selectedItems.add(n);
        }
        else if (this.selectedItems.contains(n)) {
            // Integer.valueOf selects remove(Object); remove(int) would instead drop whatever
            // element sits at position n.
            this.selectedItems.remove(Integer.valueOf(n));
        }
    }
}
