package com.ZI.BPN.mobileWorker;

import android.view.View;

import app.ui.residemenu.ResideMenu;

class HomeTabClickListener implements View.OnClickListener
{
	final MenuActionHandler fragment;
	
	HomeTabClickListener(MenuActionHandler fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// Opens the static side menu from the left (direction 0).
		MWHomeFragmentActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
	}
}
