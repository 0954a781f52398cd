/*
 * Dialog button handler reached through a SubmitTask: it clears the session through AppUtils and
 * then finishes the activity of the task's fragment.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.utils.AppUtils;

class FinishActivityListener2
        implements android.content.DialogInterface.OnClickListener
{

    final UserDetailsFragment3.SubmitTask owner;

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Clearing comes first, while the activity passed to it has not yet been finished.
        AppUtils.clearSession(owner.fragment.activity, true);
        owner.fragment.activity.finish();
    }

    FinishActivityListener2(UserDetailsFragment3.SubmitTask submitTask)
    {
        owner = submitTask;
    }
}
