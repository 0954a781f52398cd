/*
 * Handles a tap in a lookup suggestion dialog. If the field already holds a different value,
 * fields depending on it are reset. The tapped row's first TextView then becomes the field's
 * value, the dialog closes and the keyboard is hidden. Unless help mode is on, children for the
 * new value are then loaded.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppUtils;

class SuggestionSelectDismissFirstListener implements AdapterView.OnItemClickListener {
	final PageViewBuilder regionFragment;
	final CustomEditText editText;
	final Dialog dialog;
	SuggestionSelectDismissFirstListener(PageViewBuilder formBuilder, CustomEditText customEditText, Dialog dialog) {
		this.regionFragment = formBuilder;
		this.editText = customEditText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout linearLayout = (LinearLayout) view;
		TextView IDText = (TextView) linearLayout.getChildAt(0);
		// The check ignores case, so picking "abc" over "ABC" keeps the dependents. An empty field
		// has nothing dependent to reset.
		if(editText.getText()!=null && !editText.getText().toString().isEmpty()){
			if(!IDText.getText().toString().equalsIgnoreCase(editText.getText().toString())){
				regionFragment.resetDependentFields(editText, editText.getI_ID());
			}
		}
		editText.setText(IDText.getText().toString());
		dialog.dismiss();
		AppUtils.hideKeyboard(regionFragment.context, view);
		// The keyboard is hidden before child lookups load, unlike SuggestionSelectListener, which
		// hides it after.
		if(!regionFragment.showHelp){
			regionFragment.loadLookupChildren(linearLayout,editText,IDText.getText().toString());
		}
	}
	
}
