/*
 * Handles a tap in the asset picker dialog by storing the asset at the tapped position as the
 * selection, showing its name and closing the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetClickListener implements AdapterView.OnItemClickListener {

	final AddAssetActivity activity;
	final Dialog dialog;
	AssetClickListener(AddAssetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.assets directly, so the dialog rows must follow that
		// list's order.
		activity.selectedAsset = activity.assets.get(position);
		activity.assetEditText.setText(activity.selectedAsset
				.getASSET_NAME());
		dialog.dismiss();
	}
	
}
