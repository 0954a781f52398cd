/*
 * Dialog button handler tied to a CategoryFragment.GetTeamAsyncTask; a click only dismisses the
 * dialog and changes nothing else.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
    final CategoryFragment.GetTeamAsyncTask task;

    DismissOnlyListener(CategoryFragment.GetTeamAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
