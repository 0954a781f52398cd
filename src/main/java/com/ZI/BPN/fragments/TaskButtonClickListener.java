/*
 * Passes every click straight to the PageViewBuilder's buttonListener with the clicked view. It
 * keeps no state of its own.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class TaskButtonClickListener implements View.OnClickListener {
    final PageViewBuilder owner;

    TaskButtonClickListener(PageViewBuilder dynamicFormBuilder) {
        this.owner = dynamicFormBuilder;
    }

    public void onClick(View view) {
        this.owner.buttonListener.onButtonClicked(view);
    }
}
