/*
 * Dialog button handler that only dismisses its dialog; the button index is ignored, so whichever
 * button uses it just closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {

    final RouteSelectFragment fragment;

    CancelDismissListener(RouteSelectFragment routeselectfragment) {
        fragment = routeselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
