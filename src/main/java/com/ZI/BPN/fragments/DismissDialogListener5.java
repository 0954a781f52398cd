/*
 * Dialog button listener whose only action is to dismiss the dialog; the CategoryPageFragment it
 * is given is stored but not used here.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final CategoryPageFragment owner;

    DismissDialogListener5(CategoryPageFragment categoryFragment) {
        owner = categoryFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
