package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * On a grid item click, passes the position to the home tabs fragment's onTabSelected, then clears
 * the grid's click listener.
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeTabsFragment owner;

    SettingsItemClickListener(final HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long n2) {
        this.owner.onTabSelected(position);
        // Clearing the listener means further taps do nothing until some code sets a listener
        // again.
        this.owner.gridView.setOnItemClickListener(null);
    }
}
