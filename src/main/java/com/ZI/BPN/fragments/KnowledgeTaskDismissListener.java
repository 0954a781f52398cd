/*
 * Dialog button handler for the knowledge data task that only dismisses the dialog, whatever
 * button index it receives.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

class KnowledgeTaskDismissListener implements DialogInterface.OnClickListener {

	final HomeTabsFragment.KnowledgeDataTask owner;

	KnowledgeTaskDismissListener(HomeTabsFragment.KnowledgeDataTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
