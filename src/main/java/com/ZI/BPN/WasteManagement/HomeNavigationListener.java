package com.ZI.BPN.WasteManagement;

import android.view.View;

class HomeNavigationListener implements View.OnClickListener {
    final WasteTaskListFragment owner;

    HomeNavigationListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        WasteHomeActivity.sideMenu.openMenu(0);
    }
}
