/*
 * Dialog button handler for RouteSelectFragment whose click only dismisses the dialog, with no
 * other action for any button index.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final RouteSelectFragment fragment;

    ConfirmDismissListener(RouteSelectFragment routeselectfragment) {
        fragment = routeselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
