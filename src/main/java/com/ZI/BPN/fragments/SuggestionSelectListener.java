/*
 * Handles a tap in a lookup suggestion dialog. It resets dependent fields when the new pick
 * differs from the current text, sets the field to the tapped row's first TextView and closes the
 * dialog. When showHelp is off, it loads lookup children for the chosen value, and it hides the
 * keyboard last.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppUtils;

class SuggestionSelectListener implements AdapterView.OnItemClickListener {
	final PageViewBuilder regionFragment;
	final CustomEditText editText;
	final Dialog dialog;
	SuggestionSelectListener(PageViewBuilder formBuilder, CustomEditText customEditText, Dialog dialog) {
		this.regionFragment = formBuilder;
		this.editText = customEditText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout linearLayout = (LinearLayout) view;
		TextView IDText = (TextView) linearLayout.getChildAt(0);
		// An empty field skips the reset. Because the comparison ignores case, "Yes" replacing
		// "YES" is treated as the same value and keeps the dependent fields.
		if(editText.getText()!=null && !editText.getText().toString().isEmpty()){
			if(!IDText.getText().toString().equalsIgnoreCase(editText.getText().toString())){
				regionFragment.resetDependentFields(editText, editText.getI_ID());
			}
		}
		editText.setText(IDText.getText().toString());
		dialog.dismiss();
		// In help mode only the text is set and no child lookups load.
		if(!regionFragment.showHelp){
			regionFragment.loadLookupChildren(linearLayout,editText,IDText.getText().toString());
		}
		AppUtils.hideKeyboard(regionFragment.context, view);
	}
	
}
