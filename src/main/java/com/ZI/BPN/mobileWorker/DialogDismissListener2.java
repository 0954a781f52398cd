/*
 * Dismisses whichever dialog was clicked, for any button index. onClick reads nothing from the
 * StatusUpdateTask it holds.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity.StatusUpdateTask host;

    DialogDismissListener2(DetailsFragmentActivity.StatusUpdateTask hostParam) {
        host = hostParam;

    }

    @Override
    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.dismiss();    }
}
