/*
 * Keeps a shared list of checked item indexes in step with a multi-choice dialog: checking adds
 * the index, and unchecking removes it.
 */
package com.ZI.BPN.fragments;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiChoiceIndexListener
        implements android.content.DialogInterface.OnMultiChoiceClickListener
{

    final CategoryFragment fragment;
    final ArrayList lstItems;

    @Override
    public void onClick(DialogInterface dialoginterface, int which, boolean isChecked)
    {
        if(isChecked)
        {
            lstItems.add(Integer.valueOf(which));
        } else
        if(lstItems.contains(Integer.valueOf(which)))
        {
            // remove is given an Integer, so it removes that value rather than the element at
            // index which; unchecking item 3 removes the entry 3.
            lstItems.remove(Integer.valueOf(which));
        }
    }

    MultiChoiceIndexListener(CategoryFragment reportformfragment, ArrayList arraylist)
    {
        fragment = reportformfragment;
        lstItems = arraylist;
    }
}
