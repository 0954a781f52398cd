package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusRequestListener implements DialogInterface.OnClickListener {
    final DynamicFormBuilder owner;
    final CustomEditText input;

    FocusRequestListener(DynamicFormBuilder owner, CustomEditText input) {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Returns focus to the field once the dialog button is pressed, so the entry can be
        // edited.
        this.input.requestFocus();
    }
}
