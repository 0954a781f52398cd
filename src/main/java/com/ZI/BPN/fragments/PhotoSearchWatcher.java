package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search field of the nested photo view. The photo adapter has no filter, so typing changes nothing.
 */
class PhotoSearchWatcher implements TextWatcher {
    final NestedTabsFragment owner;

    PhotoSearchWatcher(NestedTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
