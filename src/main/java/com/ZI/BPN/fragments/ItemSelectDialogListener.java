/*
 * Copies the label of the chosen row in a list dialog into the edit text and then closes the
 * dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class ItemSelectDialogListener
        implements android.widget.AdapterView.OnItemClickListener
{

    final PageViewBuilder builder;
    final CustomEditText i_TEXT;
    final Dialog dialog;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int j, long l)
    {
        // Each row must be a LinearLayout whose first child is a TextView; that label, not the
        // position, supplies the value.
        TextView textview = (TextView)((LinearLayout) view).getChildAt(0);
        i_TEXT.setText(textview.getText().toString());
        // Dismissal comes after setText, so the field is updated before the dialog goes away.
        dialog.dismiss();
    }

    ItemSelectDialogListener(PageViewBuilder dynamicformbuilder, CustomEditText customedittext, Dialog dialog)
    {
        builder = dynamicformbuilder;
        i_TEXT = customedittext;
        this.dialog = dialog;
    }
}
