/*
 * Stateless dialog button handler that cancels whichever dialog calls it, so the single shared
 * INSTANCE can serve every dialog.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener INSTANCE = new CancelDialogClickListener();

    CancelDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog before closing
        // it.
        dialog.cancel();
    }
}
