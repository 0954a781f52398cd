package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search field of the home photo view. The photo adapter has no filter, so typing changes nothing.
 */
class PhotoTabSearchWatcher implements TextWatcher {
    final HomeFragment owner;

    PhotoTabSearchWatcher(HomeFragment owner) {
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
