/*
 * Dialog button handler that closes the dialog whichever button was pressed, since the which
 * argument is never checked.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final AnonymousRegistrationActivity activity;

    DialogDismissListener2(AnonymousRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
