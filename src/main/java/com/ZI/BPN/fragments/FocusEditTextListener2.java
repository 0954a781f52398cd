/*
 * Closes a dialog and gives input focus back to a chosen text field on the report form, so the
 * user can correct that field.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusEditTextListener2 implements DialogInterface.OnClickListener {
    final ReportFormFragment2 owner;
    final CustomEditText textField;

    FocusEditTextListener2(final ReportFormFragment2 owner, final CustomEditText textField) {
        this.owner = owner;
        this.textField = textField;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The dialog is dismissed first so that focus can return to the field in the fragment's
        // own window.
        dialogInterface.dismiss();
        this.textField.requestFocus();
    }
}
