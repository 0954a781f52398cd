/*
 * Click handler that opens the task creation form for the current express worker record, passing
 * the tab, the record key and the category form type.
 */
package com.ZI.BPN.mobileWorker;

import android.content.Intent;
import android.view.View;

import com.ZI.BPN.database.QueryStrings;

class ExpressWorkerTaskClickListener implements View.OnClickListener {

	final ExpressWorkerDetailsActivity activity;

	ExpressWorkerTaskClickListener(ExpressWorkerDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent taskIntent = new Intent(activity, CreateTaskFormFragmentActivity.class);
		taskIntent.putExtra("TAB", activity.tab);
		taskIntent.putExtra("TASK_ID", activity.typePk);
		taskIntent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_CATEGORY_FORM);
		// Started for a result under the asset request code, so the activity's result handling
		// receives the reply under that code.
		activity.startActivityForResult(taskIntent, QueryStrings.assetRequestCode);
	}
}
