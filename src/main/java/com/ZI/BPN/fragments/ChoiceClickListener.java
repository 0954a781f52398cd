package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Records every tapped index in order and keeps the latest as selectedIndex. Repeated taps add
 * duplicates.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;
    final ArrayList selections;

    ChoiceClickListener(CategoryFragment reportFormFragment, ArrayList arrayList) {
        this.owner = reportFormFragment;
        this.selections = arrayList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.selections.add(Integer.valueOf(i));
        this.owner.selectedIndex = i;
    }
}
