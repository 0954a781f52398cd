/*
 * Dialog button handler that opens the signature capture screen for the current task. It passes
 * the activity's task map, with the task id added, and the chosen status. Request code 12 lets the
 * activity recognize the result when that screen returns.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZI.BPN.fragments.SignatureCaptureFragment;
import com.ZI.BPN.pojos.TASK_STATU;

class StartSignatureCaptureListener implements DialogInterface.OnClickListener {
    final TaskDetailsFragmentActivity activity;
    final TASK_STATU status;

    StartSignatureCaptureListener(TaskDetailsFragmentActivity activity,TASK_STATU task_status) {
        this.activity = activity;
        status = task_status;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent startSignatureCaptureIntent = new Intent(activity, SignatureCaptureFragment.class);
        // Stores the id under "TASK_ID" as text, e.g. 57 becomes "57", before the map goes into
        // the intent.
        activity.taskInfo.put("task_id".toUpperCase(), "" + activity.taskId);
        startSignatureCaptureIntent.putExtra("TaskInfo", activity.taskInfo);
        startSignatureCaptureIntent.putExtra("TASK_STATUS", status);

        activity.startActivityForResult(startSignatureCaptureIntent, 12);
    }
}
