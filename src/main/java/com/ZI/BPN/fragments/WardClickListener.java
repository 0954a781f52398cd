/*
 * Click listener for ward rows that opens a ward's detail fragment through the adapter's enclosing
 * WardsFragment, passing that ward's id, its name and the same list index.
 */
package com.ZI.BPN.fragments;

import android.view.View;


class WardClickListener
        implements android.view.View.OnClickListener
{

    final com.ZI.BPN.fragments.WardsFragment.WardsAdapter adapter;

    @Override
    public void onClick(View view)
    {
        // The view id is the ward's position in the list.
        adapter.outer.openDetailFragment(adapter.outer.wards.getWARDS().get(view.getId()).getWARD_ID(), adapter.outer.wards.getWARDS().get(view.getId()).getWARD_NAME(), view.getId());
    }

    WardClickListener(com.ZI.BPN.fragments.WardsFragment.WardsAdapter wardsAdapter)
    {
        adapter = wardsAdapter;
    }
}
