/*
 * Records taps in a choice dialog: each tapped index is appended to the shared selections list,
 * repeats included, and the latest index becomes the fragment's selectedIndex.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class ChoiceClickListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;
    final ArrayList selections;

    ChoiceClickListener(CategoryFragment reportFormFragment, ArrayList selections) {
        this.owner = reportFormFragment;
        this.selections = selections;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.selections.add(Integer.valueOf(which));
        this.owner.selectedIndex = which;
    }
}
