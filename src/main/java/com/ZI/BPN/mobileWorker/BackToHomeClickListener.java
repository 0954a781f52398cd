/*
 * On click, pops the top entry of the map fragment's activity back stack and then opens the left
 * side menu held statically by MobileManagerActivity.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class BackToHomeClickListener implements View.OnClickListener {

    final MonitorMapFragment fragment;
    BackToHomeClickListener(MonitorMapFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
        MobileManagerActivity.menu.openMenu(ResideMenu.DIRECTION_LEFT);
    }
}
