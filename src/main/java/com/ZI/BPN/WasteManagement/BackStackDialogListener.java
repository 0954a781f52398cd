/*
 * Dismisses the dialog, then pops the hosting activity's fragment back stack, leaving a screen
 * that was added with addToBackStack.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class BackStackDialogListener implements DialogInterface.OnClickListener {
    final BulkUpdateFragment fragment;

    BackStackDialogListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.getSupportFragmentManager().popBackStack();
    }
}
