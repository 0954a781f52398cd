/*
 * Dialog button listener that only dismisses the dialog it was clicked on, whatever button was
 * pressed; the NewsFeedFragment it holds is never read.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class CancelDialogListener3
        implements android.content.DialogInterface.OnClickListener
{

    final NewsFeedFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    CancelDialogListener3(NewsFeedFragment newsfeedfragment)
    {
        fragment = newsfeedfragment;
    }
}
