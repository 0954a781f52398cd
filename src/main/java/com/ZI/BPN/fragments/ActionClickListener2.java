/*
 * Forwards a click on whatever view this listener is attached to into the report details fragment,
 * which then shows its image pick options.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final ReportDetailsFragment owner;

    ActionClickListener2(ReportDetailsFragment reportDetailsFragment) {
        this.owner = reportDetailsFragment;
    }

    @Override
    public void onClick(View v) {
        owner.showImagePickOptions();
    }

}
