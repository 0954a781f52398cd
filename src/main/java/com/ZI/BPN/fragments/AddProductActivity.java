/*
 * Lets the user pick a category, then a sub-category, then an asset from the app-wide lookup
 * values, and returns the picked ids and names to the caller as a PRODUCT_DATA extra. Tapping any
 * of the three text fields opens a list dialog, and every tap routes through onClick. The
 * sub-category and asset lists are filtered by the current selection. The item-click listeners
 * given to those dialogs receive this activity. The Done button runs saveProduct, which finishes
 * with RESULT_OK only when all three selections are set.
 */
package com.ZI.BPN.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.mobileWorker.pojos.PRODUCT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PRODUCT_CATEGORY;
import com.ZI.BPN.pojos.PRODUCT_DATA;
import com.ZI.BPN.pojos.PRODUCT_SUB_CATEGORY;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class AddProductActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Copied once from the lookup values in onCreate and never filtered; its order matches the
     * rows shown in the category dialog.
     */
    ArrayList<PRODUCT_CATEGORY> categories = new ArrayList<>();
    /**
     * Cleared and rebuilt on every opening of the sub-category dialog, holding only sub-categories
     * whose CATEGORY_ID matches selectedCategory, in the same order as the dialog rows.
     */
    ArrayList<PRODUCT_SUB_CATEGORY> subCategories = new ArrayList<>();
    /**
     * Cleared and rebuilt on every opening of the asset dialog, filtered by sub-category, or by
     * category when the sub-category field is empty.
     */
    ArrayList<PRODUCT> products = new ArrayList<>();
    /**
     * Not assigned anywhere in this class; saveProduct refuses to return a result while any of
     * these three is null.
     */
    PRODUCT_CATEGORY selectedCategory;
    PRODUCT_SUB_CATEGORY selectedSubCategory;
    PRODUCT selectedProduct;
    EditText categoryEditText, subCategoryEditText, assetEditText;
    private EditText noteEditText;
    private Button submitButton;
    private LookupValues lookupValues;
    private TextView titleTextView;
    private String moduleType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_outcome_layout);
        Intent intent=getIntent();
        // The module type is only logged; nothing else in this class reads it.
        moduleType=intent.getStringExtra("MODULE_TYPE");
        AppLog.logError(AddProductActivity.class,"Cate NAme:"+moduleType);
        categoryEditText = findViewById(R.id.activity_name_et);
        subCategoryEditText = findViewById(R.id.outcome_name_et);
        assetEditText = findViewById(R.id.outcome_result_et);
        noteEditText = findViewById(R.id.outcome_note);
        // The shared layout's note field is hidden, and its text is not read anywhere in this
        // class.
        noteEditText.setVisibility(View.GONE);
        submitButton = findViewById(R.id.addOutcomeBtn);
        titleTextView = findViewById(R.id.title);
        titleTextView.setText(ZIApplication.textMessages.getASSET());
        categoryEditText.setOnClickListener(this);
        subCategoryEditText.setOnClickListener(this);
        assetEditText.setOnClickListener(this);
        submitButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
        submitButton.setOnClickListener(this);
        lookupValues = ZIApplication.lookupValues;
        // Copies every lookup category, so the category dialog lists all of them unfiltered.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRODUCT_CATEGORY().size(); i++) {
            categories.add(lookupValues.getLOV_VALUES().getPRODUCT_CATEGORY().get(i));
        }

    }
    private void saveProduct() {
        // When any of these conditions fails, the click does nothing and the activity stays open
        // with no message shown.
        if (selectedCategory != null && selectedSubCategory != null && selectedProduct != null  && !categoryEditText.getText().toString().isEmpty() && !assetEditText.getText().toString().isEmpty()) {
            Intent result = new Intent();
            PRODUCT_DATA product_Category = new PRODUCT_DATA();
            // IDs are strings in the lookup values and are parsed here: "12" becomes 12, while a
            // non-numeric ID makes parseInt throw NumberFormatException.
            product_Category.setPRODUCT_ID(Integer.parseInt(selectedProduct.getPRODUCT_ID()));
            product_Category.setCATEGORY_ID(Integer.parseInt(selectedCategory.getCATEGORY_ID()));
            product_Category.setSUB_CATGEORY_ID(Integer.parseInt(selectedSubCategory.getSUB_CATEGORY_ID()));
            product_Category.setPRODUCT_NAME(selectedProduct.getPRODUCT_NAME());
            product_Category.setCATEGORY_NAME(selectedCategory.getCATEGORY_NAME());
            product_Category.setSUB_CATEGORY_NAME(selectedSubCategory.getSUB_CATEGORY_NAME());
            result.putExtra("PRODUCT_DATA", product_Category);
            // The starting activity receives RESULT_OK and the PRODUCT_DATA extra once finish()
            // closes this screen.
            setResult(RESULT_OK, result);
            finish();
        }
    }


    
    
    private void showCategoryDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select Category");
        ListView listView = (ListView) dialog
                .findViewById(R.id.listview);
        // Row i of the dialog shows categories.get(i), so a clicked position indexes straight into
        // categories.
        String[] categoryList = new String[categories.size()];
        for (int i = 0; i < categoryList.length; i++) {
            categoryList[i] = categories.get(i).getCATEGORY_NAME();
            AppLog.logError(AddProductActivity.class, "" + categoryList[i]);
        }
        // With no categories, the adapter and click listener are skipped, but an empty dialog is
        // still shown.
        if (categoryList.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    this, R.layout.customtextview_layout,
                    R.id.textview_list_item, categoryList);
            adapter.setDropDownViewResource(R.layout.spinner_textview);

            listView.setAdapter(adapter);

            // Apply on click Listener
            listView.setOnItemClickListener(new CategoryItemClickListener2(AddProductActivity.this, dialog));
        }
        dialog.show();

    }


    private void showSubCategoryDialog() {
        // Opens only when the category field holds text; otherwise tapping the sub-category field
        // does nothing.
        if(categoryEditText.getText()!=null&&categoryEditText.getText().toString()!=null&&!categoryEditText.getText().toString().isEmpty()){



            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle("Select Sub category");
            ListView listView = (ListView) dialog
                    .findViewById(R.id.listview);
            subCategories.clear();
            for(int i=0;i<lookupValues.getLOV_VALUES().getPRODUCT_SUB_CATEGORY().size();i++){
                // Matching ignores case: a selected category id "c1" keeps a sub-category whose
                // CATEGORY_ID is "C1".
                if(selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getPRODUCT_SUB_CATEGORY().get(i).getCATEGORY_ID())){
                    subCategories.add(lookupValues.getLOV_VALUES().getPRODUCT_SUB_CATEGORY().get(i));
                }

            }
            // Names are taken in subCategories order, so dialog position i corresponds to
            // subCategories.get(i).
            String[] categoryList = new String[subCategories.size()];
            for (int i = 0; i < categoryList.length; i++) {
                categoryList[i] = subCategories.get(i).getSUB_CATEGORY_NAME();
                AppLog.logError(AddProductActivity.class, "" + categoryList[i]);
            }
            // An empty filter result still shows the dialog, only without an adapter or click
            // listener.
            if (categoryList.length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        this, R.layout.customtextview_layout,
                        R.id.textview_list_item, categoryList);
                adapter.setDropDownViewResource(R.layout.spinner_textview);

                listView.setAdapter(adapter);

                // Apply on click Listener
                listView.setOnItemClickListener(new ProductSubCategorySelectListener(AddProductActivity.this, dialog));
            }
            dialog.show();
        }
    }
    private void showAssetDialog() {
        String selectedProduct=subCategoryEditText.getText().toString();
        AppLog.logError(AddProductActivity.class, " Selected Category: " + selectedProduct);
        String selectedCategoryName=categoryEditText.getText().toString();
        AppLog.logError(AddProductActivity.class, " Selected Category: " + selectedCategoryName);

        // A filled sub-category field narrows assets by sub-category; otherwise a filled category
        // field narrows them by category; with both fields empty no dialog opens.
        if(subCategoryEditText.getText()!=null&&subCategoryEditText.getText().toString()!=null&&!subCategoryEditText.getText().toString().isEmpty()){



            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle("Select Asset");
            ListView listView = (ListView) dialog
                    .findViewById(R.id.listview);
            products.clear();
            for(int i=0;i<lookupValues.getLOV_VALUES().getPRODUCT().size();i++){
                String Category=lookupValues.getLOV_VALUES().getPRODUCT().get(i).getPRODUCT_NAME();
                AppLog.logError(AddProductActivity.class, "Product Name:" + Category);
                String CategoryId=lookupValues.getLOV_VALUES().getPRODUCT().get(i).getPRODUCT_ID();
                AppLog.logError(AddProductActivity.class, "Product Name:" + CategoryId);

                // Products without a SUB_CATEGORY_ID are skipped rather than compared, and
                // matching ignores case.
                if(selectedSubCategory!=null&& lookupValues.getLOV_VALUES().getPRODUCT().get(i).getSUB_CATEGORY_ID()!=null&&selectedSubCategory.getSUB_CATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getPRODUCT().get(i).getSUB_CATEGORY_ID())){
                    products.add(lookupValues.getLOV_VALUES().getPRODUCT().get(i));
                }

            }
            // Names follow the order of products, so a clicked position maps to
            // products.get(position).
            String[] categoryList = new String[products.size()];
            for (int i = 0; i < categoryList.length; i++) {
                categoryList[i] = products.get(i).getPRODUCT_NAME();
                AppLog.logError(AddProductActivity.class, "" + categoryList[i]);
            }
            if (categoryList.length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        this, R.layout.customtextview_layout,
                        R.id.textview_list_item, categoryList);
                adapter.setDropDownViewResource(R.layout.spinner_textview);

                listView.setAdapter(adapter);

                // Apply on click Listener
                listView.setOnItemClickListener(new ProductSelectListener(AddProductActivity.this, dialog));
            }
            dialog.show();
        }else if(categoryEditText.getText()!=null&&categoryEditText.getText().toString()!=null&&!categoryEditText.getText().toString().isEmpty()){



            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle("Select Asset");
            ListView listView = (ListView) dialog
                    .findViewById(R.id.listview);
            products.clear();
            for(int i=0;i<lookupValues.getLOV_VALUES().getPRODUCT().size();i++){

                // Category-only path: products are matched on CATEGORY_ID ignoring case, and those
                // with no CATEGORY_ID are skipped.
                if(selectedCategory!=null&& lookupValues.getLOV_VALUES().getPRODUCT().get(i).getCATEGORY_ID()!=null&&selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getPRODUCT().get(i).getCATEGORY_ID())){
                    products.add(lookupValues.getLOV_VALUES().getPRODUCT().get(i));
                }

            }
            String[] categoryList = new String[products.size()];
            for (int i = 0; i < categoryList.length; i++) {
                categoryList[i] = products.get(i).getPRODUCT_NAME();
                AppLog.logError(AddProductActivity.class, "" + categoryList[i]);
            }
            if (categoryList.length > 0) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        this, R.layout.customtextview_layout,
                        R.id.textview_list_item, categoryList);
                adapter.setDropDownViewResource(R.layout.spinner_textview);

                listView.setAdapter(adapter);

                // Apply on click Listener
                listView.setOnItemClickListener(new ProductSelectListener2(AddProductActivity.this, dialog));
            }
            dialog.show();
        }

    }
    @Override
    public void onClick(View v) {
        // The three fields and the Done button all route here by view id; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.activity_name_et:
                showCategoryDialog();
                break;
            case R.id.outcome_name_et:
                showSubCategoryDialog();
                break;
            case R.id.outcome_result_et:
                showAssetDialog();
                break;
            case R.id.addOutcomeBtn:
                saveProduct();
                break;
        }

    }


}
