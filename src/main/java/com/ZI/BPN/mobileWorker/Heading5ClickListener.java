/*
 * On click, sets the current text in the activity's editor to heading level 5.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

class Heading5ClickListener implements View.OnClickListener{

	final DocumentCreateActivity activity;
	Heading5ClickListener(DocumentCreateActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		activity.editor.setHeading(5);
	}
	
}
