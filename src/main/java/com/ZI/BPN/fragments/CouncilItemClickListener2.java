/*
 * Handles a region pick in a list dialog. It reads the tapped row's label and loads the stored
 * council list for the owner's country and that region. Councils belonging to the region become
 * the next set of choices, and each one's name-to-ID pair is recorded in the owner's lookup codes.
 * The council field is then reset, the label is shown and the dialog is closed.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.COUNCIL;
import com.ZI.BPN.pojos.COUNCILS;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;

import java.util.ArrayList;
import java.util.List;

class CouncilItemClickListener2 implements AdapterView.OnItemClickListener {
	final PageViewBuilder owner;
	final CustomEditText editText;
	final Dialog dialog;

	CouncilItemClickListener2(PageViewBuilder owner, CustomEditText editText, Dialog dialog) {
		this.owner = owner;
		this.editText = editText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		LinearLayout ll = (LinearLayout) v;
		TextView txt = (TextView) ll.getChildAt(0);
		// The row's label text, not its position, is the key that selects regionCode, so each
		// label must be present in lookupCodes.
		owner.regionCode = owner.lookupCodes.get(txt.getText().toString());
		String path = AppUtils.buildCouncilSuffix(owner.countryCode
				.toLowerCase(), owner.regionCode, "",
				owner.context);
		owner.councils = (COUNCILS) SerializedObjectStore
				.loadObject(COUNCILS.class.getSimpleName(), owner.context,
						path);
		List<COUNCIL> list = owner.councils.getCOUNCILS();
		List<String> councilNamesList = new ArrayList<>();
		for (int x = 0; x < list.size(); x++) {
			// The filter uses the code found for categoryNames at the tapped position, compared
			// case-insensitively with each council's REGION_ID.
			if (owner.lookupCodes.get(owner.categoryNames[position])
					.equalsIgnoreCase(list.get(x).getREGION_ID())) {
				councilNamesList.add(list.get(x).getCOUNCIL_NAME());
				owner.lookupCodes.put(list.get(x).getCOUNCIL_NAME(), list.get(x).getCOUNCIL_ID());
			}
		}
		owner.resetDependentFields(editText, "COUNCIL_ID");
		// The matching council names, in list order, replace the choices held in codes.
		owner.codes = councilNamesList.toArray(new String[] {});
		editText.setText(txt.getText().toString());
		dialog.dismiss();
	}
}
