package com.ZI.BPN.WasteManagement;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final WasteTaskStatusFragment fragment;

    NavigationClickListener(WasteTaskStatusFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls a(0) on WasteHomeActivity's static sideMenu, whichever view was tapped.
     */
    public void onClick(View view) {
        WasteHomeActivity.sideMenu.a(0);
    }
}
