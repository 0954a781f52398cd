/*
 * OK handler for BulkUpdateFragment's status picker that collects the checked rows and, by the
 * same index, their names and codes from the fragment's statusNames and statusCodes. When at least
 * one row is checked, the field shows the comma-joined names and carries the comma-joined codes in
 * its tag, which showStatusDialog reads to preselect next time. With nothing checked, the field
 * keeps its previous text and tag.
 */
package com.ZI.BPN.WasteManagement;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.EditText;
import android.widget.ListView;

import com.ZI.BPN.utils.AppLog;

import java.util.ArrayList;

class StreetSelectionOkListener implements DialogInterface.OnClickListener {
    final ListView listView;
    final EditText textField;
    final BulkUpdateFragment owner;

    StreetSelectionOkListener(BulkUpdateFragment outer, ListView list, EditText editText) {
        this.listView = list;
        this.textField = editText;
        this.owner = outer;
    }

    public void onClick(DialogInterface dlog, int which) {
        dlog.dismiss();
        SparseBooleanArray selected = listView.getCheckedItemPositions();
        ArrayList<String> matchingStatusNames = new ArrayList<>();
        ArrayList<String> matchingStatusCodes = new ArrayList<>();
        boolean val;
        int selIndex;
        // Walks every row index; positions never checked are absent from the SparseBooleanArray
        // and read as false.
        for (selIndex = 0; selIndex < listView.getCount(); selIndex = (selIndex + 1)) {
            val = selected.get(selIndex);
            AppLog.logError(StreetSelectionOkListener.class, "SparseBooleanArray: " + val);
            if (selected.get(selIndex) == true) {
                // Indexes stay aligned because the status picker builds its adapter on statusNames
                // itself.
                matchingStatusNames.add(owner.statusNames.get(selIndex));
                matchingStatusCodes.add(owner.statusCodes.get(selIndex));
            }
        }
        if (matchingStatusNames.size() > 0) {
            String streetData = TextUtils.join(",", matchingStatusNames);
            AppLog.logError(StreetSelectionOkListener.class, "Names:" + streetData);
            // The colon-joined code string is only logged; the tag uses commas.
            String statusCodeData = TextUtils.join(":", matchingStatusCodes);
            AppLog.logError(StreetSelectionOkListener.class, "Names:" + statusCodeData);
            textField.setText("");
            textField.setText(TextUtils.join(",", matchingStatusNames));
            // Example: checking rows 0 and 2 of names [Open, Done, Missed] with codes [O, D, M]
            // sets text Open,Missed and tag O,M.
            textField.setTag(TextUtils.join(",", matchingStatusCodes));
        }
    }
}
