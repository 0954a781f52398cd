/*
 * Dialog button handler that simply closes its dialog, whatever button was pressed; it also keeps
 * the AddNoteActivity it was created for.
 */
package com.ZI.BPN.myreports;

import android.content.DialogInterface;

class AddNoteDismissClickListener  implements DialogInterface.OnClickListener{
    final AddNoteActivity activity;

    AddNoteDismissClickListener(final AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
