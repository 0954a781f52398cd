/*
 * Grid item listener that hands every tap, with its parent, view, position and id, to
 * WasteTaskStatusFragment.onGridItemClick.
 */
package com.ZI.BPN.WasteManagement;

import android.view.View;
import android.widget.AdapterView;

class TaskStatusItemClickListener implements AdapterView.OnItemClickListener {

    final WasteTaskStatusFragment fragment;

    TaskStatusItemClickListener(WasteTaskStatusFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        this.fragment.onGridItemClick(parent, view, position, id);
    }

}
