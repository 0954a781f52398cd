/*
 * Click listener that dismisses the Dialog handed to its constructor; the AttendenceActivity is
 * stored as well, but clicking does nothing beyond the dismiss.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener12
        implements android.view.View.OnClickListener
{

    final AttendenceActivity activity;
    final Dialog mDialog;

    @Override
    public void onClick(View view)
    {
        mDialog.dismiss();
    }

    DismissDialogListener12(AttendenceActivity attendenceactivity, Dialog dialog)
    {
        activity = attendenceactivity;
        mDialog = dialog;
    }
}
