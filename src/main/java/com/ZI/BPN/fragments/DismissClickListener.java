/*
 * Dialog button handler for the home fragment that just dismisses the clicked dialog and takes no
 * further action.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    DismissClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
