/*
 * Handles a tap on a bin-type list row in a picker dialog. It fills the form input with the chosen
 * name, stores the matching id on the input, clears the related ROUND field and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class BinTypeItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText input;
    final String[] names;
    final String[] ids;
    final Dialog dialog;

    BinTypeItemClickListener(DynamicFormFragment owner, CustomEditText input, String[] names, String[] ids, Dialog dialog) {
        this.owner = owner;
        this.input = input;
        this.names = names;
        this.ids = ids;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout row = (LinearLayout) view;
        TextView label = (TextView) row.getChildAt(0);
        CustomEditText field = this.input;
        // The ROUND field is located relative to this input by its code and emptied, so a round
        // picked under the previously chosen bin type does not remain.
        CustomEditText roundField = (CustomEditText) this.owner.findViewByCode(field, "ROUND");
        roundField.setText("");
        // names and ids are parallel arrays indexed by the list position, so both must have at
        // least position+1 entries.
        this.input.setText(this.names[position]);
        this.input.setBIN_TYPE_ID(this.ids[position]);
        this.dialog.dismiss();
    }
}
