/*
 * On a grid item click, passes the position to the home tabs fragment's onTabSelected, then takes
 * this listener off the grid.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final HomeTabsFragment owner;

    SelectionItemClickListener(final HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long n2) {
        this.owner.onTabSelected(position);
        // Once the listener is removed, further taps on the grid do nothing until a listener is
        // set again.
        this.owner.gridView.setOnItemClickListener(null);
    }
}
