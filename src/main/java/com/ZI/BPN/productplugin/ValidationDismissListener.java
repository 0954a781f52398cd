/*
 * Dismisses the maximum-quantity alert raised by AddProductClickListener when the user presses OK.
 * It keeps that listener and takes no further action.
 */
package com.ZI.BPN.productplugin;

import android.content.DialogInterface;

class ValidationDismissListener implements DialogInterface.OnClickListener {
    final AddProductClickListener clickListener;

    ValidationDismissListener(AddProductClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
