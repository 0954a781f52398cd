/*
 * Handles a tap on a dropdown row shown in a dialog: copies the text of the row's first child into
 * the target CustomEditText, then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class DropdownItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final PageViewBuilder owner;
	final CustomEditText editText;
	final android.app.Dialog dialog;

	DropdownItemClickListener(final PageViewBuilder owner_, final CustomEditText editText_,
			final android.app.Dialog _dialog)
	{
		super();
		owner = owner_;
		editText = editText_;
		dialog = _dialog;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view,
			final int pos, final long rowId)
	{
		// Each row view must be a LinearLayout whose first child is a TextView; any other row
		// layout throws ClassCastException here.
		final LinearLayout textViewsWrappingLayout = (LinearLayout) view;
		final TextView tex = (TextView) textViewsWrappingLayout.getChildAt(0);
		editText.setText(tex.getText().toString());
		dialog.dismiss();
	}

}
