/*
 * Toolbar menu listener for WasteTaskStatusFragment that reports every item click as handled and
 * takes no action.
 */
package com.ZI.BPN.WasteManagement;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final WasteTaskStatusFragment fragment;

    MenuItemClickListener(WasteTaskStatusFragment activity) {
        this.fragment = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return true;
    }
}
