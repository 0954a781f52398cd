/*
 * Stores the title typed in the dialog as the activity's fileName, dismisses the dialog, then
 * starts CreateDocumentTask on the activity. fileName is assigned before execute, so the task sees
 * the new title.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class DocumentTitleConfirmListener implements View.OnClickListener {
	final DocumentCreateActivity activity;
	final EditText titleInput;
	final Dialog dialog;

	DocumentTitleConfirmListener(DocumentCreateActivity activity, EditText titleInput, Dialog dialog) {
		this.activity = activity;
		this.titleInput = titleInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.activity.fileName = this.titleInput.getText().toString();
		this.dialog.dismiss();
		this.activity.new CreateDocumentTask().execute(new String[0]);
	}
}
