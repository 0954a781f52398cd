/*
 * Toolbar menu handler for WasteTaskListFragment: action_menu opens WasteHomeActivity's static
 * side menu from the right, and every item click is reported handled by returning true, other
 * items included.
 */
package com.ZI.BPN.WasteManagement;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ui.residemenu.ResideMenu;

import com.zi.KanhaMedicalCentre.R;

class ToolbarMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final WasteTaskListFragment owner;

    ToolbarMenuItemListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_menu)
            WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
        return true;
    }
}
