/*
 * Handles a tap on a WsButton in a selection dialog: the dialog closes and the button's B_CODE
 * becomes the activity's sortOrder.
 */
package com.ZI.BPN.myreports;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import com.ZI.BPN.WsButton;

class SelectBranchClickListener implements View.OnClickListener {
    final MyReportsActivity activity;
    final Dialog dialog;

    SelectBranchClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener must only be set on WsButton views, or this cast throws.
        WsButton b = ((WsButton) v);
        dialog.dismiss();
        // Objects.equals tolerates a null on either side; an unchanged code skips the reload.
        if (!Objects.equals(activity.sortOrder, b.getB_CODE())) {
            activity.sortOrder = b.getB_CODE();
            activity.reloadReports();
        }

    }
}
