/*
 * Leaves the worker details fragment by popping the back stack, then opens the left side menu held
 * statically by MobileManagerActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class MobileManagerClickListener implements View.OnClickListener {
    final WorkerDetailsFragment fragment;

    MobileManagerClickListener(WorkerDetailsFragment workerDetailsFragment) {
        fragment = workerDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        MobileManagerActivity.menu.openMenu(ResideMenu.DIRECTION_LEFT);
    }
}
