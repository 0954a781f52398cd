/*
 * Click listener that dismisses the Dialog given to its constructor; the AttendenceActivity
 * reference is stored alongside it, but the click does nothing else.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener4
        implements android.view.View.OnClickListener
{

    final AttendenceActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }

    CloseDialogListener4(AttendenceActivity attendenceactivity, Dialog dialog)
    {
        activity = attendenceactivity;
        this.dialog = dialog;
    }
}
