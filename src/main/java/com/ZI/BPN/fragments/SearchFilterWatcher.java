package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the picker list of the page builder by the text typed into the dialog's search box.
 */
class SearchFilterWatcher implements TextWatcher {
    final PageViewBuilder owner;

    SearchFilterWatcher(PageViewBuilder owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.listAdapter != null) {
            owner.listAdapter.getFilter().filter(s);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
