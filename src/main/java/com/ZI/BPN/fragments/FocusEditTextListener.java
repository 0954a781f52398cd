/*
 * Moves input focus to the given edit text when a dialog button is pressed, pointing the user back
 * at that field.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusEditTextListener implements DialogInterface.OnClickListener {
    FocusEditTextListener(DynamicFormFragment formFragment, CustomEditText customEditText) {
        this.fragment = formFragment;
        this.editText = customEditText;
    }

    final CustomEditText editText;

    final DynamicFormFragment fragment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // This handler does not dismiss the dialog itself.
        this.editText.requestFocus();
    }
}
