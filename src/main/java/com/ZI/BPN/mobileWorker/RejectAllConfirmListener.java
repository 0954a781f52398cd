/*
 * After confirmation, sets the matching reject-all preference flag and then asks the handler to
 * act.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RejectAllConfirmListener implements DialogInterface.OnClickListener {
	final SharedPreferences.Editor editor;
	final String rejectType;
	final MenuActionHandler owner;

	RejectAllConfirmListener(MenuActionHandler owner, String rejectType, SharedPreferences.Editor editor) {
		this.owner = owner;
		this.rejectType = rejectType;
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The type is matched case-insensitively; any other value only dismisses. commit writes
		// the flag synchronously, before the handler call.
		if (this.rejectType.equalsIgnoreCase("SR_REJECT_ALL")) {
			this.editor.putBoolean("pref_is_reject_all_reports_selected", true);
			this.editor.commit();
			this.owner.markAllSynced();
		} else if (this.rejectType.equalsIgnoreCase("TASK_REJECT_ALL")) {
			this.editor.putBoolean("pref_is_reject_all_tasks_selected", true);
			this.editor.commit();
			this.owner.rejectAllTasks();
		}

	}
}
