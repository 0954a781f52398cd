package com.ZI.BPN.WasteManagement;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class NavigationClickListener implements View.OnClickListener {

    final WasteTaskStatusFragment fragment;

    NavigationClickListener(WasteTaskStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the left menu of WasteHomeActivity's static sideMenu, whichever view was tapped.
     */
    public void onClick(View view) {
        WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }
}
