/*
 * Forwards a tap on a task list row to WasteTaskListFragment.showStatusMenu with the raw adapter
 * position, unlike the long-press handler, which subtracts one.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final WasteTaskListFragment owner;

    ItemClickListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.showStatusMenu(position);
    }
}
