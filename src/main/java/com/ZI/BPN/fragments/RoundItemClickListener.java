/*
 * Handles a pick from a list shown in a dialog. It copies the text of the row's first child into
 * the edit text, stores the round id at the same position, and dismisses the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class RoundItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFormFragment fragment;

    final CustomEditText editText;

    final String[] roundIds;

    final Dialog dialog;

    RoundItemClickListener(DynamicFormFragment fragment, CustomEditText editText, String[] roundIds, Dialog  dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.roundIds = roundIds;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row must be a LinearLayout whose first child is a TextView.
        TextView textView = (TextView) ((LinearLayout) view).getChildAt(0);
        this.editText.setText(textView.getText().toString());
        // roundIds must line up with the list's rows, or the id stored will not match the text
        // shown.
        this.editText.setROUND_ID(this.roundIds[position]);
        this.dialog.dismiss();
    }
}
