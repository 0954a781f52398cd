/*
 * Clears the entered potency value, then reopens the picker on the potency group input with the
 * adapter given at construction.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ArrayAdapter;

class ClearSearchClickListener implements View.OnClickListener
{
	final AddHomeoActivity activity;
	final ArrayAdapter adapter;

	ClearSearchClickListener(AddHomeoActivity activity, ArrayAdapter potencyGroupAdapter)
	{
		this.activity = activity;
		adapter = potencyGroupAdapter;
	}

	@Override
	public void onClick(View view)
	{
		activity.potencyValueInput.setText("");
		activity.showPickerDialog(adapter, activity.potencyGroupInput);
	}
}
