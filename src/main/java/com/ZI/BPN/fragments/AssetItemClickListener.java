/*
 * Applies a choice from the asset picker dialog: it stores the asset at the tapped position in the
 * activity, shows that asset's name in the asset field and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetItemClickListener implements AdapterView.OnItemClickListener {
	final AddAssetActivity activity;
	final Dialog dialog;

	AssetItemClickListener(AddAssetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		activity.selectedAsset = activity.assets.get(position);
		activity.assetEditText.setText(activity.selectedAsset.getASSET_NAME());
		dialog.dismiss();
	}
}
