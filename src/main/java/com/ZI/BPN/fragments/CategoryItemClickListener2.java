/*
 * Handles a tap in the category picker dialog: stores the tapped category in the add-product
 * activity and shows its name. It then empties any loaded sub-category and product lists and
 * clears their fields and selections, so nothing chosen under an earlier category stays selected.
 * Finally it closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {
    final AddProductActivity activity;
    final Dialog dialog;

    CategoryItemClickListener2(AddProductActivity addProductActivity, Dialog dialog) {
        this.activity = addProductActivity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        this.activity.selectedCategory = this.activity.categories.get(position);
        this.activity.categoryEditText.setText(this.activity.selectedCategory.getCATEGORY_NAME());
        if (this.activity.subCategories != null) {
            this.activity.subCategories.clear();
            this.activity.subCategoryEditText.setText("");
            this.activity.subCategoryEditText.setHint("Sub category");
            this.activity.selectedSubCategory = null;
        }
        if (this.activity.products != null) {
            this.activity.products.clear();
            this.activity.assetEditText.setText("");
            this.activity.assetEditText.setHint("Asset");
            this.activity.selectedProduct = null;
        }
        this.dialog.dismiss();
    }
}
