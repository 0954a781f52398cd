/*
 * Handles a pick in the sort options dialog: it records the row index on MyReportsActivity,
 * normalizes the case of sortOrder, reloads the reports and closes the dialog.
 */
package com.ZI.BPN.myreports;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class SortToggleItemClickListener implements AdapterView.OnItemClickListener {
    final MyReportsActivity activity;
    final Dialog dialog;

    SortToggleItemClickListener(MyReportsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedSort = activity.sortOptions.get(position).getSP_CODE();

        activity.selectedSortIndex = position;
        // Only the case changes: "desc" becomes "DESC" and "Asc" becomes "ASC"; any other value,
        // such as a branch code, is kept, and a null sortOrder throws.
        if (activity.sortOrder.equalsIgnoreCase("DESC")) {
            activity.sortOrder = "DESC";
        } else if (activity.sortOrder.equalsIgnoreCase("ASC")) {
            activity.sortOrder = "ASC";
        }
        activity.reloadReports();
        dialog.dismiss();
    }
}
