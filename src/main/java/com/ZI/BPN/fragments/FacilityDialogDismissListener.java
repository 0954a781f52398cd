/*
 * Dialog button handler tied to CategoryFragment.MobileSyncAsyncTask that only dismisses its
 * dialog. A click changes no sync state.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class FacilityDialogDismissListener implements DialogInterface.OnClickListener {
    final CategoryFragment.MobileSyncAsyncTask owner;

    FacilityDialogDismissListener(CategoryFragment.MobileSyncAsyncTask mobileSyncAsyncTask) {
        this.owner = mobileSyncAsyncTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
