/*
 * Item click listener for CategoryFragment whose onItemClick does nothing, so tapping a list item
 * produces no action.
 */
package com.ZI.BPN.fragments;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment owner;

    EmptyItemClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
