package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;

class BackStackDismissListener implements DialogInterface.OnClickListener {

    final WasteTaskStatusFragment fragment;

    BackStackDismissListener(WasteTaskStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses the alert first, then calls popBackStack() on the activity's fragment manager.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.activity.getSupportFragmentManager().popBackStack();
    }

}
