/*
 * Shows the server-issue alert with the third user-details fragment's common alert title, message
 * and OK text, using a click handler built from this runnable.
 */
package com.ZI.BPN.fragments;

import com.ZI.BPN.utils.DialogHelper;

class ServerIssueAlertRunnable implements Runnable {
    final UserDetailsFragment3 owner;

    ServerIssueAlertRunnable(final UserDetailsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The runnable itself is passed to the click handler so that the handler can reach this
        // owner.
        new DialogHelper(this.owner.activity).showDialog(this.owner.messages.getCOMMON_ALERT(), this.owner.messages.getSERVER_ISSUE(), this.owner.messages.getOK_BUTTON(), new UserDetailsAdapterClickListener(this));
    }
}
