/*
 * Forwards a list item tap to NestedTabsFragment.openCategory with the tapped position and row
 * view; parent and id are ignored.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickDelegate implements AdapterView.OnItemClickListener {
    final NestedTabsFragment owner;

    ItemClickDelegate(NestedTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.owner.openCategory(position, view);
    }
}
