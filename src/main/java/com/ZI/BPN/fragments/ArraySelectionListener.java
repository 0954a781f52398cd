/*
 * Puts one entry of a string array into a text field when a single-choice dialog is clicked, then
 * closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class ArraySelectionListener implements DialogInterface.OnClickListener {
    final CategoryFragment owner;
    final CustomEditText textField;
    final String[] items;

    ArraySelectionListener(final CategoryFragment owner, final CustomEditText textField, final String[] items) {
        this.owner = owner;
        this.textField = textField;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Clearing the field first means any listener on it sees an empty value before the new
        // one.
        this.textField.setText("");
        // The index comes from the owner's selectedIndex and not from the clicked position n, so
        // it must lie within items.
        this.textField.setText(this.items[this.owner.selectedIndex]);
        dialogInterface.dismiss();
    }
}
