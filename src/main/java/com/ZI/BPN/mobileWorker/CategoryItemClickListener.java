/*
 * List click handler in the category picker. The clicked position indexes forms' categories, so
 * the list must show them in the same order. The chosen category is stored, shown in
 * categoryField, and then the dialog closes.
 */
package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final CreateTaskFormFragmentActivity activity;
	final Dialog dialog;

	CategoryItemClickListener(CreateTaskFormFragmentActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id)
	{
		activity.category = activity.forms.getCATEGORIES().get(index);
		activity.categoryField.setText(activity.category.getC_NAME());
		dialog.dismiss();
	}
}
