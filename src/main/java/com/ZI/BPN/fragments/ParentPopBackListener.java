package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class ParentPopBackListener implements DialogInterface.OnClickListener {
    final RouteSelectFragment.AutoRouteUpdateTask holder;

    ParentPopBackListener(RouteSelectFragment.AutoRouteUpdateTask holder) {
        this.holder = holder;
    }

    /**
     * Dismisses the dialog, then pops the back stack of the outer fragment's host activity.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        holder.outer.hostActivity.getSupportFragmentManager().popBackStack();
    }
}
