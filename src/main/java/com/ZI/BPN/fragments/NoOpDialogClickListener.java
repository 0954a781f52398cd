package com.ZI.BPN.fragments;

import android.content.DialogInterface;

/**
 * Does nothing itself; the dialog still closes on the button press.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final RegionRepository regionRepository;

    NoOpDialogClickListener(RegionRepository regionRepository) {
        this.regionRepository = regionRepository;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
