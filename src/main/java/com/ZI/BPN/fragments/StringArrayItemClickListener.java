package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class StringArrayItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final DynamicFormFragment	owner;
    final CustomEditText	editText;
    final String		items[];
    final Dialog		dialog;

    StringArrayItemClickListener(DynamicFormFragment pagefragment, CustomEditText customedittext, String items[], Dialog dialog)
    {
        super();
        owner = pagefragment;
        editText = customedittext;
        this.items = items;
        this.dialog = dialog;
    }

    /**
     * The value comes from items[position] by position, not from the row text. items must therefore be in
     * the same order as the adapter rows.
     */
    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // The cast still requires each row to be a LinearLayout whose first child is a TextView.
        TextView textview = (TextView)((LinearLayout)view).getChildAt(0);
        editText.setText(items[position]);
        dialog.dismiss();
    }
}
