package com.ZI.BPN.mobileWorker;

import android.view.View;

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
		// Acts on the static slidingMenu with a fixed argument 0.
		MWHomeFragmentActivity.slidingMenu.a(0);
	}
}
