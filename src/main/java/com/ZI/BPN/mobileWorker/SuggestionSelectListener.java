/*
 * Fills a text field with the entry the user picks from a dialog list, looking up the clicked
 * position in the adapter that backs the list.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

class SuggestionSelectListener implements DialogInterface.OnClickListener {

    final AddPrescriptionActivity activity;
    final EditText textField;
    final ArrayAdapter adapter;

    SuggestionSelectListener(AddPrescriptionActivity activity, ArrayAdapter adapter, EditText textField) {
        this.activity = activity;
        this.textField = textField;
        this.adapter = adapter;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the picked row's index; the adapter's items must be Strings, or the cast fails.
        String strName = (String) adapter.getItem(which);
        textField.setText(strName);
    }
}
