/*
 * Dialog button listener that dismisses its dialog whatever button was pressed; the
 * CategoryFragment passed in is kept but not used by the click.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class DialogDismissListener3
        implements android.content.DialogInterface.OnClickListener
{

    final CategoryFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    DialogDismissListener3(CategoryFragment reportformfragment)
    {
        fragment = reportformfragment;
    }
}
