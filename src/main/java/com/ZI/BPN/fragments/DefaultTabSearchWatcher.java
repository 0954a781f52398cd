package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the home list of tabs by the search text when no known display view is set.
 */
class DefaultTabSearchWatcher implements TextWatcher {
    final HomeFragment owner;

    DefaultTabSearchWatcher(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.listAdapter.filterTabs(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
