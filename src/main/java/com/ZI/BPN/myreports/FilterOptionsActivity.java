/*
 * Builds a filter form from the stored form definition and returns the chosen values to the
 * caller. onCreate copies any incoming Data map of field code to value list into selectedFilters.
 * It joins each list with commas for pre-filling, finds the REPORT_FILTER category in the stored
 * ROOT_COMPONENT and adds one page view per page through DynamicFormFragment. Tapping a form field
 * opens a multi-choice dialog of the distinct stored values for that field's code, pre-checked
 * from the incoming Data; FilterApplyClickListener handles its Done button. An iFilter button
 * returns selectedFilters with result code 10 and finishes, iPopView finishes without a result,
 * and any other button does nothing.
 */
package com.ZI.BPN.myreports;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.CustomEditText;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.fragments.DynamicFormFragment;
import com.ZI.BPN.pojos.CATEGORY;
import com.ZI.BPN.pojos.PAGE;
import com.ZI.BPN.pojos.ROOT_COMPONENT;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterOptionsActivity extends FragmentActivity implements DynamicFormFragment.ButtonClickCallback, DynamicFormFragment.ItemSelectedCallback {

    /**
     * Static, so it is shared by all instances; each onCreate appends the REPORT_FILTER pages to
     * it.
     */
    private static ArrayList<PAGE> selectedPages = new ArrayList<>();
    /**
     * Built with this activity as both its button callback and its item callback, so form clicks
     * come back to onButtonClicked.
     */
    private DynamicFormFragment pageFactory;
    private Tab tab;
    private DatabaseAccess database;

    @Override
    public void onItemPicked(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onButtonClicked(View v) {
        // Buttons arrive as WsButton and tappable fields as CustomEditText; any other view is
        // ignored.
        if (v instanceof WsButton) {
            WsButton cmpButton = (WsButton) v;
            String id = cmpButton.getB_CODE();
            AppLog.logError(FilterOptionsActivity.class, "Button Clicked: " + id);

            if ((cmpButton != null) && cmpButton.getB_ACTION_CODE().equalsIgnoreCase("iFilter")) {
                Intent intent=new Intent();
                // The map is put as a Serializable extra, so the caller reads it under Data along
                // with result code 10.
                intent.putExtra("Data",selectedFilters);
                setResult(10,intent);
            }else if( cmpButton != null && cmpButton.getB_ACTION_CODE().equalsIgnoreCase("iPopView")){

            }else{
                return;
            }
            finish();
        }else if(v instanceof CustomEditText){

            CustomEditText customEditText = (CustomEditText) v;
            String id = customEditText.getI_CODE();
            AppLog.logError(FilterOptionsActivity.class, "edit text Clicked: " + id);
            database = DatabaseAccess.getInstance(this);
            SQLiteDatabase sqLiteDatabase = database.openReadableDatabase();

            // The field's I_CODE is used as the column name, wrapped in distinct(...), and the
            // same code is used to look up the column index below.
            Cursor c = database.getColumnValues(sqLiteDatabase,"distinct("+((CustomEditText) v).getI_CODE()+")");
            ArrayList<String> filterOptions=new ArrayList<String>();
            // Null values are skipped. continue in a do-while still evaluates moveToNext, so the
            // loop goes on; rows "A", null, "B" give the options [A, B].
            if (c.moveToFirst()) {
                do{
                    String filterValues=c.getString(c.getColumnIndex(((CustomEditText) v).getI_CODE()));
                    AppLog.logError(FilterOptionsActivity.class, "Filter Options:" +filterValues);
                    if(filterValues==null)continue;
                    filterOptions.add(filterValues);
                }while (c.moveToNext());
            }
            c.close();
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.list_search_layout);
            dialog.setTitle(customEditText.getI_NAME());
            ListView lv = (ListView) dialog.findViewById(R.id.listview);
            EditText search_hint = (EditText) dialog.findViewById(R.id.et_hint);
            RelativeLayout header_layout = (RelativeLayout) dialog.findViewById(R.id.header_layout);
            // Header and title colors are applied only when the tab gives a non-empty value;
            // Color.parseColor still throws on a malformed one.
            if(tab.getTAB_BG_COLOR()!=null && !tab.getTAB_BG_COLOR().isEmpty()) {
                header_layout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }
            TextView sort_name=(TextView)dialog.findViewById(R.id.sort_title);
            sort_name.setVisibility(View.VISIBLE);
            sort_name.setText(customEditText.getI_NAME());
            if(tab.getHEADER_FONT_IMAGE_COLOR()!=null && !tab.getHEADER_FONT_IMAGE_COLOR().isEmpty()) {
                sort_name.setTextColor(Color.parseColor(tab.getHEADER_FONT_IMAGE_COLOR()));
            }
            search_hint.setVisibility(View.GONE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            //array adapter for the listview
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, filterOptions);
            lv.setAdapter(adapter);
            lv.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            Button doneBtn=(Button) dialog.findViewById(R.id.btn_done);
            doneBtn.setVisibility(View.VISIBLE);
            doneBtn.setText(ZIApplication.textMessages.getDONE_BUTTON());
            doneBtn.setTextColor(Color.WHITE);

            // Pre-checks the values that the incoming Data map holds for this field's code; a code
            // with no entry checks nothing.
            if(getIntent()!=null && getIntent().getSerializableExtra("Data")!=null) {
                ArrayList<String> selectedValues = (ArrayList<String>) ((HashMap) getIntent().getSerializableExtra("Data")).get(customEditText.getI_CODE());
                for (int i = 0; i < filterOptions.size(); i++) {
                    if (selectedValues != null && selectedValues.contains(filterOptions.get(i))) {
                        lv.setItemChecked(i, true);
                    }
                }
            }

            // Done is handled by FilterApplyClickListener, which is given the list, its options,
            // the dialog and the field.
            doneBtn.setOnClickListener(new FilterApplyClickListener(this,lv, filterOptions, dialog,customEditText));

            dialog.show();

        }
    }

    /**
     * First category whose C_CODE equals REPORT_FILTER, ignoring case. It stays null when there is
     * none, and then no pages are added.
     */
    private CATEGORY reportCategory = null;

    private ArrayList<View> views = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_options);
        tab = (Tab) getIntent().getSerializableExtra("SELECTED_TAB");
        pageFactory = new DynamicFormFragment(this, this);
        RelativeLayout parentLayout = findViewById(R.id.parent_layout);
        HashMap<String,String> filterData=new HashMap<>();

        // Each list is copied into selectedFilters, so later changes do not touch the incoming
        // lists. Each list is also joined for display, so values A and B become "A,B" and an empty
        // list becomes an empty string.
        if(getIntent()!=null && getIntent().getSerializableExtra("Data")!=null) {
            HashMap<String, ArrayList<String>> filterDate = (HashMap<String, ArrayList<String>>) getIntent().getSerializableExtra("Data");
            for (Map.Entry<String, ArrayList<String>> entry : filterDate.entrySet()) {
                ArrayList<String> valueList = entry.getValue();
                selectedFilters.put(entry.getKey(), new ArrayList<String>(valueList));
                StringBuffer sbStr = new StringBuffer();
                for(int i=0;i<valueList.size();i++){
                    sbStr.append(valueList.get(i)+",");
                }

                String strList = sbStr.toString();
                // Drops the single trailing comma that the loop adds after the last value.
                if(strList.endsWith(","))strList = strList.substring(0, strList.length()-1);
                filterData.put(entry.getKey().toString(), strList);
                System.out.println(entry.getKey() + " = " + entry.getValue());
            }
        }


        // The client's form id picks which stored ROOT_COMPONENT to load; the key passed is "_"
        // plus that id.
        String formsId = AppUtils.getClient(this).getForms().getAPPLICATION_FORMS();
        ROOT_COMPONENT formsObject = (ROOT_COMPONENT) SerializedObjectStore.loadObject(ROOT_COMPONENT.class.getSimpleName(),this,"_"+formsId);
        for(int i = 0; i< formsObject.getFORMS().getCATEGORIES().size(); i++) {
            if(formsObject.getFORMS().getCATEGORIES().get(i).getC_CODE().equalsIgnoreCase("REPORT_FILTER")) {
                reportCategory = formsObject.getFORMS().getCATEGORIES().get(i);
                break;
            }
        }
        if(reportCategory != null) {
            for(int i=0; i<reportCategory.getPAGES().size(); i++) {
                this.selectedPages.add(reportCategory.getPAGES().get(i));
                // Each page view gets the comma-joined filterData and the tab, and is added to
                // parent_layout in category order.
                View pageView = pageFactory.buildPageView(reportCategory.getPAGES().get(i), reportCategory.getPAGES().get(i).getP_NAME(),filterData,tab);
                parentLayout.addView(pageView);
            }

        }

    }
  /**
   * Sent back as the result when iFilter is clicked; each instance starts with the incoming filters, if any.
   */
  HashMap<String,ArrayList<String>> selectedFilters= new HashMap<String,ArrayList<String>>();

}
