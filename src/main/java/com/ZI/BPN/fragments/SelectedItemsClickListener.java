/*
 * Dialog confirm handler that joins the labels of all checked entries with commas, writes the
 * result into the edit text and dismisses the dialog.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.utils.AppLog;

class SelectedItemsClickListener
        implements android.content.DialogInterface.OnClickListener
{

    final CategoryFragment fragment;
    final boolean checkedItems[];
    final String items[];
    final CustomEditText txtView;

    @Override
    public void onClick(DialogInterface dialoginterface, int j)
    {
        String t = "";
        // checkedItems and items are parallel arrays, and items must be at least as long as
        // checkedItems; each checked index is also logged.
        for (int i = 0; i < checkedItems.length; i++)
        {
            if (checkedItems[i])
            {
                AppLog.logError(SelectedItemsClickListener.class, "checked items:" + i);
                t = t + items[i] + ",";
            }
        }
        // Drop the trailing separator.
        String msg = t;
        // With checks at 0 and 2 of {A,B,C}, the loop builds "A,C," and this trims it to "A,C";
        // with none checked, the text becomes empty.
        if(t.length() > 0)
            msg = t.substring(0, t.length() - 1);
        txtView.setText("");
        txtView.setText(msg);
        dialoginterface.dismiss();
    }

    SelectedItemsClickListener(CategoryFragment reportformfragment, boolean checkedItems[], String items[],
            CustomEditText customedittext)
    {
        fragment = reportformfragment;
        this.checkedItems = checkedItems;
        this.items = items;
        txtView = customedittext;
    }
}
