/*
 * Copies the label of the tapped row into the given field and closes the dialog; each row must be
 * a LinearLayout whose first child is the TextView holding the label.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class TextItemClickListener2 implements AdapterView.OnItemClickListener {
	final PageViewBuilder owner;
	final CustomEditText editText;
	final Dialog dialog;

	TextItemClickListener2(PageViewBuilder owner, CustomEditText editText, Dialog dialog) {
		this.owner = owner;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		LinearLayout ll = (LinearLayout) v;
		TextView txt = (TextView) ll.getChildAt(0);
		editText.setText(txt.getText().toString());
		dialog.dismiss();
	}
}
