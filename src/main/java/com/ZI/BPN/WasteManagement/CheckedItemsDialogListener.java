/*
 * Collects the street names of the checked list rows into the fragment's shared emptyText as
 * quoted, comma-separated entries and shows the result in the given EditText. Checked row
 * positions index fragment.streetNames, so the list rows and that list must be in the same order.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.widget.EditText;
import android.widget.ListView;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class CheckedItemsDialogListener implements DialogInterface.OnClickListener {
    final BulkUpdateFragment fragment;
    final ListView listView;
    final EditText editText;

    CheckedItemsDialogListener(BulkUpdateFragment fragment, ListView listView, EditText editText) {
        this.fragment = fragment;
        this.listView = listView;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        ArrayList<String> selectedItems = new ArrayList<>();
        ArrayList<String> strings1 = new ArrayList<>();

        for (int i = 0; i < listView.getCount(); i++) {
            boolean value = checked.get(i);
            AppLog.logError(CheckedItemsDialogListener.class, "SparseBooleanArray: " + value);
            // SparseBooleanArray.get returns false for positions never recorded, so unchecked rows
            // are skipped; with rows 0 and 2 checked over A, B, C, the text 'A','C', is appended.
            if (checked.get(i)) {
                fragment.emptyText = fragment.emptyText + "'" + fragment.streetNames.get(i) + "',";
            }
        }

        // Only the final trailing comma is removed, so the example ends as 'A','C'.
        if(fragment.emptyText.endsWith(",")) {
            fragment.emptyText = fragment.emptyText.substring(0, fragment.emptyText.length() - 1);
        }

        String names =fragment.emptyText;
        AppLog.logError(CheckedItemsDialogListener.class, "Names:" + names);
        editText.setText(fragment.emptyText);
    }
}
