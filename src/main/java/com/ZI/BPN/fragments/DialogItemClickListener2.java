/*
 * When a row in a dialog's list is tapped, copies the text of that row's first TextView into the
 * target CustomEditText and then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class DialogItemClickListener2 implements AdapterView.OnItemClickListener {
    final PageViewBuilder host;
    final CustomEditText destEditText;
    final Dialog dialog;

    DialogItemClickListener2(PageViewBuilder fb, CustomEditText ed, Dialog d) {
        this.host = fb;
        this.destEditText = ed;
        this.dialog = d;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must be a LinearLayout whose child 0 is a TextView, or these casts throw
        // ClassCastException.
        LinearLayout listDetails = (LinearLayout) view;
        TextView selectedItem = (TextView) listDetails.getChildAt(0);
        destEditText.setText(selectedItem.getText().toString());
        dialog.dismiss();
    }
}
