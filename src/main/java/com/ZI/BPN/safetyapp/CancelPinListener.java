/*
 * Closes the alarm's PIN dialog without touching playback, hiding the soft keyboard first through
 * the fragment's host activity.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.view.View;

import com.ZI.BPN.utils.AppUtils;

class CancelPinListener implements View.OnClickListener
{
    final AlarmFragment fragment;
    final Dialog dialog;


    CancelPinListener(AlarmFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.hideKeyboard(fragment.hostActivity, v);
        dialog.dismiss();
    }
}
