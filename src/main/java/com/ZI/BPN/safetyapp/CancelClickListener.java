/*
 * Dialog button handler whose only action is dismissing the dialog; the ContactsFragment passed in
 * is kept but not read by this class.
 */
package com.ZI.BPN.safetyapp;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    final ContactsFragment fragment;

    CancelClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
