package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the picker list of the form builder by the text typed into the dialog's search box.
 */
class SearchTextWatcher implements TextWatcher {
    final DynamicFormFragment owner;

    SearchTextWatcher(DynamicFormFragment owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.filterText = s.toString();
        if (owner.adapter != null) {
            owner.adapter.getFilter().filter(s);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
