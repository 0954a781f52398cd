package com.ZI.BPN.mobileWorker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

class ToolbarMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final MenuActionHandler menuHandler;

    ToolbarMenuItemListener(MenuActionHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        String filterPcode="";
        // Items without a title are ignored. The sidebar code is looked up by the visible title text, so
        // each title must map to one code. Always returns true, consuming the click.
        if(item.getTitle() !=null && item.getTitle().toString()!=null) {
            filterPcode = menuHandler.getSubParamCodeByTitle(item.getTitle().toString());
            menuHandler.handleNavAction(filterPcode);
        }
        return true;
    }

}
