/*
 * Consumes every toolbar menu click by returning true, without acting on the item or using the
 * stored fragment.
 */
package com.ZI.BPN.WasteManagement;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final BulkUpdateFragment fragment;

    ToolbarMenuListener(BulkUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return true;
    }
}
