/*
 * When a row in a picker dialog is chosen, puts that row's key into the edit text, records the key
 * and its value in PageViewBuilder's shared static lookupCodes, then closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;

class ItemMapSelectListener
        implements android.widget.AdapterView.OnItemClickListener
{

    final PageViewBuilder builder;
    final CustomEditText i_TEXT;
    final String keys[];
    final String values[];
    final Dialog dialog;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l)
    {
        // The clicked row must be a LinearLayout, or this cast throws.
        TextView textview = (TextView)((LinearLayout) view).getChildAt(0);
        i_TEXT.setText(keys[position]);
        // keys and values are parallel arrays, so position must be valid in both: choosing row 2
        // stores keys[2] with values[2].
        PageViewBuilder.lookupCodes.put(keys[position], values[position]);
        dialog.dismiss();
    }

    ItemMapSelectListener(PageViewBuilder dynamicformbuilder, CustomEditText customedittext, String keys[], String values[], Dialog dialog)
    {
        builder = dynamicformbuilder;
        i_TEXT = customedittext;
        this.keys = keys;
        this.values = values;
        this.dialog = dialog;
    }
}
