/*
 * On click, sets the current text in the activity's editor to heading level 6.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class Heading6ClickListener implements View.OnClickListener {

	final DocumentCreateActivity activity;

	Heading6ClickListener(DocumentCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editor.setHeading(6);

	}

}
