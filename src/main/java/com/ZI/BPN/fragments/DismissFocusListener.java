/*
 * Dialog button handler for the category screen that dismisses the dialog and then moves input
 * focus to the text field given at construction.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class DismissFocusListener implements DialogInterface.OnClickListener {
    final CategoryFragment fragment;
    final CustomEditText editText;

    DismissFocusListener(CategoryFragment fragment, CustomEditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        editText.requestFocus();
    }
}
