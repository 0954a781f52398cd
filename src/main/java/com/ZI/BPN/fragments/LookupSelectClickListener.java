/*
 * Multi-select confirm handler. It reads the checked rows of a list and builds colon-joined lookup
 * codes and comma-joined answer names from the text field's lookup list. It records the checked
 * positions in the fragment, shows the names in the fragment's checkboxField and closes the
 * dialog.
 */
package com.ZI.BPN.fragments;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.CustomEditText;

class LookupSelectClickListener implements View.OnClickListener {
    final ListView listView;
    final CustomEditText textField;
    final androidx.appcompat.app.AlertDialog dialog;
    final ReportFormFragment2 fragment;

    LookupSelectClickListener(ReportFormFragment2 fragment, ListView listView, CustomEditText textField, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.listView = listView;
        this.textField = textField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        this.fragment.selectedNames = "";
        // The loop runs up to the size of ReportFormFragment2.selectedIds, and index i selects
        // both the checked flag and the lookup entry, so list rows must follow the order of
        // getI_LOOKUPS_LIST().
        for (int i = 0; i < ReportFormFragment2.selectedIds.size(); i++) {
            if (checked.get(i)) {
                // With rows 0 and 2 checked and codes 11 and 13, this builds "11:13:", which is
                // trimmed below to "11:13".
                this.fragment.selectedCodes += textField.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER_LOOKUP_CODE_ID() + ":";
                this.fragment.selectedNames += textField.getI_LOOKUPS_LIST().get(i).getI_LU_ANSWER() + ",";
                this.fragment.selectedPositions.add("" + i);
            }
        }
        // The trailing separator is cut from both strings only when both are non-empty.
        if (this.fragment.selectedCodes.length() > 0 && this.fragment.selectedNames.length() > 0) {
            this.fragment.selectedCodes = this.fragment.selectedCodes.substring(0, this.fragment.selectedCodes.length() - 1);
            this.fragment.selectedNames = this.fragment.selectedNames.substring(0, this.fragment.selectedNames.length() - 1);
        }
        this.fragment.checkboxField.setText("");
        this.fragment.checkboxField.setText(this.fragment.selectedNames);
        this.dialog.dismiss();
    }
}
