/*
 * Screen that lets the user pick an asset through three chained list dialogs (category, then
 * sub-category, then asset) and returns the choice to the activity that started it. Categories are
 * copied from the application-wide lookup values in onCreate. Each later dialog rebuilds its list
 * by filtering those lookup values on the id of the item picked before it. Item clicks are handled
 * by separate listener classes that receive this activity and the open dialog. Pressing the done
 * button packs the three selections into an ASSET_DATA extra and finishes with RESULT_OK.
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
import com.ZI.BPN.pojos.ASSET;
import com.ZI.BPN.pojos.ASSET_CATEGORY;
import com.ZI.BPN.pojos.ASSET_DATA;
import com.ZI.BPN.pojos.ASSET_SUB_CATEGORY;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.utils.AppLog;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

public class AddAssetActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * These views are package-visible so the item-click listeners in this package can reach them.
     * The dialogs read these fields' text to decide which step the user has reached.
     */
    EditText categoryEditText;
    EditText subCategoryEditText;
    EditText assetEditText;

    private EditText noteEditText;
    private Button submitButton;
    private TextView titleView;
    private String moduleType;

    /**
     * Lists backing the dialogs. categories is filled once in onCreate, while subCategories and
     * assets are cleared and refilled each time their dialog opens, so a clicked row's position
     * matches an index in the list.
     */
    ArrayList<ASSET_CATEGORY> categories = new ArrayList<ASSET_CATEGORY>();
    ArrayList<ASSET_SUB_CATEGORY> subCategories = new ArrayList<ASSET_SUB_CATEGORY>();
    ArrayList<ASSET> assets = new ArrayList<ASSET>();

    /**
     * Current choices; saveAsset requires all three to be non-null before it returns anything.
     */
    ASSET_CATEGORY selectedCategory;
    ASSET_SUB_CATEGORY selectedSubCategory;
    ASSET selectedAsset;

    private LookupValues lookupValues;

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three edit texts act as buttons that open their pick dialogs,
        // and the done button tries to save.
        switch(v.getId()) {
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
                saveAsset();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_outcome_layout);
        // The MODULE_TYPE extra is null when absent; in this class it is only logged.
        moduleType = getIntent().getStringExtra("MODULE_TYPE");
        AppLog.logError(AddAssetActivity.class, "Cate NAme:"+moduleType);

        categoryEditText = (EditText)findViewById(R.id.activity_name_et);
        subCategoryEditText = (EditText)findViewById(R.id.outcome_name_et);
        assetEditText = (EditText)findViewById(R.id.outcome_result_et);
        noteEditText = (EditText)findViewById(R.id.outcome_note);
        // Only the three pickers and the button are used here, so the note field is hidden.
        noteEditText.setVisibility(View.GONE);
        submitButton = (Button)findViewById(R.id.addOutcomeBtn);

        // This layout must hold a view with the title id, or titleView is null.
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(ZIApplication.textMessages.getASSET());
        categoryEditText.setHint(ZIApplication.textMessages.getPROGRESS_CATEGORY());
        subCategoryEditText.setHint("Sub category");
        assetEditText.setHint("Asset");
        categoryEditText.setOnClickListener(this);
        subCategoryEditText.setOnClickListener(this);
        assetEditText.setOnClickListener(this);
        submitButton.setText(ZIApplication.textMessages.getDONE_BUTTON());
        submitButton.setOnClickListener(this);

        lookupValues = ZIApplication.lookupValues;

        // Copies every asset category from the shared lookup values, which must already hold
        // LOV_VALUES when this screen opens. showCategoryDialog lists them in this same order.
        for(int i=0; i<lookupValues.getLOV_VALUES().getASSET_CATEGORY().size(); i++){
            categories.add(lookupValues.getLOV_VALUES().getASSET_CATEGORY().get(i));
        }

    }

    private void saveAsset() {
        // Nothing happens unless all three selections exist and the category and asset fields show
        // text; otherwise the screen stays open with no message.
        if(selectedCategory!=null && selectedSubCategory !=null
                && selectedAsset !=null &&
                !categoryEditText.getText().toString().isEmpty() &&
                !assetEditText.getText().toString().isEmpty()) {

            Intent intent = new Intent();
            ASSET_DATA assetData = new ASSET_DATA();
            // IDs are held as strings in the lookup data and must parse as ints, or parseInt
            // throws NumberFormatException.
            assetData.setASSET_ID(Integer.parseInt(selectedAsset.getASSET_ID()));
            assetData.setCATEGORY_ID(Integer.parseInt(selectedCategory.getCATEGORY_ID()));
            assetData.setSUB_CATGEORY_ID(Integer.parseInt(selectedSubCategory.getSUB_CATEGORY_ID()));
            assetData.setASSET_NAME(selectedAsset.getASSET_NAME());
            assetData.setCATEGORY_NAME(selectedCategory.getCATEGORY_NAME());
            assetData.setSUB_CATEGORY_NAME(selectedSubCategory.getSUB_CATEGORY_NAME());
            // ASSET_DATA travels as an Intent extra, so it must be Parcelable or Serializable.
            // setResult before finish delivers it to the starting activity.
            intent.putExtra("ASSET_DATA", assetData);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showCategoryDialog() {
        final Dialog dialog = new Dialog(AddAssetActivity.this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle("Select Category");
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        // Names are placed in the same order as categories, so the clicked position indexes that
        // list.
        String[] itms = new String[categories.size()];
        for(int i=0; i<itms.length; i++) {
            itms[i] = categories.get(i).getCATEGORY_NAME();
            AppLog.logError(AddAssetActivity.class, "" + itms[i]);
        }

        // With no categories, no adapter is set and the dialog still opens empty.
        if(itms.length>0) {

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, itms);
            dataAdapter.setDropDownViewResource(R.layout.spinner_textview);

            listView.setAdapter(dataAdapter);

            listView.setOnItemClickListener(new AssetCategoryClickListener(AddAssetActivity.this,  dialog));
        }
        dialog.show();
    }

    private void showSubCategoryDialog() {

        // Opens only once the category field shows text. selectedCategory is dereferenced below,
        // so it must be set whenever that field has text.
        if(categoryEditText.getText()!=null && categoryEditText.getText().toString()!=null && !categoryEditText.getText().toString().isEmpty()) {
            final Dialog dialog = new Dialog(AddAssetActivity.this);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle("Select Sub category");
            ListView listView = (ListView) dialog.findViewById(R.id.listview);
            subCategories.clear();
            for(int i=0; i<lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().size(); i++){
                // Keeps sub-categories whose CATEGORY_ID matches the selected one, ignoring case.
                // For example, with parents 5, 5 and 7 and category 5 chosen, two entries are
                // listed.
                if(selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().get(i).getCATEGORY_ID())){
                    subCategories.add(lookupValues.getLOV_VALUES().getASSET_SUB_CATEGORY().get(i));
                }
            }
            String[] itms = new String[subCategories.size()];
            for(int i=0; i<itms.length; i++) {
                itms[i] = subCategories.get(i).getSUB_CATEGORY_NAME();
                AppLog.logError(AddAssetActivity.class, "" + itms[i]);
            }

            if(itms.length>0) {

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, itms);
                dataAdapter.setDropDownViewResource(R.layout.spinner_textview);

                listView.setAdapter(dataAdapter);

                listView.setOnItemClickListener(new AssetSubCategoryClickListener(AddAssetActivity.this, dialog));
            }
            dialog.show();
        }
    }

    private void showAssetDialog() {

            final Dialog dialog;
            // Filters as narrowly as the choices allow: by sub-category when that field has text,
            // otherwise by category, and no dialog at all if neither field has text.
            if ( subCategoryEditText.getText()!=null && subCategoryEditText.getText().toString() != null && !subCategoryEditText.getText().toString().isEmpty()) {
                dialog = new Dialog(AddAssetActivity.this);
                dialog.setContentView(R.layout.list_search_layout);
                dialog.setTitle("Select Asset");
                ListView listView = (ListView) dialog.findViewById(R.id.listview);
                assets.clear();
                for(int i=0; i<lookupValues.getLOV_VALUES().getASSET().size(); i++){
                    // The null check means a sub-category field with text but no selection leaves
                    // the list empty instead of throwing.
                    if(selectedSubCategory!=null && selectedSubCategory.getSUB_CATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET().get(i).getSUB_CATEGORY_ID())){
                        assets.add(lookupValues.getLOV_VALUES().getASSET().get(i));
                    }
                }
                String[] itms = new String[assets.size()];
                for(int i=0; i<itms.length; i++) {
                    itms[i] = assets.get(i).getASSET_NAME();
                    AppLog.logError(AddAssetActivity.class, "" + itms[i]);
                }

                if(itms.length>0) {

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, itms);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_textview);

                    listView.setAdapter(dataAdapter);

                    // Picks from the sub-category-filtered list go to AssetClickListener, while
                    // the category-only branch below uses AssetItemClickListener.
                    listView.setOnItemClickListener(new AssetClickListener(AddAssetActivity.this,  dialog));
                }
            } else if ( categoryEditText.getText()!=null && categoryEditText.getText().toString() != null && !categoryEditText.getText().toString().isEmpty()) {
                dialog = new Dialog(AddAssetActivity.this);
                dialog.setContentView(R.layout.list_search_layout);
                dialog.setTitle("Select Asset");
                ListView listView = (ListView) dialog.findViewById(R.id.listview);
                assets.clear();
                for(int i=0; i<lookupValues.getLOV_VALUES().getASSET().size(); i++){
                    if(selectedCategory!=null && selectedCategory.getCATEGORY_ID().equalsIgnoreCase(lookupValues.getLOV_VALUES().getASSET().get(i).getCATEGORY_ID())){
                        assets.add(lookupValues.getLOV_VALUES().getASSET().get(i));
                    }
                }
                String[] itms = new String[assets.size()];
                for(int i=0; i<itms.length; i++) {
                    itms[i] = assets.get(i).getASSET_NAME();
                    AppLog.logError(AddAssetActivity.class, "" + itms[i]);
                }

                if(itms.length>0) {

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout, R.id.textview_list_item, itms);
                    dataAdapter.setDropDownViewResource(R.layout.spinner_textview);

                    listView.setAdapter(dataAdapter);

                    listView.setOnItemClickListener(new AssetItemClickListener(AddAssetActivity.this,  dialog));
                }
            } else {
                // Returns here because dialog is unassigned on this path and cannot be shown.
                return;
            }
            // Both branches reach here, so the dialog opens even when no asset matched and the
            // list is empty.
            dialog.show();
    }
}
