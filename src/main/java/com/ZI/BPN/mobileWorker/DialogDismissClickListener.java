/*
 * Handles a dialog button tied to a worker-details loading task: it pops the host activity's
 * fragment back stack, then dismisses the dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final WorkerDetailsFragment.LoadWorkerDetailsTask task;

    DialogDismissClickListener(WorkerDetailsFragment.LoadWorkerDetailsTask loadWorkerDetailsTask) {

        task = loadWorkerDetailsTask;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.fragment.host.getSupportFragmentManager().popBackStack();

        dialog.dismiss();
    }
}
