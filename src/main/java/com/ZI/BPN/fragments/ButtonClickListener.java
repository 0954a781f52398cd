/*
 * Forwards every click to the button listener of the PageViewBuilder given at construction,
 * passing the clicked view unchanged.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    ButtonClickListener(PageViewBuilder formBuilder) {
        this.listFragment = formBuilder;
    }

    final PageViewBuilder listFragment;

    @Override
    public void onClick(View view) {
        this.listFragment.buttonListener.onButtonClicked(view);
    }
}
