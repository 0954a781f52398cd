/*
 * Handles a dialog button click by closing the dialog first and then asking the owning
 * AddPhotoActivity to pick a photo from the gallery.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;

class AddPhotoDialogListener implements View.OnClickListener {
	final AddPhotoActivity activity;
	final Dialog dialog;

	AddPhotoDialogListener(AddPhotoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.pickFromGallery();
	}
}
