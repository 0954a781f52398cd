package com.ZI.BPN.mobileWorker;

import android.view.View;

/**
 * Closes the asset detail screen by finishing the host activity when the attached view is clicked.
 */
class AssetCloseClickListener implements View.OnClickListener {
	final AssetSRDetailsActivity activity;

	AssetCloseClickListener(AssetSRDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
