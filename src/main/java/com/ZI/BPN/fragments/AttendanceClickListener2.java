/*
 * Click handler for the attendance screen: asks the activity for storage permission when it is
 * missing, and otherwise opens its image options dialog.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class AttendanceClickListener2 implements View.OnClickListener {
    final AttendenceActivity activity;

    AttendanceClickListener2(AttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        //checking storage permission before showing image options
        if (!activity.hasStoragePermission()) {
            // This branch only requests permission; the options dialog is not opened in the same
            // click.
            activity.requestStoragePermission();
        } else {
            activity.showImageOptionsDialog();
        }
    }
}
