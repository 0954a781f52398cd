/*
 * Filters the nested tabs grid as the user types. Only afterTextChanged acts; the other two
 * callbacks do nothing.
 */
package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the nested grid by the text typed in the search field.
 */
class GridSearchWatcher implements TextWatcher {
    final NestedTabsFragment owner;

    GridSearchWatcher(NestedTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The adapter is read through the owner on every edit, and the whole current text is
        // passed each time.
        owner.gridAdapter.filterItems(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
