/*
 * Copies the checked status row's value and code into the fragment's selectedStreet and
 * selectedStatus, then shows the value in the given EditText. Rows index fragment.taskStatuses by
 * position.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.widget.EditText;
import android.widget.ListView;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class CheckedStatusDialogListener implements DialogInterface.OnClickListener {
    final BulkUpdateFragment fragment;
    final ListView listView;
    final EditText editText;

    CheckedStatusDialogListener(BulkUpdateFragment fragment, ListView listView, EditText editText) {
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

        // Each checked row overwrites both fields, so the last checked position wins: with rows 1
        // and 3 checked, row 3's value and code remain. With nothing checked, both fields keep
        // their previous values.
        for (int i = 0; i < listView.getCount(); i++) {
            boolean value = checked.get(i);
            AppLog.logError(CheckedStatusDialogListener.class, "SparseBooleanArray: " + value);
            if (checked.get(i)) {
                fragment.selectedStreet = fragment.taskStatuses.get(i).getVALUE();
                fragment.selectedStatus = fragment.taskStatuses.get(i).getCODE();
            }
        }

        String names = fragment.selectedStreet;
        AppLog.logError(CheckedStatusDialogListener.class, "Names:" + names);
        editText.setText(fragment.selectedStreet);
    }
}
