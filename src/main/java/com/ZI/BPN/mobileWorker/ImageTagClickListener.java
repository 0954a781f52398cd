/*
 * Shows the map fragment's detail view for the task named by the clicked image's tag; the view
 * must be an ImageView with a non-null tag.
 */
package com.ZI.BPN.mobileWorker;

import android.view.View;
import android.widget.ImageView;

class ImageTagClickListener implements View.OnClickListener {
	final MonitorMapFragment fragment;
	ImageTagClickListener(MonitorMapFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		ImageView image = (ImageView) v;
		String task = image.getTag().toString();
		fragment.showDetailFragment(task);

	}

}
