/*
 * Dialog button handler that starts the signature capture screen with the task info as the
 * TaskInfo extra, expecting the result on the mobile worker task fragment under request code 12.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class SignatureClickListener implements DialogInterface.OnClickListener {
    final MobileWorkerTaskFragment fragment;

    SignatureClickListener(MobileWorkerTaskFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(fragment.activity,
                SignatureCaptureFragment.class);
        i.putExtra("TaskInfo", fragment.taskInfo);
        fragment.startActivityForResult(i, 12);
    }
}
