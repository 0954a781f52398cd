/*
 * Shows a list of waste route tasks read from the local SQLite store, leaving out every task whose
 * status code is flagged as final in the lookup values, and lets the user search that list, change
 * a task's status or open directions for it. onCreate builds the static statusCodes filter,
 * onCreateView loads the cursor into TaskListAdapter, and search, status updates and SyncTasksTask
 * each close the shared cursor and replace it with a fresh one. SyncTasksTask posts an encrypted
 * request to the server, removes the task rows the reply lists and resets local sync flags. The
 * list is then reloaded.
 */
package com.ZI.BPN.WasteManagement;

import com.google.gson.Gson;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.residemenu.ResideMenu;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.Deleted;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.Report_Request_Params;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TASK_STATU;
import com.ZI.BPN.pojos.TASK_SUB_STATUS;
import com.ZI.BPN.pojos.WasteTasksList;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.LocationService;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.zi.KanhaMedicalCentre.R;
import org.json.JSONObject;

public class WasteTaskListFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener,
        android.widget.SearchView.OnQueryTextListener, android.widget.SearchView.OnCloseListener,
        View.OnClickListener {
    /**
     * Comma-separated codes of final statuses and sub-statuses, rebuilt in onCreate and passed to
     * every task query. Because it is static, the latest instance to run onCreate sets it for all
     * instances.
     */
    public static String statusCodes = "";
    /**
     * Display values that match statusCodes, in the same order. The trailing comma is left in
     * place here, unlike statusCodes.
     */
    public static String statusNames = "";
    /**
     * Read from the "TAB" argument in onCreate and used in onCreateView for the toolbar title and
     * colours.
     */
    Tab tab;
    /**
     * Set in onAttach, which runs before onCreate, so the database, dialog and adapter calls below
     * can use it as their context.
     */
    androidx.fragment.app.FragmentActivity activity;
    /**
     * The one open task cursor behind the list. Each reload closes the previous cursor before
     * replacing it, and onDestroy closes the last one.
     */
    Cursor cursor;
    /**
     * Dot drawable tinted in onCreate and shown beside each row's address by TaskListAdapter.
     */
    Drawable dotIcon;
    private String firstParam;
    private String secondParam;
    private TaskListCallback callback;
    private ListView listView;
    private TextView countText;
    private WebServiceClient webService;
    private TaskListAdapter adapter;
    private Toolbar toolbar;
    private android.widget.SearchView searchView;

    private SwipeRefreshLayout refreshLayout;
    private LookupValues lookupValues;
    /**
     * Created in onCreate; its GPS use is stopped in onDestroy.
     */
    private LocationService cache;
    /**
     * Task statuses the status menu can pick from. showStatusMenu replaces it with the list from
     * freshly reloaded lookup values.
     */
    private List<TASK_STATU> taskStatuses;

    public WasteTaskListFragment() {
        // Required empty public constructor
    }

    /**
     * Writes the chosen status code and value to the task row, stamps the user and time, and sets
     * sync_status to "1". When at least one row changes, it reloads the list and shows a
     * confirmation; when no row matches taskId, nothing on screen changes.
     */
    void updateTaskStatus(TASK_STATU taskStatus, String taskId) {

        DatabaseAccess dbHelper = DatabaseAccess.getInstance(activity);

        SQLiteDatabase db = dbHelper.openWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("status", taskStatus.getCODE());
        values.put("status_name", taskStatus.getVALUE());

        String status = taskStatus.getVALUE();
        AppLog.logError(WasteTaskListFragment.class, "Status:" + status);
        AppLog.logError(WasteTaskListFragment.class, "TaskID:" + taskId);

        Date actionDate = Calendar.getInstance().getTime();

        if (values.size() > 0) {
            // sync_status "1" is the value SyncTasksTask later passes to updateTaskRecord while
            // writing "0".
            values.put("sync_status", "1");
            values.put("updated_by", SessionUtils.getUserId(activity));
            values.put("updated_on", AppUtils.formatDateTime(actionDate));
            if (dbHelper.updateTaskById(db, values, taskId + "") > 0) {
                if (cursor != null) cursor.close();
                // The old cursor is closed first so only one task cursor is ever held open.
                cursor = loadTaskCursor();
                adapter = new TaskListAdapter(activity, cursor);
                listView.setAdapter(adapter);
                showMessage(ZIApplication.textMessages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), ZIApplication.textMessages.getCOMMON_ALERT());
            }
        }
    }

    /**
     * Runs a search restricted to non-final statuses and shows the matches. Callers pass the text
     * already wrapped in % signs, so "bin" arrives as "%bin%", and sqlEscapeString turns that into
     * the quoted literal '%bin%' before it reaches the query.
     */
    private void filterReports(String query) {

        DatabaseAccess loadInspections = DatabaseAccess.getInstance(activity);
        SQLiteDatabase database = loadInspections.openWritableDatabase();
        if (cursor != null) cursor.close();
        cursor = loadInspections.searchTasksByStatus(database, query != null ? DatabaseUtils.sqlEscapeString(query) : "@@@@", statusCodes);
        if (ZIApplication.textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS() != null) {
            // The message template carries a #Count# placeholder. With 7 matches it is replaced by
            // "7"; if there is no template, a plain English fallback is used.
            countText.setText(ZIApplication.textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", cursor.getCount() + ""));
        } else {
            countText.setText("Total reports " + cursor.getCount());
        }
        if (cursor != null) {
            adapter = new TaskListAdapter(activity, cursor);
            listView.setAdapter(adapter);
        } else {
            searchView.setQuery("", true);
        }
    }

    public void showMessage(String message, String title) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(
                activity);
        // Setting Dialog Message
        alertDialog.setMessage(message);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        alertDialog.setNeutralButton(ZIApplication.textMessages.getOK_BUTTON(), new WasteDismissListener(this));

        alertDialog.show();
    }

    /**
     * Two-button confirmation: OK runs listener and Cancel runs dismiss. The first argument is
     * shown as the dialog title and the second as its body.
     */
    public void showConfirmation(String message, String title, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener dismiss) {
        // Showing Alert Message
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                activity);
        builder.setTitle(message);
        builder.setMessage(title);
        builder.setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), listener);
        builder.setNegativeButton(ZIApplication.textMessages.getCANCEL_BUTTON(), dismiss);
        builder.show();
    }

    /**
     * Offers the statuses that the current task may move to next. An index of -1 returns at once.
     * Otherwise the task's lifecycle_id and status are read from the cursor row one before index,
     * which matches the single header view the list carries when index is a list position.
     */
    public void showStatusMenu(int index) {

        androidx.appcompat.app.AlertDialog.Builder builder;

        if (index == -1) {
            return;
        }

        // On releases newer than GINGERBREAD_MR1 the dialog is built with the AppTheme style;
        // older releases use the default theme.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity(),
                    R.style.AppTheme);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity());
        }

        builder.setView(com.zi.KanhaMedicalCentre.R.layout.list_search_layout);
        // Setting Dialog Title
        builder.setTitle(ZIApplication.textMessages.getPLEASE_SELECT());

        // Setting Cancel Button
        builder.setNegativeButton(ZIApplication.textMessages.getCANCEL_BUTTON(), new DialogDismissListener(this));

        androidx.appcompat.app.AlertDialog dialog = builder.show();

        ListView lstview = (ListView) dialog.findViewById(com.zi.KanhaMedicalCentre.R.id.listview);

        lstview.setDividerHeight(2);

        EditText editText = (EditText) dialog.findViewById(com.zi.KanhaMedicalCentre.R.id.et_hint);
        // The hint field is coloured to the header colour but then hidden, because this dialog is
        // only a pick list.
        editText.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        editText.setVisibility(View.GONE);

        ArrayList<String> statusList = new ArrayList<String>();

        List<TASK_SUB_STATUS> taskSubStatuses = this.lookupValues.getLOV_VALUES().getTASK_SUB_STATUS();
        List<TASK_STATU> taskStatuses = this.lookupValues.getLOV_VALUES().getTASK_STATUS();

        // Clears the list held by the current lookupValues before that object is replaced. The
        // lookups below read from the reloaded object, while the matches are added to this cleared
        // list.
        taskStatuses.clear();
        statusList.clear();

        int temp = this.lookupValues.getLOV_VALUES().getTASK_STATUS().size();
        AppLog.logError(WasteTaskListFragment.class, " json status size:" + String.valueOf(temp));
        // Reloads lookup values from the serialized store, so the choices reflect the stored copy
        // rather than the one loaded in onCreateView.
        this.lookupValues = (LookupValues) SerializedObjectStore.loadObject(LookupValues.class.getSimpleName(), activity, null);
        this.taskStatuses = this.lookupValues.getLOV_VALUES().getTASK_STATUS();

        CLIENT client = AppUtils.getClient(activity);

        if (client != null) {

            cursor.moveToPosition(index - 1);

            String lifecycleId = cursor.getString(cursor.getColumnIndexOrThrow("lifecycle_id"));
            String status = cursor.getString(cursor.getColumnIndexOrThrow("status"));
            String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));

            List<STATUS_LIFECYCLE> statusLifecycleList = client.getSTATUS_LIFECYCLES();

            AppLog.logError(WasteTaskListFragment.class, "Life cycle ID:" + lifecycleId);
            AppLog.logError(WasteTaskListFragment.class, "Status Code:" + status);
            AppLog.logError(WasteTaskListFragment.class, "Status Name:" + statusName);
            // Only type "2" lifecycles whose id matches the task are used. For each transition
            // that starts from the task's current status, every target code is looked up among the
            // task statuses. For example, a transition from "A" to ["B","C"] adds the values of B
            // and C, in that order, when both codes exist.
            for (int i = 0; i < statusLifecycleList.size(); i++) {
                if (statusLifecycleList.get(i).getTYPE().equalsIgnoreCase("2") && statusLifecycleList.get(i).getLIFECYCLE_ID().equalsIgnoreCase(lifecycleId)) {
                    for (int j = 0; j < statusLifecycleList.get(i).getLIFECYCLES().size(); j++) {
                        if (statusLifecycleList.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(status)) {
                            for (int k = 0; k < statusLifecycleList.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
                                for (int l = 0; l < this.lookupValues.getLOV_VALUES().getTASK_STATUS().size(); l++) {
                                    if (statusLifecycleList.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(this.lookupValues.getLOV_VALUES().getTASK_STATUS().get(l).getCODE())) {

                                        // statusList and taskStatuses grow together, so a tapped
                                        // row position indexes the matching TASK_STATU in
                                        // StatusSelectListener.
                                        statusList.add(this.lookupValues.getLOV_VALUES().getTASK_STATUS().get(l).getVALUE());
                                        taskStatuses.add(this.lookupValues.getLOV_VALUES().getTASK_STATUS().get(l));
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        int listSize = statusList.size();
        AppLog.logError(WasteTaskListFragment.class, "List View  Size:" + listSize);
        int statusCount = taskStatuses.size();
        AppLog.logError(WasteTaskListFragment.class, "List View  Size:" + statusCount);

        // With no allowed transitions, no adapter is set and the dialog shows only its title and
        // Cancel button.
        if (statusList.size() > 0) {
            ArrayAdapter<String> aa = new ArrayAdapter<String>(activity,
                    com.zi.KanhaMedicalCentre.R.layout.customtextview_layout,
                    com.zi.KanhaMedicalCentre.R.id.textview_list_item, statusList);
            aa.setDropDownViewResource(com.zi.KanhaMedicalCentre.R.layout.spinner_textview);
            // Assign adapter to ListView
            lstview.setAdapter(aa);
            lstview.setOnItemClickListener(new StatusSelectListener(this, taskStatuses, taskSubStatuses, index, dialog));
        }

        dialog.show();

    }

    /**
     * Queries route tasks excluding the codes in statusCodes and updates the header count from the
     * result. countText must already exist, so this runs only after onCreateView has created it.
     */
    public Cursor loadTaskCursor() {
        AppLog.logError(WasteTaskListFragment.class, "Final satuses : " + statusCodes);
        DatabaseAccess db = DatabaseAccess.getInstance(activity);
        SQLiteDatabase sqlDb = db.openReadableDatabase();
        Cursor taskCursor = db.getRouteTasks(sqlDb, statusCodes);
        AppLog.logError(WasteTaskListFragment.class, "SR Count: " + taskCursor.getCount());
        countText.setText(ZIApplication.textMessages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", taskCursor.getCount() + ""));
        sqlDb.close();
        return taskCursor;
    }

    /**
     * Opens a one-item menu offering directions for the task at the given cursor position. Its
     * coordinates are read here and passed to the click listener.
     */
    public void showTaskOptions(int posiiton) {

        cursor.moveToPosition(posiiton);
        String taskId = cursor.getString(cursor.getColumnIndexOrThrow("task_id"));
        AppLog.logError(WasteTaskListFragment.class, "Task id:" + taskId);
        String latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
        String longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
        AppLog.logError(WasteTaskListFragment.class, "Lat:" + latitude);
        AppLog.logError(WasteTaskListFragment.class, "Lng:" + longitude);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(com.zi.KanhaMedicalCentre.R.layout.list_search_layout);
        ListView lstview = (ListView) dialog.findViewById(com.zi.KanhaMedicalCentre.R.id.listview);
        EditText editText = (EditText) dialog.findViewById(com.zi.KanhaMedicalCentre.R.id.et_hint);
        editText.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        editText.setVisibility(View.GONE);
        ArrayList<String> statusList = new ArrayList<String>();
        statusList.add(ZIApplication.textMessages.getMW_DIRECTIONS());
        if (statusList.size() > 0) {
            ArrayAdapter<String> aa = new ArrayAdapter<String>(activity,
                    com.zi.KanhaMedicalCentre.R.layout.customtextview_layout,
                    com.zi.KanhaMedicalCentre.R.id.textview_list_item, statusList);
            aa.setDropDownViewResource(com.zi.KanhaMedicalCentre.R.layout.spinner_textview);
            // Assign adapter to ListView
            lstview.setAdapter(aa);
            // Longitude is passed before latitude, in the order NavigationItemClickListener's
            // constructor takes them.
            lstview.setOnItemClickListener(new NavigationItemClickListener(
                    this, longitude, latitude, dialog));
        }

        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11 gets the return toast; other results are ignored here.
        if (requestCode == 11) {
            Toast.makeText(activity, "Back to our app",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(
            Context context) {
        super.onAttach(context);
        activity = (androidx.fragment.app.FragmentActivity) context;
    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onClose() {
        // Returning false lets the search view carry out its default close behaviour.
        return false;
    }

    /**
     * Builds the final-status filter before any view exists. Statuses whose IS_FINAL is "1" add
     * their trimmed code and value with a trailing comma. For example, final codes "5" and "9"
     * give "5,9,", which the last step shortens to "5,9".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reset here because the fields are static and would otherwise keep the codes from an
        // earlier instance.
        statusCodes = "";

        statusNames = "";

        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }

        tab = (Tab) getArguments().getSerializable("TAB");

        LookupValues lookupValues = AppUtils.getLookupValues(activity);

        cache = new LocationService(ZIApplication.appContext);

        dotIcon = getResources().getDrawable(
                com.zi.KanhaMedicalCentre.R.drawable.dot);
        // Tints the dot drawable with SRC_ATOP, so every row's dot shows the same colour whatever
        // the drawable's own colour.
        dotIcon.setColorFilter(Color.parseColor("#148BDF"), PorterDuff.Mode.SRC_ATOP);

        this.taskStatuses = lookupValues.getLOV_VALUES().getTASK_STATUS();

        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL() != null && lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                String temp = lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE();
                AppLog.logError(WasteTaskListFragment.class, "Code: " + temp);
                statusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
                statusNames += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getVALUE().trim() + ",";
            }
        }
        // Sub-statuses flagged final are added to the same list, so tasks in those sub-states are
        // also excluded.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_SUB_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_SUB_STATUS().get(i).getIS_FINAL().equals("1")) {
                statusCodes += lookupValues.getLOV_VALUES().getTASK_SUB_STATUS().get(i).getCODE().trim() + ",";
                statusNames += lookupValues.getLOV_VALUES().getTASK_SUB_STATUS().get(i).getVALUE().trim() + ",";
            }

        }

        // Drops only the single trailing comma; when nothing was final the string stays empty.
        if (statusCodes.endsWith(",")) {
            statusCodes = statusCodes.substring(0, statusCodes.length() - 1);

        }

    }


    /**
     * Inflates the list screen, adds the count header, wires the search view and toolbar from the
     * tab settings, and loads the first cursor. countText is created before loadTaskCursor because
     * that call writes the count into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.zi.KanhaMedicalCentre.R.layout.fragment_mwhome_page_list, container, false);

        Button sygic = (Button) view.findViewById(com.zi.KanhaMedicalCentre.R.id.btn_sygic);
        // The sygic button in the shared layout is hidden on this screen.
        sygic.setVisibility(View.GONE);
        listView = (ListView) view.findViewById(com.zi.KanhaMedicalCentre.R.id.home_page_listview);

        countText = new TextView(activity);

        countText.setBackgroundColor(Color.WHITE);

        // The header is added before setAdapter; older Android versions reject headers added after
        // the adapter, and it shifts every list position by one.
        listView.addHeaderView(countText);

        lookupValues = AppUtils.getLookupValues(activity);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(com.zi.KanhaMedicalCentre.R.id.activity_main_swipe_refresh_layout);

        searchView = (android.widget.SearchView) view.findViewById(com.zi.KanhaMedicalCentre.R.id.search);
        searchView.setVisibility(View.VISIBLE);
        webService = new WebServiceClient(activity, this);

        // This fragment handles both query text and close events for the search view.
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        searchView.setIconified(true);

        toolbar = (Toolbar) view.findViewById(com.zi.KanhaMedicalCentre.R.id.app_bar);
        // Colours come from the tab as strings that Color.parseColor must accept; an invalid
        // string makes it throw.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(tab.getTAB_NAME());
        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationIcon(getResources().getDrawable(
                com.zi.KanhaMedicalCentre.R.drawable.menu_material));
        toolbar.setNavigationOnClickListener(new HomeNavigationListener(this));
        toolbar.inflateMenu(com.zi.KanhaMedicalCentre.R.menu.waste_menu);
        toolbar
                .setOnMenuItemClickListener(new ToolbarMenuItemListener(this));

        if (cursor != null) cursor.close();
        cursor = loadTaskCursor();

        adapter = new TaskListAdapter(activity, cursor);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ItemClickListener(this));

        listView.setOnItemLongClickListener(new ItemLongClickListener(this));

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        refreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        return view;
    }


    /**
     * Stops GPS use by the LocationService made in onCreate and releases the last cursor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cache.stopUsingGps();
        if (cursor != null) cursor.close();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }


    /**
     * Only the menu action opens the side menu to the right; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        AppLog.logError(WasteTaskListFragment.class, "Refresh icon clicked*******" + id);
        if (id == com.zi.KanhaMedicalCentre.R.id.action_menu) {

            WasteHomeActivity.sideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);

            return true;

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Non-empty text filters with a contains-style pattern, so "ab" becomes "%ab%". Empty text
     * reloads the full non-final list. Returning false keeps the search view's default behaviour.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (!newText.isEmpty()) {
            filterReports("%" + newText + "%");
        } else {
            if (cursor != null) cursor.close();
            cursor = loadTaskCursor();
            adapter = new TaskListAdapter(activity, cursor);
            listView.setAdapter(adapter);
        }

        return false;

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterReports("%" + query + "%");
        return false;
    }

    /**
     * Clearing the query makes the search view report an empty text change, which reloads the full
     * list on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        searchView.setQuery("", true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    public interface TaskListCallback {

    }

    /**
     * Sends locally collected waste data to the server in the background while a progress dialog
     * blocks the screen. It then deletes the task rows the reply lists and resets sync flags, and
     * reloads the list on the main thread.
     */
    class SyncTasksTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;
        long startTime;
        /**
         * Never incremented in the shown code, so the insert log line always reports 0.
         */
        long recordCount = 0;

        /**
         * Builds the request, serialises it with Gson, encrypts it and posts it. A reply is parsed
         * as Deleted, and its task ids are removed inside one transaction together with the sync
         * flag reset. Exceptions are printed, and the method then returns json as it stands.
         */
        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            new WebServiceClient(activity, null);
            DatabaseAccess db = DatabaseAccess.getInstance(ZIApplication.appContext);
            SQLiteDatabase database = db.openWritableDatabase();

            WasteTasksList wasteTasksList = new WasteTasksList();

            wasteTasksList.setWasteCollection(MobileDataSync.loadWasteCollections(activity));

            try {

                startTime = System.currentTimeMillis();

                Report_Request_Params mr_request = new Report_Request_Params();
                mr_request.setP_COUNCIL_ID(Integer.parseInt(AppUtils
                        .getCouncilId(activity)));
                mr_request.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                mr_request.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                mr_request.setP_WS_NAME("iUpdateWasteTask");
                mr_request.setP_USER_ID(AppUtils.getUserId(activity));
                mr_request.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                mr_request.setP_WASTE_TASK_DATA(wasteTasksList);
                mr_request.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // The app id is set only when buildVariant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    mr_request.setP_APP_ID(AppConfig.buildVariant);
                }
                Type empLstTypee = new SyncTasksTypeToken(this).getType();
                Gson gson = new Gson();
                String jsonString = gson.toJson(mr_request, empLstTypee);

                // fetchClientZip is called only when no keys are stored, and it runs before
                // encryptRequest.
                if (!AppUtils.hasStoredKeys(activity))
                    AppUtils.fetchClientZip(activity);

                String acString = AppUtils.encryptRequest(activity, jsonString);

                json = webService.postJson(acString);

                if (json != null) {

                    AppLog.logError(this.getClass(), " Total time get response from server: " + ((System.currentTimeMillis() - startTime) / 1000));

                    Gson responseGson = new Gson();

                    Deleted deleted = responseGson.fromJson(json.toString(), Deleted.class);

                    // The delete and the flag reset share this transaction. endTransaction in
                    // finally commits them only if setTransactionSuccessful was reached.
                    database.beginTransaction();

                    String taskIds = "";

                    // Joins the returned task ids with commas: ids 12 and 15 give "12,15," and
                    // then "12,15". With no ids the string stays empty.
                    for (int i = 0; i < deleted.getTask().size(); i++) {
                        taskIds += deleted.getTask().get(i).getTask_id() + ",";
                    }

                    if (taskIds.length() > 0) {
                        taskIds = taskIds.substring(0, taskIds.length() - 1);
                    }

                    AppLog.logError(this.getClass(), " Delete task ids: " + taskIds);

                    db.deleteRouteTasks(database, taskIds, null);

                    ContentValues values = new ContentValues();
                    values.put("sync_status", "0");

                    db.updateTaskRecord(database, values, "1");

                    database.setTransactionSuccessful();

                    AppLog.logError(this.getClass(), " Total time to insert " + recordCount + " records: " + ((System.currentTimeMillis() - startTime) / 1000));
                }

                return json;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // A transaction is only open when the server answered
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            }

            return json;
        }

        /**
         * Runs on the main thread. It dismisses the progress dialog, stops the swipe spinner and,
         * only when a reply arrived, reloads the list and confirms. Exceptions here are caught and
         * ignored.
         */
        @Override
        protected void onPostExecute(JSONObject res) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            try {

                AppLog.logError(this.getClass(), " Total time to sync : " + ((System.currentTimeMillis() - startTime) / 1000));
                refreshLayout.setRefreshing(false);
                AppLog.logError(getClass(), "WebSErvice Res:" + res + " ");

                if (res != null) {
                    if (cursor != null) cursor.close();
                    cursor = loadTaskCursor();
                    adapter = new TaskListAdapter(activity, cursor);
                    listView.setAdapter(adapter);
                    showMessage(ZIApplication.textMessages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), ZIApplication.textMessages.getCOMMON_ALERT());
                }
            } catch (Exception e) {

            }
        }

        /**
         * Shows a progress dialog that the user cannot cancel, so input is blocked until
         * onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(activity, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT(), false, false);
        }

    }

    /**
     * Binds task rows to the waste_task_list layout. The flag 0 leaves out automatic requery, so
     * the list changes only when a new adapter is set with a new cursor.
     */
    public class TaskListAdapter extends androidx.cursoradapter.widget.CursorAdapter {

        public TaskListAdapter(Context context, Cursor cursor) {
            super(context, cursor, 0);
        }

        /**
         * Fills a row's title, ID and status line, and address from the cursor. Each column is
         * looked up by name, and a missing column throws.
         */
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Find fields to populate in inflated template
            TextView tvTitle = (TextView) view.findViewById(com.zi.KanhaMedicalCentre.R.id.tvTitle);
            TextView tvAddress = (TextView) view.findViewById(com.zi.KanhaMedicalCentre.R.id.tvAddress);
            TextView tvIDStatus = (TextView) view.findViewById(com.zi.KanhaMedicalCentre.R.id.tvIDStatus);

            tvAddress.setCompoundDrawablesWithIntrinsicBounds(dotIcon, null, null, null);
            // Extract properties from cursor
            String subject = cursor.getString(cursor.getColumnIndexOrThrow("subject"));
            String idAndStatus = cursor.getString(cursor.getColumnIndexOrThrow("task_id"));
            String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
            // Shows the ID and status name together, so task 42 with status "Open" reads "42 -
            // Open".
            idAndStatus = idAndStatus + " - " + statusName;

            String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));

            tvTitle.setTextColor(Color.RED);
            tvTitle.setText(subject);
            tvIDStatus.setText(idAndStatus);
            tvAddress.setText(address);

        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(com.zi.KanhaMedicalCentre.R.layout.waste_task_list, parent, false);
        }

    }

}
