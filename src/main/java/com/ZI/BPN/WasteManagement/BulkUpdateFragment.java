/*
 * Screen for changing the status of many waste collection tasks at once. onCreateView reads the
 * TAB and TASK_ID arguments and loads distinct street names and status name/code pairs from the
 * waste collection table into this fragment's lists. It then styles the toolbar from the tab and
 * wires the spinners, three pickable text fields and the update button. The pick dialogs share
 * those lists with their OK listeners, which map checked positions back to entries by index, so
 * list order must match adapter order. updateStatusOfStreets rewrites status fields on rows
 * matching chosen streets and current statuses. onAttach must run first, since every dialog,
 * adapter and database call uses the stored activity.
 */
package com.ZI.BPN.WasteManagement;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.residemenu.ResideMenu;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.WasteCollectionTable;
import com.ZI.BPN.fragments.CategoryFragment;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BulkUpdateFragment extends Fragment {

    private Toolbar toolbar;
    private String taskId;
    private Tab tab;
    private Spinner toStatusSpinner;
    private Spinner streetSpinner;
    EditText fromStatusField;
    private Button updateButton;
    private EditText toStatusField;
    private EditText streetsField;
    FragmentActivity activity;
    private LookupValues lookupValues;
    String selectedStreet;
    String selectedStatus;
    /**
     * Filled by loadFilterOptions; statusNames and statusCodes are always appended together, so
     * index i of one is the code of index i of the other, which the status picker and its OK
     * listener rely on.
     */
    ArrayList<String> streetNames = new ArrayList<>();
    ArrayList<String> statusNames = new ArrayList<>();
    ArrayList<String> statusCodes = new ArrayList<>();
    String emptyText = "";
    private ArrayList<String> pendingItems = new ArrayList<>();
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Set from the lookup values in setupSpinners; showTaskStatusDialog indexes it by list row to
     * preselect, so it must be filled before that dialog opens.
     */
    List<TASK_STATU> taskStatuses = new ArrayList<>();


    /**
     * Multi-select dialog over statusNames; its OK listener writes the checked names into the
     * field's text and their codes, comma-joined, into the field's tag.
     */
    final void showStatusDialog(EditText textField) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ZIApplication.textMessages.getPLEASE_SELECT());
        final ListView listView = new ListView(activity);
        builder.setView(listView);
        builder.setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new StreetSelectionOkListener(this, listView, textField));
        builder.show();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The list is filled after show(); it is the same ListView object passed to setView, so
        // the visible dialog picks up the adapter and checks.
        listView.setAdapter(this.new CheckableListAdapter(activity, false, this.statusNames));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The tag holds codes from an earlier pick, e.g. "O,M"; each row whose code is found in
        // that string by a substring test is checked again.
        if (textField.getTag() != null)
            for (int i = 0; i < listView.getCount(); ++i) {
                if (textField.getTag().toString().contains(this.statusCodes.get(i)))
                    listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener(new NoOpItemClickListener(this));
    }

    /**
     * streetName and selectedStatuses are pasted into the SQL as IN lists, so callers must pass
     * them already quoted and comma-separated, e.g. 'Main St','High St'; the new code, name, user
     * and time go through the ? bindings in that order.
     */
    final void updateStatusOfStreets(String streetName, String newStatus, String newStatusName, String selectedStatuses) {
        DatabaseAccess access = DatabaseAccess.getInstance(activity);
        SQLiteDatabase db = access.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        values.put("status_name", newStatusName);
        AppLog.logError(BulkUpdateFragment.class, "street:" + streetName);
        AppLog.logError(BulkUpdateFragment.class, "Statuscode:" + newStatus);
        AppLog.logError(BulkUpdateFragment.class, "StatusName:" + newStatusName);
        AppLog.logError(BulkUpdateFragment.class, "FromStatusCode:" + selectedStatuses);
        Date date = Calendar.getInstance().getTime();
        values.put("sync_status", "1");
        values.put("updated_by", SessionUtils.getUsername(activity));
        values.put("updated_on", AppUtils.formatDateTime(date));
        String username = SessionUtils.getUsername(activity);
        String settData = AppUtils.formatDateTime(date);
        // Every matched row gets the new code and name, sync_status 1, the current user in
        // updated_by and the formatted current time in updated_on.
        String query = "UPDATE  " + WasteCollectionTable.tableName + " SET " + "status" + " = ? , " + "status_name" + " = ? , " + "sync_status" + " = 1 , " + "updated_by" + " = ?, " + "updated_on" + " = ?" + "  WHERE " + "street_name" + " IN " + "(" + streetName + ")" + " AND " +   "status" + " IN " + "(" + selectedStatuses + ")" + "    ";
        AppLog.logError(BulkUpdateFragment.class, "Query is: " + query);
        // rawQuery only prepares the statement; moving the cursor makes SQLite step it, which is
        // when the UPDATE actually runs, and only then is the cursor closed.
        Cursor cursor = db.rawQuery(query, new String[]{newStatus, newStatusName, username, settData});
        cursor.moveToNext();
        cursor.close();
        db.close();
        // The success alert appears whether or not any row matched the street and status lists.
        showAlert(ZIApplication.textMessages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), ZIApplication.textMessages.getCOMMON_ALERT());
    }


    /**
     * Multi-check dialog over streetNames with an OK button for the checked streets and an All
     * button; the adapter is built with singleChoice true, so rows draw the single-choice
     * indicator.
     */
    final void showStreetDialog(EditText textField) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ZIApplication.textMessages.getPLEASE_SELECT());
        final ListView listView = new ListView(activity);
        builder.setView(listView);
        builder.setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new CheckedItemsDialogListener(this, listView, textField));
        builder.setNegativeButton("All", new AllItemsDialogListener(this, listView, textField));
        builder.show();
        listView.setAdapter(this.new CheckableListAdapter(activity, true, this.streetNames));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Preselects each street whose name contains the field's whole current text, e.g. text
        // "Main" checks both "Main St" and "Old Main Rd".
        if (textField.getText() != null && !textField.getText().toString().isEmpty()) {
            for (int i = 0; i < listView.getCount(); ++i) {
                if (this.streetNames.get(i).contains(textField.getText().toString()))
                    listView.setItemChecked(i, true);
            }
        }
    }

    /**
     * Single-choice dialog listing the VALUE of each task status in the serialized LookupValues;
     * its OK listener gets the list view and the target field.
     */
    final void showTaskStatusDialog(EditText textField) {
        ArrayList<String> statuses = new ArrayList<>();
        // Reads the LookupValues stored under its simple class name, passing null as the last
        // argument.
        LookupValues list = (LookupValues) SerializedObjectStore.loadObject(LookupValues.class.getSimpleName(), activity, null);
        int listSize = list.getLOV_VALUES().getTASK_STATUS().size();
        AppLog.logError(BulkUpdateFragment.class, "Size: "+listSize);
        for (int i = 0; i < list.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            String taskStatusName=list.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
            statuses.add(taskStatusName);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ZIApplication.textMessages.getPLEASE_SELECT());
        final ListView listView = new ListView(activity);
        builder.setView(listView);
        builder.setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new CheckedStatusDialogListener(this, listView, textField));
        builder.show();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(this.new CheckableListAdapter(activity, true, statuses));
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Preselects the row whose taskStatuses entry has a VALUE equal to the field text,
        // ignoring case; this reads taskStatuses by the dialog's row index, so both must hold the
        // same statuses in the same order.
        if (textField.getText() != null && !textField.getText().toString().isEmpty())
            for (int i = 0; i < listView.getCount(); i++) {
                if (textField.getText().toString().equalsIgnoreCase(taskStatuses.get(i).getVALUE())) {
                    listView.setItemChecked(i, true);
                    continue;
                }
            }
    }

    /**
     * Runs two distinct queries on the waste collection table and appends results without clearing
     * either list first. Null or empty street names are skipped. A status pair is kept only when
     * its name is absent from WasteTaskListFragment.statusNames and its code absent from
     * WasteTaskListFragment.statusCodes, so statuses listed there never appear as bulk choices.
     * Example: rows (Open,O) and (Done,D) with Done already in the task list's names yield
     * statusNames [Open] and statusCodes [O].
     */
    private void loadFilterOptions() { DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.activity); SQLiteDatabase database = databaseAccess.openWritableDatabase(); Cursor cursor = databaseAccess.getTableColumns(database, "distinct(street_name)", WasteCollectionTable.tableName); Cursor statusNameCursor = databaseAccess.getTableColumns(database, "distinct status_name, status", WasteCollectionTable.tableName); if (cursor != null && cursor.getCount() > 0) { cursor.moveToFirst(); do { int i = cursor.getColumnIndexOrThrow("street_name"); String street = cursor.getString(i); if (street != null && !street.isEmpty()) { AppLog.logError(BulkUpdateFragment.class, "" + street); this.streetNames.add(street); }  } while (cursor.moveToNext()); }  if (statusNameCursor != null && statusNameCursor.getCount() > 0) { statusNameCursor.moveToFirst(); do { int i = statusNameCursor.getColumnIndexOrThrow("status_name"); String name = statusNameCursor.getString(i); String code = statusNameCursor.getString(statusNameCursor.getColumnIndexOrThrow("status")); if (!WasteTaskListFragment.statusNames.contains(name) && !WasteTaskListFragment.statusCodes.contains(code)) { this.statusNames.add(name); this.statusCodes.add(code); }  } while (statusNameCursor.moveToNext()); }  String streetNam = String.valueOf(this.streetNames); AppLog.logError(BulkUpdateFragment.class, " Street Names:" + streetNam); String statusName = String.valueOf(this.statusNames); AppLog.logError(BulkUpdateFragment.class, " Status Names:" + statusName); String statusCode = String.valueOf(this.statusCodes); AppLog.logError(BulkUpdateFragment.class, " Status codes Names:" + statusCode); }
    /**
     * Spinner adapter whose count and labels come from the list it was given, held by reference;
     * in the drop-down, position 0 is drawn with zero height, so the first entry is hidden from
     * the open list while still showing in the closed spinner when selected.
     */
    class StatusSpinnerAdapter extends ArrayAdapter<String> {
        ArrayList<String> items = new ArrayList<>();

        public StatusSpinnerAdapter(Context context, int resource, ArrayList<String> items) {
            super(context, resource, items);
            this.items=items;
        }

        public int getPosition(String item) {
            return super.getPosition(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) View.inflate(activity, R.layout.spinner_textview, null);
            if (position == 0) {
                // Hide the first entry
                tv.setHeight(0);
                tv.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                tv.setText(items.get(position));
            }
            return tv;
        }

        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        /**
         * Builds a fresh TextView on every call, ignoring convertView, with 10px left padding and
         * 18sp text.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            String language = this.items.get(position);

            AppLog.logError(BulkUpdateFragment.StatusSpinnerAdapter.class, "countryList[position]---->" + language);

            TextView textView = new TextView(activity);

            textView.setText(items.get(position));

            textView.setPadding(10, 0, 0, 0);
            textView.setTextSize(18);

            return textView;
        }
    }

    /**
     * Must run after loadFilterOptions and after lookupValues is set, as onCreateView does. The
     * street spinner shares the streetNames field list; the status spinner uses a local list of
     * task status VALUEs that shadows the statusNames field, so it is not the list the status
     * picker dialog shows.
     */
    private void setupSpinners() {
        taskStatuses=lookupValues.getLOV_VALUES().getTASK_STATUS();
        ArrayList<String> statusNames = new ArrayList<>();
        for (int i=0;i<taskStatuses.size();i++){
            statusNames.add(taskStatuses.get(i).getVALUE());
        }

        StatusSpinnerAdapter adapter = new StatusSpinnerAdapter(activity, android.R.layout.simple_spinner_item, streetNames);

        adapter.setDropDownViewResource(R.layout.spinner_textview);
        streetSpinner.setAdapter(adapter);
        streetSpinner.setOnItemSelectedListener(new StreetSpinnerListener(this));

        StatusSpinnerAdapter statusAdapter = new StatusSpinnerAdapter(activity, android.R.layout.simple_spinner_item, statusNames);

        statusAdapter.setDropDownViewResource(R.layout.spinner_textview);
        toStatusSpinner.setAdapter(statusAdapter);
        toStatusSpinner.setOnItemSelectedListener(new StatusSpinnerListener(this));

        streetsField.setHint(ZIApplication.textMessages.getNULL_LOV());
        toStatusField.setHint(ZIApplication.textMessages.getNULL_LOV());
        fromStatusField.setHint(ZIApplication.textMessages.getNULL_LOV());


        // Tapping fromStatusField, toStatusField or streetsField goes through its own click
        // listener, and the button through SubmitClickListener.
        fromStatusField.setOnClickListener(new FirstEditTextClickListener(this));

        toStatusField.setOnClickListener(new SecondEditTextClickListener(this));

        streetsField.setOnClickListener(new ThirdEditTextClickListener(this));

        updateButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Row adapter for the pick dialogs: each row uses the owners list entry layout with only the
     * name visible, and its check mark set from the theme's single or multiple choice indicator.
     */
    public class CheckableListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean singleChoice;

        private ArrayList<String> items=new ArrayList<>();

        public CheckableListAdapter(Context context, boolean singleChoice, ArrayList<String> items) {
            this.inflater = LayoutInflater.from(context);
            this.singleChoice=singleChoice;
            // This clears only the field's own default list; the caller's list is then held by
            // reference, so later changes to streetNames or statusNames show in an open dialog.
            this.items.clear();
            this.items=items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            CategoryFragment.OwnerViewHolder viewHolder = null;

            // Rows are recycled: views are looked up and cached in the tag only when a new row is
            // inflated, and reused rows take the holder from their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_entry_owners, null);
                viewHolder = new CategoryFragment.OwnerViewHolder();
                viewHolder.nameView = convertView.findViewById(R.id.user_name);
                viewHolder.emailView = convertView.findViewById(R.id.user_email);
                viewHolder.iconView = convertView.findViewById(R.id.user_icon);
                convertView.setTag(viewHolder);
            }
            else
                viewHolder = (CategoryFragment.OwnerViewHolder) convertView.getTag();

            AppLog.logError(CheckableListAdapter.class,"Position: "+position);
            viewHolder.nameView.setText(this.items.get(position));

            viewHolder.emailView.setVisibility(View.GONE);
            viewHolder.iconView.setVisibility(View.GONE);

            int resId;
            // The indicator drawable comes from the activity theme: radio style when singleChoice
            // is true, checkbox style otherwise.
            if(singleChoice) {
                // do the work to get single choice mode attr
                TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
                resId = value.resourceId;
            }
            else
            {
                TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, value, true);
                resId = value.resourceId;
            }

            viewHolder.nameView.setCheckMarkDrawable(resId);

            return convertView;
        }

    }

    //Some methods to handle events
    public void showAlert(String title, String message){
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        // The first argument becomes the body and the second the title, so updateStatusOfStreets
        // passes the success text first and the generic alert label second.
        builder.setMessage(title);
        builder.setTitle(message);
        // The neutral button's listener gets this fragment so it can act on the back stack after
        // the alert.
        builder.setNeutralButton(ZIApplication.textMessages.getOK_BUTTON(),new BackStackDialogListener(this));
        builder.show();
    }

    /**
     * Stores the host as a FragmentActivity for every later dialog, adapter and database call; a
     * host of another type makes the cast throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    /**
     * Needs an arguments bundle with a serializable Tab under TAB and a string under TASK_ID; with
     * no bundle, getArguments returns null and this throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bulkupdate_layout, container, false);

        lookupValues= AppUtils.getLookupValues(activity);
        tab = (Tab) getArguments().getSerializable("TAB");
        TextView label_street=view.findViewById(R.id.lable_select_street);
        TextView label_fromStatus=view.findViewById(R.id.lable_from_status);
        TextView label_toStatus=view.findViewById(R.id.lable_to_status);

        label_street.setText(ZIApplication.textMessages.getBULK_UPDATE_STREET_LABEL());
        label_fromStatus.setText(ZIApplication.textMessages.getBULK_UPDATE_FROM_STATUS());
        label_toStatus.setText(ZIApplication.textMessages.getBULK_UPDATE_TO_STATUS());

        taskId = getArguments().getString("TASK_ID");
        toolbar = (Toolbar)view.findViewById(R.id.app_bar);
        toStatusSpinner=view.findViewById(R.id.to_status_list);
        streetSpinner=view.findViewById(R.id.street_list);
        fromStatusField=view.findViewById(R.id.status_list);

        updateButton=view.findViewById(R.id.btn_update);

        toStatusField = view.findViewById(R.id.toStatus_list);
        streetsField=view.findViewById(R.id.list_distinct_streets);

        // Must come before setupSpinners, which hands the streetNames list to the street spinner
        // adapter.
        loadFilterOptions();


        // The tab's colours must be strings Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(tab.getTAB_NAME());
        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.menu_material));
        toolbar.setNavigationOnClickListener(new ResetCategoryClickListener(this));
        toolbar.inflateMenu(R.menu.menu_home_settings);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        setupSpinners();

        return view;
    }

    /**
     * Opens WasteHomeActivity's static side menu from the right for the action_menu item; other
     * items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_menu) {
            WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }





}
