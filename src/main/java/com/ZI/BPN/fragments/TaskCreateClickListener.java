/*
 * Opens TaskCreateActivity from the task list, passing the header and tab colours, the report
 * request code as TYPE and the fragment's current filter as TYPE_PK.
 */
package com.ZI.BPN.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.TaskCreateActivity;

class TaskCreateClickListener implements View.OnClickListener{

	final TaskListFragment fragment;
	TaskCreateClickListener(TaskListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent createIntent = new Intent(fragment.activity, TaskCreateActivity.class);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one, so both static colour strings must be valid before this runs.
        createIntent.putExtra("TAB_BG_COLOR", Color.parseColor(ZIApplication.headerColor));
        createIntent.putExtra("TAB_TXT_COLOR", Color.parseColor(ZIApplication.tabColor));
        createIntent.putExtra("TYPE", QueryStrings.reportRequestCode);
        createIntent.putExtra("TYPE_PK", fragment.filter);
		  fragment.startActivity(createIntent);		   
	}

}
