/*
 * Handles OK on the alarm's PIN dialog: it hides the keyboard, cancels the dialog and stops the
 * alarm sound if it is playing.
 */
package com.ZI.BPN.safetyapp;

import android.app.Dialog;
import android.view.View;

import com.ZI.BPN.utils.AppUtils;

class OkPinListener implements View.OnClickListener
{
    final AlarmFragment fragment;
    final Dialog dialog;

    OkPinListener(AlarmFragment fragment, Dialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.hideKeyboard(fragment.hostActivity, v);
        dialog.cancel();
        // Stopping only a playing player; the instance itself stays allocated until the fragment's
        // view is destroyed.
        if(fragment.mediaPlayer.isPlaying())
        {
            fragment.mediaPlayer.stop();
        }
    }

}
