/*
 * List item click handler that passes the clicked position to the home fragment's openTab and
 * ignores the view and the row id.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    ItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        fragment.openTab(position);
    }
}
