/*
 * Long-press handler for task list rows that opens the fragment's task options for position minus
 * one, and returns true so the press is consumed and no ordinary click follows.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WasteTaskListFragment owner;

    ItemLongClickListener(WasteTaskListFragment owner) {
        this.owner = owner;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {


        this.owner.showTaskOptions(position - 1);

        return true;
    }
}
