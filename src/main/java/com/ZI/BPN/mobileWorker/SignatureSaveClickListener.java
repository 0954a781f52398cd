/*
 * On click, takes the bitmap drawn on the signature pad and passes it to the activity's
 * saveSignatureImage(), so the image saved is the pad's state at that moment.
 */
package com.ZI.BPN.mobileWorker;

import android.graphics.Bitmap;
import android.view.View;

class SignatureSaveClickListener implements View.OnClickListener {
	final SignatureActivity activity;

	SignatureSaveClickListener(SignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bitmap signatureBitmap = activity.signaturePad.getSignatureBitmap();
		activity.saveSignatureImage(signatureBitmap);
	}

}
