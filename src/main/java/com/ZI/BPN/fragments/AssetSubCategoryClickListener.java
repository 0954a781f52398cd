/*
 * Handles a tap in the sub-category picker dialog. It stores the tapped sub-category and shows its
 * name, clears any asset chosen under the previous sub-category, and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetSubCategoryClickListener implements AdapterView.OnItemClickListener {

	final AddAssetActivity activity;
	final Dialog dialog;
	AssetSubCategoryClickListener(AddAssetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedSubCategory = activity.subCategories
				.get(position);
		activity.subCategoryEditText.setText(activity.selectedSubCategory
				.getSUB_CATEGORY_NAME());
		// Assets are cleared only when the list exists, because the asset choice depends on the
		// sub-category picked here.
		if (activity.assets != null) {
			activity.assets.clear();
			activity.assetEditText.setText("");
			activity.assetEditText.setHint("Result");
			activity.selectedAsset = null;
		}
		dialog.dismiss();
	}
	
}
