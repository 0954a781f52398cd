package com.ZI.BPN.appointment;

final class IncomingCallRunnable implements Runnable {

    final IncomingCallActivity activity;

    IncomingCallRunnable(IncomingCallActivity incomingCallActivity) {
        this.activity = incomingCallActivity;
    }

    @Override
    public final void run() {
        IncomingCallActivity.stopAndFinish(activity);
    }
}
