package com.ZI.BPN.mobileWorker;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Keeps save and clear in step: both are enabled together in onSigned() and disabled together in onClear().
 */
class SignaturePadStateListener implements SignaturePad.OnSignedListener {
	final SignatureActivity activity;
	SignaturePadStateListener(SignatureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSigned() {
		activity.saveButton.setEnabled(true);
		activity.clearButton.setEnabled(true);
	}

	@Override
	public void onClear() {
		activity.saveButton.setEnabled(false);
		activity.clearButton.setEnabled(false);
	}

	@Override
	public void onStartSigning() {
		
	}

}
