/*
 * Menu open and close listener for the home activity; both handlers are empty, so neither event
 * triggers any action.
 */
package com.ZI.BPN.mobileWorker;

import app.ui.residemenu.ResideMenu;

class HomeDialogCallback implements ResideMenu.OnMenuListener {

    final MWHomeFragmentActivity activity;

    HomeDialogCallback(MWHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openMenu() {

    }

    @Override
    public void closeMenu() {

    }
}
