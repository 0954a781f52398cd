package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the nested list by the search text when no known display view is set.
 */
class DefaultSearchWatcher implements TextWatcher {
    final NestedTabsFragment owner;

    DefaultSearchWatcher(NestedTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.listAdapter.filterItems(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
