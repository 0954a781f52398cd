/*
 * Navigation click handler for WasteTaskListFragment that opens WasteHomeActivity's static side
 * menu from the left edge; that menu must already exist.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class HomeNavigationListener implements View.OnClickListener {
    final WasteTaskListFragment owner;

    HomeNavigationListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }
}
