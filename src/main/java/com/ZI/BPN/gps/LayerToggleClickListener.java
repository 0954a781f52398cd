/*
 * Toggles the activity's left drawer: a click closes it when it is open and opens it when it is
 * closed, using Gravity.LEFT for both checks.
 */
package com.ZI.BPN.gps;

import android.view.Gravity;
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
		if(activity.drawerLayout.isDrawerOpen(Gravity.LEFT))
			activity.drawerLayout.closeDrawer(Gravity.LEFT);
		else
			activity.drawerLayout.openDrawer(Gravity.LEFT);
	}
}
