/*
 * Closes a held dialog on a view click, then moves the user-details pager to page index 1, which
 * is the second page.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class DismissTabListener implements View.OnClickListener {
    final UserDetailsFragment owner;
    final Dialog dialog;

    DismissTabListener(final UserDetailsFragment owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
        // This runs after the dialog is closed, so the page change shows once the dialog is gone.
        this.owner.viewPager.setCurrentItem(1);
    }
}
