package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * The fragment must be attached when clicked, because getActivity() is dereferenced directly.
 */
class BackToHomeClickListener implements View.OnClickListener {

    final MonitorMapFragment fragment;
    BackToHomeClickListener(MonitorMapFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        MobileManagerActivity.menu.openMenu(0);
    }
}
