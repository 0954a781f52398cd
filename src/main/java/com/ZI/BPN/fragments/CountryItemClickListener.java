/*
 * Handles a tap in a country picker dialog. It stores the chosen country's code and region names
 * on the owning DynamicFormFragment and adds each region's name-to-id pair to the static
 * DynamicFormFragment.answerCodes. It then shows the row text in the edit text, resets the
 * REGION_ID and COUNCIL_ID child fields, and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.pojos.USER_COUNTRIES;

class CountryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DynamicFormFragment	owner;
    final USER_COUNTRIES	countries;
    final CustomEditText	editText;
    final Dialog		dialog;

    CountryItemClickListener(DynamicFormFragment pagefragment, USER_COUNTRIES user_countries, CustomEditText customedittext, Dialog dialog)
    {
        super();
        owner = pagefragment;
        countries = user_countries;
        editText = customedittext;
        this.dialog = dialog;
    }

    /**
     * Position must index getCOUNTRIES() in the same order as the list rows.
     */
    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Each row must be a LinearLayout whose first child is a TextView, or the cast throws
        // ClassCastException.
        view = (TextView)((LinearLayout)view).getChildAt(0);
        owner.countryCode = countries.getCOUNTRIES().get(position).getCODE();
        // A fresh array sized to the country's region list replaces the old one. A country with no
        // regions leaves a zero-length array and adds nothing to answerCodes.
        owner.regionNames = new String[countries.getCOUNTRIES().get(position).getREGIONS().size()];
        for (int j = 0; j < owner.regionNames.length; j++)
        {
            owner.regionNames[j] = countries.getCOUNTRIES().get(position).getREGIONS().get(j).getNAME();
            // answerCodes is keyed by region name, so if two regions share a name, the later
            // region's id wins.
            DynamicFormFragment.answerCodes.put(countries.getCOUNTRIES().get(position).getREGIONS().get(j).getNAME(), countries.getCOUNTRIES().get(position).getREGIONS().get(j).getREGION_ID());
        }

        editText.setText(((TextView) (view)).getText().toString());
        owner.resetChildFields(editText, "REGION_ID");
        owner.resetChildFields(editText, "COUNCIL_ID");
        dialog.dismiss();
    }
}
