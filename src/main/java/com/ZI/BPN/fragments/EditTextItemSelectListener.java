/*
 * Copies the label of a tapped picker row into the target edit text and then dismisses the picker
 * dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class EditTextItemSelectListener implements android.widget.AdapterView.OnItemClickListener
{
    final PageViewBuilder	owner;
    final CustomEditText		editText;
    final Dialog			dialog;

    EditTextItemSelectListener(PageViewBuilder dynamicformbuilder, CustomEditText customedittext, Dialog dialog)
    {
        super();
        owner = dynamicformbuilder;
        editText = customedittext;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Each row must be a LinearLayout whose first child is a TextView, or the cast throws
        // ClassCastException.
        view = (TextView)((LinearLayout)view).getChildAt(0);
        editText.setText(((TextView) (view)).getText().toString());
        dialog.dismiss();
    }
}
