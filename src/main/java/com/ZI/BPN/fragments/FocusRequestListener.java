/*
 * Dialog button listener that moves input focus back to the given CustomEditText when the button
 * is clicked.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;

class FocusRequestListener implements DialogInterface.OnClickListener {
    final PageViewBuilder owner;
    final CustomEditText input;

    FocusRequestListener(PageViewBuilder owner, CustomEditText input) {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.input.requestFocus();
    }
}
