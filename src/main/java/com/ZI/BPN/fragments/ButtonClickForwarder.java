/*
 * Passes a view click straight to the owning form fragment's buttonListener, along with the
 * clicked view.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickForwarder implements View.OnClickListener {
    final DynamicFormFragment owner;

    ButtonClickForwarder(final DynamicFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // buttonListener is read when the click happens, so it must be set by then.
        this.owner.buttonListener.onButtonClicked(view);
    }
}
