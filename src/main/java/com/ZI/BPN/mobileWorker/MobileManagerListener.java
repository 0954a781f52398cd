package com.ZI.BPN.mobileWorker;

import app.ui.residemenu.ResideMenu;

/**
 * Both callbacks are empty, so opening and closing the side menu trigger nothing here.
 */
class MobileManagerListener implements ResideMenu.OnMenuListener {
    final MobileManagerActivity activity;

    MobileManagerListener(MobileManagerActivity activityParam) {
        activity = activityParam;
    }

    @Override
    public void openMenu() {
    }

    @Override
    public void closeMenu() {

    }
}
