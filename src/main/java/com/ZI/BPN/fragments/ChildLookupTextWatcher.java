package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.ZI.BPN.CustomEditText;

/**
 * Rebuilds the child items under a lookup field whose value depends on a parent item, whenever
 * the chosen value changes.
 */
class ChildLookupTextWatcher implements TextWatcher {
    final DynamicFormFragment owner;
    final CustomEditText editText;

    ChildLookupTextWatcher(DynamicFormFragment owner, CustomEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        owner.refreshChildItems(editText, owner.getLookupItems(editText, editable.toString()));
    }
}
