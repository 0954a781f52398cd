/*
 * List item handler for the product picker: the tapped position indexes the activity's products
 * list, that product becomes the selection, its name fills the asset field, then the dialog
 * closes.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;


class ProductSelectListener2 implements AdapterView.OnItemClickListener {
   final AddProductActivity activity;
   final Dialog dialog;

   ProductSelectListener2(AddProductActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The list shown must be in the same order as products, since position is used as a direct
      // index.
      this.activity.selectedProduct = this.activity.products.get(position);
      this.activity.assetEditText.setText(this.activity.selectedProduct.getPRODUCT_NAME());
      this.dialog.dismiss();
   }
}
