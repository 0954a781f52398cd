/*
 * Handles a tap in the country picker. It records the chosen country's code and rebuilds the
 * region names offered next. It maps each region name to its region id in the shared lookupCodes,
 * shows the country name, and clears the region and council fields.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.USER_COUNTRIES;

class CountryItemClickListener2 implements AdapterView.OnItemClickListener {

	final PageViewBuilder regionFragment;
	final USER_COUNTRIES countries;
	final CustomEditText editText;
	final Dialog dialog;
	CountryItemClickListener2(PageViewBuilder formBuilder, USER_COUNTRIES userCountries, CustomEditText customEditText, Dialog dialog) {
		this.regionFragment = formBuilder;
		this.countries = userCountries;
		this.editText = customEditText;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The shown name is read from the row's first TextView, while the code and regions come
		// from the list entry at the same position, so the rows must follow getCOUNTRIES() order.
		LinearLayout linearLayout = (LinearLayout) view;
		TextView nameText = (TextView) linearLayout.getChildAt(0);
		regionFragment. countryCode = countries.getCOUNTRIES().get(position).getCODE();
		regionFragment. categoryNames = new String[countries.getCOUNTRIES().get(position).getREGIONS().size()];
		for (int index = 0; index < regionFragment. categoryNames.length; index++) {
			regionFragment.  categoryNames[index] = countries.getCOUNTRIES().get(position).getREGIONS().get(index).getNAME();
			// lookupCodes is reached through the class, not the builder instance. A region name
			// put twice keeps the id written last.
			PageViewBuilder.  lookupCodes.put(countries.getCOUNTRIES().get(position).getREGIONS().get(index).getNAME(),countries.getCOUNTRIES().get(position).getREGIONS().get(index).getREGION_ID());
		}
		editText.setText(nameText.getText().toString());
		// Both dependent fields are reset after the new country text is set, so a region or
		// council picked under the previous country does not remain.
		regionFragment.resetDependentFields(editText,"REGION_ID" );
		regionFragment.resetDependentFields(editText,"COUNCIL_ID" );
		dialog.dismiss();
	}
	
}
