/*
 * Handles a tap on a region row in a picker dialog. It maps the tapped label to a region code
 * through the shared static answerCodes map and loads the stored COUNCILS object for the current
 * country and region. It then collects the councils whose region id matches and publishes them as
 * the next choice list. The same static map also receives name-to-id entries for those councils,
 * which later council picks depend on.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Context;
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
import java.util.Map;
import java.util.List;

class CouncilItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText input;
    final Dialog dialog;
    CouncilItemClickListener(DynamicFormFragment owner, CustomEditText input, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout row = (LinearLayout)view;
        TextView label = (TextView)row.getChildAt(0);
        Map<String, String> codes = DynamicFormFragment.answerCodes;
        String labelText = label.getText().toString();
        // The region code is stored on the fragment before the suffix is built, because
        // buildCouncilSuffix reads it back from there.
        String regionCode = codes.get(labelText);
        this.owner.regionCode = regionCode;
        String countryCode = this.owner.countryCode;
        regionCode = this.owner.regionCode;
        Context suffixContext = this.owner.context;
        String suffix = AppUtils.buildCouncilSuffix(countryCode, regionCode, "", suffixContext);
        String className = COUNCILS.class.getSimpleName();
        Context storeContext = this.owner.context;
        // The cast result is used without a null check, so a missing stored object for this
        // country/region suffix fails on getCOUNCILS().
        COUNCILS councils = (COUNCILS)SerializedObjectStore.loadObject(className, storeContext, suffix);
        this.owner.council = councils;
        councils = this.owner.council;
        List<COUNCIL> councilList = councils.getCOUNCILS();
        ArrayList<String> councilNames = new ArrayList<>();
        int index = 0;

        // The loop filters councils by region; its exit branch is the index check at the top,
        // which finishes the selection once every council has been visited.
        while(true) {
            int count = councilList.size();
            if(index >= count) {
                CustomEditText field = this.input;
                DynamicFormFragment form = this.owner;
                // Fields that depend on COUNCIL_ID are reset against this input before the new
                // council names become the fragment's choiceValues.
                form.resetChildFields(field, "COUNCIL_ID");
                String[] choices = councilNames.toArray(new String[councilNames.size()]);
                this.owner.choiceValues = choices;
                String selectedText = label.getText().toString();
                this.input.setText(selectedText);
                this.dialog.dismiss();
                return;
            }

            String councilRegionId = councilList.get(index).getREGION_ID();
            // The matching region id is looked up through regionNames[position] rather than the
            // tapped label, so regionNames must follow the same order as the list rows.
            String selectedRegionId = DynamicFormFragment.answerCodes.get(this.owner.regionNames[position]);
            // The comparison ignores case, so region ids "r1" and "R1" match.
            if(selectedRegionId.equalsIgnoreCase(councilRegionId)) {
                String councilName = councilList.get(index).getCOUNCIL_NAME();
                councilNames.add(councilName);
                String councilId = councilList.get(index).getCOUNCIL_ID();
                String nameKey = councilList.get(index).getCOUNCIL_NAME();
                // Council names are keys in the shared map, so two councils with the same name
                // keep only the later id.
                DynamicFormFragment.answerCodes.put(nameKey, councilId);
            }

            ++index;
        }
    }
}
