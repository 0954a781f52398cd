/*
 * On click, opens the left side of the static WasteHomeActivity.sideMenu, which that activity's
 * onCreate must already have created.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class ResetCategoryClickListener implements View.OnClickListener {
    final BulkUpdateFragment fragment;

    ResetCategoryClickListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
    }
}
