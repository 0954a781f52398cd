/*
 * Handles a dialog click by appending every row's street name, quoted and comma-separated, to the
 * fragment's shared emptyText, then shows the result in the given EditText.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.ZI.BPN.utils.AppLog;

class AllItemsDialogListener implements DialogInterface.OnClickListener {
    final BulkUpdateFragment fragment;
    final ListView listView;
    final EditText editText;

    AllItemsDialogListener(BulkUpdateFragment fragment, ListView listView, EditText editText) {
        this.fragment = fragment;
        this.listView = listView;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Appends to whatever emptyText already holds rather than replacing it, and indexes
        // streetNames by row, so streetNames needs at least getCount() entries.
        for (int i = 0; i < listView.getCount(); i++) {
            fragment.emptyText = fragment.emptyText + "'" + fragment.streetNames.get(i) + "',";
        }
        if (fragment.emptyText.endsWith(",")) {
            fragment.emptyText = fragment.emptyText.substring(0, fragment.emptyText.length() - 1);
        }
        String names = fragment.emptyText;
        AppLog.logError(AllItemsDialogListener.class, "ALl: " + names);
        editText.setText(fragment.emptyText);
    }
}
