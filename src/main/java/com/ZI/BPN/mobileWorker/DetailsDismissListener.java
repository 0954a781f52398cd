/*
 * Dialog button handler: whichever button is pressed, the click only dismisses the dialog that
 * raised it.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DetailsDismissListener implements DialogInterface.OnClickListener {
    final DetailsFragmentActivity activity;

    DetailsDismissListener(final DetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
