/*
 * A dialog button listener whose onClick does nothing, so any closing is left to the dialog
 * itself.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class NoOpClickListener implements android.content.DialogInterface.OnClickListener
{
    final ReportFormFragment2	fragment;

    NoOpClickListener(ReportFormFragment2 reportformfragment2)
    {
        super();
        fragment = reportformfragment2;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
