package com.ZI.BPN.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.ZI.BPN.CustomEditText;

/**
 * Reloads the child rows under a lookup field whose value depends on a parent item, whenever
 * the chosen value changes.
 */
class ParentItemWatcher implements TextWatcher {
    final PageViewBuilder owner;
    final CustomEditText editText;

    ParentItemWatcher(PageViewBuilder owner, CustomEditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        owner.loadLookupChildren((LinearLayout) editText.getParent(), editText, editable.toString());
    }
}
