/*
 * View click handler that passes each click and its view to the owner's buttonListener, which must
 * be non-null by then.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickDelegate implements View.OnClickListener {
    final PageViewBuilder owner;

    ButtonClickDelegate(PageViewBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.buttonListener.onButtonClicked(view);
    }
}
