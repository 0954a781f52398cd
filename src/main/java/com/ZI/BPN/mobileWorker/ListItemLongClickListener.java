package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final MenuActionHandler target;

    ListItemLongClickListener(MenuActionHandler screen) {
        target = screen;
    }

    /**
     * A long press on the header row itself passes -1 to showItemOptions.
     */
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long l) {
        // The list has a header row, so positions are shifted by one
        target.showItemOptions(position - 1);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
