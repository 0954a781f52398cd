/*
 * Runnable that, when run, passes the IncomingCallActivity captured at construction to the static
 * IncomingCallActivity.stopAndFinish.
 */
package com.ZI.BPN.appointment;

final class IncomingCallRunnable implements Runnable {

    final IncomingCallActivity activity;

    IncomingCallRunnable(IncomingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        IncomingCallActivity.stopAndFinish(activity);
    }
}
