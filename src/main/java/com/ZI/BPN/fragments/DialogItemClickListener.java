/*
 * Handles a pick in a PageViewBuilder list dialog. It first passes the clicked row to the
 * builder's button listener, then copies the row's first TextView text into the edit text and
 * closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

//item click listener
class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final PageViewBuilder owner;
    final CustomEditText editText;
    final Dialog dialog;

    DialogItemClickListener(PageViewBuilder ref, CustomEditText et, Dialog dialog) {
        owner = ref;
        editText = et;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Runs before the text is copied, so the button listener sees the field's previous value.
        owner.buttonListener.onButtonClicked(view);

        LinearLayout ll = (LinearLayout) view;
        TextView tv = (TextView) ll.getChildAt(0);

        editText.setText(tv.getText().toString());

        dialog.dismiss();
    }
}
