/*
 * Forwards every view click, unchanged, to the button listener held by the owning
 * DynamicFormFragment.
 */
package com.ZI.BPN.fragments;

import android.view.View;

class ButtonClickDispatcher implements View.OnClickListener {

	final DynamicFormFragment owner;

	ButtonClickDispatcher(DynamicFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.buttonListener.onButtonClicked(v);

	}

}
