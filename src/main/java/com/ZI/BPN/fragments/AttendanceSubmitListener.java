/*
 * Click handler for the attendance submit button. It checks that at least one image has been
 * captured and a class has been chosen, which the code reads from the teacher field's tag. When
 * both hold, it shows a blocking progress dialog and starts one SaveAttendanceTask per stored
 * image path. When a check fails, it shows an alert with a single OK button that asks for the
 * missing class or image instead.
 */
package com.ZI.BPN.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.ZI.BPN.utils.AppLog;

import java.util.concurrent.Executor;

class AttendanceSubmitListener implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendanceSubmitListener(AttendenceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The image count is written to the error log before any of the checks below run.
        int count = this.activity.imagePaths.size();
        String countText = "" + count;
        AppLog.logError(AttendenceActivity.class, countText);

        // Submission needs both a non-empty image list and a non-null tag on teacherField, and
        // that tag is the selected class; the two else branches below split the failure cases.
        if(this.activity.imagePaths != null && this.activity.imagePaths.size() > 0 && this.activity.teacherField.getTag() != null && this.activity.teacherField.getTag().toString() != null) {
            try {
                AttendenceActivity target = this.activity;
                AttendenceActivity context = this.activity;
                String title = "";
                String message = this.activity.messages.getCOMMON_LOADING();
                boolean indeterminate = false;
                boolean cancelable = false;
                // The dialog is not cancelable and has an empty title, so the user cannot dismiss
                // it while uploads run; it is stored in the activity's progressDialog field.
                ProgressDialog progress = ProgressDialog.show(context, title, message, indeterminate, cancelable);
                target.progressDialog = progress;

                // One SaveAttendanceTask per image path.
                for(int i = 0; i < this.activity.imagePaths.size(); ++i) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    int minParallelSdk = 11;
                    // From API 11 on, plain execute() runs AsyncTasks one after another, so the
                    // thread pool executor is passed explicitly to let the per-image tasks run in
                    // parallel; older devices fall back to execute().
                    if(sdkVersion >= minParallelSdk) {
                        AttendenceActivity.SaveAttendanceTask task = this.activity.new SaveAttendanceTask();
                        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                        String[] params = new String[]{this.activity.imagePaths.get(i)};
                        task.executeOnExecutor(executor, params);
                    } else {
                        AttendenceActivity.SaveAttendanceTask task = this.activity.new SaveAttendanceTask();
                        String[] params = new String[]{this.activity.imagePaths.get(i)};
                        task.execute(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(this.activity.imagePaths != null && this.activity.imagePaths.size() > 0) {
            AlertDialog classDialog = (new AlertDialog.Builder(this.activity)).create();
            classDialog.setTitle("Alert");
            classDialog.setMessage("Please select class");
            String okText = "OK";
            DismissClickListenerA okListener = new DismissClickListenerA(this);
            // A single OK button.
            classDialog.setButton(DialogInterface.BUTTON_NEUTRAL, okText, okListener);
            classDialog.show();
        } else {
            AlertDialog imageDialog = (new AlertDialog.Builder(this.activity)).create();
            imageDialog.setTitle("Alert");
            imageDialog.setMessage("Please capture image");
            String okText = "OK";
            DialogDismissListener okListener = new DialogDismissListener(this);
            imageDialog.setButton(DialogInterface.BUTTON_NEUTRAL, okText, okListener);
            imageDialog.show();
        }
    }
}
