/*
 * Handles a pick in a category list dialog by copying the tapped row's text into the category
 * field, blanking the sub-category, product and price-unit fields that the PageViewBuilder finds
 * relative to that field, then closing the dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.FormTextView;

class ProductCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  final PageViewBuilder builder;
  final CustomEditText text;
  final Dialog dialog;

  ProductCategoryClickListener(PageViewBuilder builder, CustomEditText text, Dialog dialog)
  {
    this.builder = builder;
    this.text = text;
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View view, int paramInt, long paramLong)
  {
    // Assumes each row is a LinearLayout whose first child is a TextView.
    TextView localTextView = (TextView)((LinearLayout)view).getChildAt(0);
    this.text.setText(localTextView.getText().toString());
    // Clear the fields that depend on the chosen category
    ((CustomEditText)this.builder.findChildByCode(this.text, "PROD_SUB_CATEGORY")).setText("");
    ((CustomEditText)this.builder.findChildByCode(this.text, "PROD_PRODUCT")).setText("");
    ((FormTextView)this.builder.findChildByCode(this.text, "PROD_PRICE_UNIT")).setText("");
    // Dismissed only after the dependent fields are cleared.
    this.dialog.dismiss();
  }
}
