/*
 * Dismisses the clicked dialog; the dialog parameter shadows the field of the same name, so the
 * DialogInterface is what closes.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissInfoListener implements DialogInterface.OnClickListener {
    final UserDetailsFragment dialog;

    DismissInfoListener(UserDetailsFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
