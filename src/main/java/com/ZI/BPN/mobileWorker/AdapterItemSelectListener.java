/*
 * Puts the entry the user picks from a dialog list, backed by an ArrayAdapter, into an EditText.
 */
package com.ZI.BPN.mobileWorker;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;

class AdapterItemSelectListener implements DialogInterface.OnClickListener{
    final AddHomeoActivity activity;
    final ArrayAdapter adapter;
    final EditText textField;
    AdapterItemSelectListener(final AddHomeoActivity activity, final ArrayAdapter adapter, final EditText textField){
        this.activity=activity;
        this.adapter=adapter;
        this.textField=textField;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's which index is used directly as the adapter position. The cast assumes the
        // adapter holds String items; any other item type throws ClassCastException.
        String name=(String) adapter.getItem(which);
        textField.setText(name);
    }
}
