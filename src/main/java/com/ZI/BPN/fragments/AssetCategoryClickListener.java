/*
 * Handles a tap in the category picker dialog. It stores the tapped category on AddAssetActivity
 * and shows its name, then clears any sub-category and asset choices that came from the old
 * category, and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class AssetCategoryClickListener implements AdapterView.OnItemClickListener {

	final AddAssetActivity activity;
	final Dialog dialog;
	AssetCategoryClickListener(AddAssetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedCategory = activity.categories
				.get(position);
		activity.categoryEditText.setText(activity.selectedCategory
				.getCATEGORY_NAME());
		// The null checks cover lists that have not been loaded yet. Clearing them stops a
		// sub-category or asset from the previous category surviving the change.
		if (activity.subCategories != null) {
			activity.subCategories.clear();
			activity.subCategoryEditText.setText("");
			activity.subCategoryEditText.setHint("Sub category");
			activity.selectedSubCategory = null;
		}
		if (activity.assets != null) {
			activity.assets.clear();
			activity.assetEditText.setText("");
			activity.assetEditText.setHint("Asset");
			activity.selectedAsset = null;
		}
		dialog.dismiss();
	}
	
}
