/*
 * View click handler bound to one FormEditText; any click opens the page builder's input picker
 * for that stored field, not for the clicked view.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.FormEditText;

class ViewClickListener implements View.OnClickListener {
    final FormEditText item;
    final PageViewBuilder pageViewBuilderInstance;

    ViewClickListener(PageViewBuilder pageViewBuilderInstance, FormEditText item) {
        this.pageViewBuilderInstance = pageViewBuilderInstance;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.pageViewBuilderInstance.showInputPicker(this.item);
    }
}
