/*
 * When a facility is picked from a list dialog, this closes the dialog, shows the chosen name in
 * the fragment's facility field and opens the facility calendar screen for a result. The name
 * array and the id and facility-object lists are parallel, and each is read at the clicked list
 * position.
 */
package com.ZI.BPN.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

class FacilityItemClickListener implements AdapterView.OnItemClickListener {
    final ReportFormFragment2 fragment;

    FacilityItemClickListener(ReportFormFragment2 facilityRepositoryFragment, androidx.appcompat.app.AlertDialog alertDialog, String[] names, List ids, List facilities) {
        this.fragment = facilityRepositoryFragment;
        dialog = alertDialog;
        facilityNames = names;
        facilityIds = ids;
        facilityObjects = facilities;
    }

    androidx.appcompat.app.AlertDialog dialog;
    String[] facilityNames;
    List facilityIds;
    List facilityObjects;

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        dialog.dismiss();
        this.fragment.facilityField.setText(facilityNames[position]);
        Intent intent = new Intent(this.fragment.activity, FacilityCalendarViewActivity.class);
        intent.putExtra("ITEM_ID", this.fragment.facilityField.getI_ID());
        // The id list must hold Strings or the cast fails, and a null entry becomes the text
        // "null" through the empty-string prefix.
        intent.putExtra("FACILITY_ID", "" + ((String) facilityIds.get(position)));
        intent.putExtra("SELECTED_SLOT_ID", this.fragment.facilityField.getFACILITY_ID());
        intent.putExtra("SELECTED_SLOT_TIME", this.fragment.facilityField.getFACILITY_TIME());
        intent.putExtra("SELECTED_SLOT_DATE", this.fragment.facilityField.getFACILITY_DATE());
        intent.putExtra("FACILITY_NAME", facilityNames[position]);
        intent.putExtra("TAB", this.fragment.tab);
        intent.putExtra("I_FACILITY", (Serializable) facilityObjects.get(position));
        // Request code 98 marks this launch so its result can be told apart when it returns to the
        // fragment.
        this.fragment.startActivityForResult(intent, 98);
    }
}
