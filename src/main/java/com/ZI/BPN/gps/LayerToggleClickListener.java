package com.ZI.BPN.gps;

import android.view.View;

class LayerToggleClickListener implements View.OnClickListener
{
	final MCSMapActivity activity;

	LayerToggleClickListener(MCSMapActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The same argument 3 goes to the check and to both branches, so keep them matched.
		if(activity.drawerLayout.isDrawerOpen(3))
			activity.drawerLayout.closeDrawer(3);
		else
			activity.drawerLayout.openDrawer(3);
	}
}
