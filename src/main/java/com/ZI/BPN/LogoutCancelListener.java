/*
 * Negative button for MainLogoutListener's no-network dialog; its click handler has an empty body.
 */
package com.ZI.BPN;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {

    final MainLogoutListener owner;

    LogoutCancelListener(MainLogoutListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
