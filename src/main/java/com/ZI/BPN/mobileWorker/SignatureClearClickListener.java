package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * Calls clear() on the activity's signature pad when clear is clicked.
 */
class SignatureClearClickListener implements View.OnClickListener {
	final SignatureActivity activity;
	SignatureClearClickListener(SignatureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.signaturePad.clear();
	}

}
