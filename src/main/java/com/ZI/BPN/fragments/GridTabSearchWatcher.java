package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the home grid of tabs by the text typed in the search field.
 */
class GridTabSearchWatcher implements TextWatcher {
    final HomeFragment owner;

    GridTabSearchWatcher(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.gridAdapter.filterTabs(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
