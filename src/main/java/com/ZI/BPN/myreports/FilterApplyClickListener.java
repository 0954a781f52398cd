/*
 * Apply-button handler for a multi-choice filter dialog. It reads the checked rows of the list
 * view, maps them to entries of the options list, closes the dialog and shows the chosen values in
 * the edit text. It then stores them in the activity's selectedFilters map under the edit text's
 * I_CODE, or removes that key when nothing is selected.
 */
package com.ZI.BPN.myreports;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class FilterApplyClickListener implements View.OnClickListener {
    final FilterOptionsActivity activity;
    final ListView listView;
    /**
     * Must line up with the list view's rows, since checked adapter positions index straight into
     * it.
     */
    final ArrayList options;
    final Dialog dialog;
    final CustomEditText editText;

    FilterApplyClickListener(final FilterOptionsActivity activity, final ListView listView, final ArrayList options,
                             final Dialog dialog, final CustomEditText editText) {
        this.activity = activity;
        this.listView = listView;
        this.options = options;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // This array can hold positions that were checked and later unchecked, with the value
        // false, so the loop tests each entry's value and not only its key.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        ArrayList selectedItems = new ArrayList();
        // e.g. entries {0:true, 2:false, 3:true} select options 0 and 3 in position order.
        for (int i = 0; i < checked.size(); i++) {
            // Item position in adapter
            int position = checked.keyAt(i);
            // Add the option if it is checked
            if (checked.valueAt(i))
                selectedItems.add(options.get(position));
        }
        String outputStrArr = String.valueOf(selectedItems);
        AppLog.logError(FilterApplyClickListener.class, "" + outputStrArr);

        dialog.dismiss();
        // The field shows the list's toString form, e.g. "[A, B]", or "[]" when nothing is
        // checked.
        editText.setText("" + selectedItems);
        // An empty selection removes the key so a filter cleared in the dialog no longer applies.
        if (selectedItems.size() > 0) {
            activity.selectedFilters.put(editText.getI_CODE(), selectedItems);
        } else {
            activity.selectedFilters.remove(editText.getI_CODE());
        }
    }
}
