/*
 * Logs the clicked view's tag, then hands its string form and the stored parameter to the
 * activity's edit/delete dialog.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

import com.ZI.BPN.pojos.SUB_PARAM;

class RequestDetailsTagClickListener implements View.OnClickListener {
	final MyRequestDetailsActivity activity;
	final SUB_PARAM param;

	RequestDetailsTagClickListener(MyRequestDetailsActivity activity, SUB_PARAM param) {
		this.activity = activity;
		this.param = param;
	}

	@Override
	public void onClick(View view) {
		System.out.println(" Treatment Request ID:  " + view.getTag());
		// Requires the view to carry a tag; with none set, toString throws NullPointerException
		// after the log prints null.
		this.activity.showEditDeleteDialog(view.getTag().toString(), this.param);
	}
}
