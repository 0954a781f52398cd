/*
 * Copies the suggestion tapped in a dialog's list into a CustomEditText and then closes that
 * dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class SuggestionItemClickListener2 implements AdapterView.OnItemClickListener {
    final DynamicFormFragment owner;
    final CustomEditText editText;
    final Dialog dialog;

    SuggestionItemClickListener2(DynamicFormFragment dynamicFormFragment, CustomEditText customEditText, Dialog dialog) {
        owner=dynamicFormFragment;
        editText=customEditText;
        this.dialog=dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is taken to be a LinearLayout whose first child is the TextView holding the
        // suggestion. The text is read from the tapped view, not from the adapter, so position and
        // id go unused, and a row of another shape makes the casts throw.
        LinearLayout layout=(LinearLayout) view;
        TextView txt=(TextView)layout.getChildAt(0);
        String selectedLocation=txt.getText().toString();

        editText.setText(selectedLocation);
        dialog.dismiss();
    }

}
