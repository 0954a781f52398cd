/*
 * Click handler in the wards list. The clicked view's id is the ward's list index; it is used to
 * look up the WARD_ID, which is passed with the index to openWardFragment.
 */
package com.ZI.BPN.fragments;

import android.view.View;

import com.ZI.BPN.pojos.WARD;

class WardClickListener2 implements View.OnClickListener {
    final WardsFragment.WardsAdapter owner;

    WardClickListener2(WardsFragment.WardsAdapter wardsAdapter) {
        owner = wardsAdapter;
    }

    public void onClick(View view) {
        WardsFragment wardsFragment = owner.outer;
        wardsFragment.openWardFragment( wardsFragment.wards.getWARDS().get(view.getId()).getWARD_ID(), view.getId());
    }
}
