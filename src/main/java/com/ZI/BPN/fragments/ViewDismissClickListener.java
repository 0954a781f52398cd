/*
 * View click handler that dismisses the dialog given at construction, regardless of which view was
 * clicked.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;

class ViewDismissClickListener implements View.OnClickListener {

	final ReportDetailsFragment owner;

	final Dialog dialog;

	ViewDismissClickListener(ReportDetailsFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
}
