/*
 * Sub-category picker handler that records the tapped sub-category on the add-product activity,
 * shows its name, drops product state left from the earlier choice and closes the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class ProductSubCategorySelectListener implements AdapterView.OnItemClickListener {
   final AddProductActivity activity;
   final Dialog dialog;

   ProductSubCategorySelectListener(AddProductActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Position indexes subCategories directly, so the shown list must keep that list's order.
      this.activity.selectedSubCategory = this.activity.subCategories.get(position);
      this.activity.subCategoryEditText.setText(this.activity.selectedSubCategory.getSUB_CATEGORY_NAME());
      // A new sub-category resets the product list, asset field and picked product, skipped while
      // products is null.
      if(this.activity.products != null) {
         this.activity.products.clear();
         this.activity.assetEditText.setText("");
         this.activity.assetEditText.setHint("Result");
         this.activity.selectedProduct = null;
      }

      this.dialog.dismiss();
   }
}
