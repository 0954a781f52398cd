/*
 * Receives the side menu's open and close events for a WasteHomeActivity; both handlers have empty
 * bodies, so neither event triggers anything.
 */
package com.ZI.BPN.WasteManagement;

import app.ui.residemenu.ResideMenu;

class ActivityCallbackListener implements ResideMenu.OnMenuListener {
    final WasteHomeActivity activity;

    ActivityCallbackListener(WasteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openMenu() {
    }

    @Override
    public void closeMenu() {
    }
}
