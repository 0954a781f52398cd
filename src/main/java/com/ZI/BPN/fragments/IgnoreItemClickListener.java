/*
 * Item-click listener for the category fragment that does nothing, so taps on list rows have no
 * effect.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class IgnoreItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    IgnoreItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
