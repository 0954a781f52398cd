/*
 * Lists local database records of one kind, chosen by the SP_CODE of the SUB_PARAM argument, in a
 * ListView with a count header, a search box, swipe-to-refresh and a toolbar menu filled from the
 * stored MWParams. onResume either starts a MobileWorkerSync, whose completion callback rebuilds
 * the list, or calls refreshList directly, which loads a sorted cursor and wraps it in
 * CursorListAdapter. Binding, item opening, long-press actions and map views all share the
 * per-kind cursor fields, so the field for the current kind must be the cursor the adapter shows.
 * Flag, finalise and remove writes end with refreshList; search, sort and flagged views swap the
 * cursor.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.fragments.HomeFragment;
import com.ZI.BPN.fragments.CategoryFragment;
import com.ZI.BPN.fragments.RouteSelectFragment;
import com.ZI.BPN.mobileWorker.pojos.CursorDataHolder;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MenuActionHandler extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener,
        android.widget.SearchView.OnQueryTextListener, android.widget.SearchView.OnCloseListener, View.OnClickListener,
        MobileWorkerSync.SyncCallback {

    /**
     * Shared preference keys that hold the last chosen sort column for each list kind.
     * saveSortAndReload writes them and refreshList reads them. When nothing is stored,
     * refreshList falls back to the SP_CODE of the first entry in the matching MWParams sort
     * option list.
     */
    private static String srSortKey = "sr_sort_column";
    private static String taskSortKey = "task_sort_column";

    private static String assetSortKey = "asset_sort_column";

    private static String caseSortKey = "case_sort_column";
    /**
     * One sort direction is stored for all list kinds under this key, read with "DESC" as the
     * default. showSortDialog compares it case-insensitively against the SP_CODE of each
     * sortOptions entry to decide which order button is highlighted.
     */
    static String sortOrderKey = "column_order";

    /**
     * Only the cursor field that matches subParam's SP_CODE is in use at a time. bindView (for
     * service requests), openItemDetails, the action handlers and the map views move it with
     * moveToPosition or walk it, so after any cursor swap this field must be updated to the same
     * object the adapter holds.
     */
    Cursor srCursor;
    Cursor taskCursor;
    /**
     * Replaced by refreshList and saveSortAndReload. Search and the show-flagged views keep the
     * adapter and swap its cursor through changeCursor, which closes the cursor it replaces.
     */
    CursorListAdapter listAdapter;
    Context context;
    /**
     * Read from the "param1" argument in onCreate. Its SP_CODE is compared case-insensitively
     * against "SERVICE_REQUEST", "TASK", "CASE", "ASSET" and "PRODUCT" in nearly every method to
     * pick the loader, the row layout and the action set. A code matching none of these produces
     * no list.
     */
    SUB_PARAM subParam;
    SwipeRefreshLayout swipeRefresh;

    private Cursor caseCursor;
    private Cursor assetCursor;
    private Cursor productCursor;
    SharedPreferences prefs;
    /**
     * Sort direction choices taken from the client params' SORT_TYPE list. Each entry's SP_CODE is
     * the value stored under sortOrderKey, and its SP_IMAGE_URL decides which arrow icon the
     * button gets in showSortDialog.
     */
    private ArrayList<com.ZI.BPN.pojos.SUB_PARAM> sortOptions;
    private ProgressDialog progressDialog;
    private WebServiceClient syncHelper;
    private boolean refreshOnResume;
    private Toolbar toolbar;
    private android.widget.SearchView searchView;
    private ListView listView;
    private TextView headerView;
    private MWParams params;
    private Tab tab;
    private LookupValues lookupValues;
    /**
     * Comma-separated codes of the task statuses whose IS_FINAL is "1", built once in onCreate and
     * passed by rejectAllTasks to getTasksNotIn. It stays empty when no status is marked final.
     */
    private String statusCodes = "";
    /**
     * Row that SortListAdapter colours blue. It starts at 0, the first sort column.
     */
    int selectedIndex = 0;
    private int pendingRequestCode = 101;
    /**
     * Localised texts used for dialogs, the header, toolbar labels and long-press options. The
     * action handlers match the chosen option text against these same getters, so the option list
     * and the handlers must read from this one object.
     */
    private TEXT_MESSAGES messages = AppUtils.getTextMessages(ZIApplication.appContext);

    @Override
    public void onAttach(Context activity) {
        // onAttach runs before onCreate, so the context stored here is already set when onCreate
        // builds the web client, preferences and lookup values.
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to a host that is not a
        // FragmentActivity.
        this.context = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        syncHelper = new WebServiceClient(context, this);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // MWParams is read back under the class's simple name, with null as the fallback. An
        // MWParams must already be stored under that key, because sidebar titles, default sort
        // columns and navigation all call methods on params without checking it.
        params = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(),
                context, null);
        setHasOptionsMenu(true);
        refreshOnResume = true;
        if (getArguments() != null) {
            subParam = (SUB_PARAM) this.getArguments().getSerializable("param1");

        }
        String spCode = subParam.getSP_CODE();
        AppLog.logError(MenuActionHandler.class, "MWHOWME:" + spCode);
        tab = (Tab) getArguments().getSerializable("TAB");

        lookupValues = AppUtils.getLookupValues(context);
        // Collects final status codes. For example, statuses A (IS_FINAL "1"), B ("0") and C ("1")
        // build "A,C,", and the step below trims this to "A,C".
        for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                statusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
            }
        }
        // Removes the trailing comma left by the loop. With no final statuses, the string is still
        // empty and this step is skipped.
        if (statusCodes.endsWith(",")) {
            statusCodes = statusCodes.substring(0, statusCodes.length() - 1);
        }

        // Unchecked cast. It holds only if getSUB_PARAMS returns an ArrayList at runtime; any
        // other List type throws ClassCastException here.
        sortOptions = (ArrayList<com.ZI.BPN.pojos.SUB_PARAM>) AppUtils.getClientParams(context).getSORT_TYPE().getSUB_PARAMS();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mwhome_page_list, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        listView = (ListView) view.findViewById(R.id.home_page_listview);
        // The plain TextView header takes list position 0, so positions reported by the ListView
        // are one higher than cursor rows. It is added before any adapter is set, which older
        // platform versions require for addHeaderView.
        headerView = (new TextView(context));
        headerView.setBackgroundColor(Color.WHITE);
        headerView.setTextColor(Color.BLUE);
        listView.addHeaderView(headerView);
        // The framework SearchView from the layout is the one wired here. The class also
        // implements the appcompat listener interfaces, but only the android.widget ones are
        // registered.
        searchView = (android.widget.SearchView) view.findViewById(R.id.search);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(MenuActionHandler.this);
        searchView.setOnCloseListener(MenuActionHandler.this);
        searchView.setIconified(true);
        toolbar = (Toolbar) view.findViewById(R.id.app_bar);
        // Color.parseColor throws IllegalArgumentException if the tab's colour string is malformed
        // or null, so the tab must carry valid colour codes.
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        toolbar.setTitle(subParam.getSP_TITLE());
        toolbar.setTitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setSubtitleTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.menu_material));
        toolbar.setNavigationOnClickListener(new HomeTabClickListener(MenuActionHandler.this));
        // The static menu is inflated first, and populateSidebarMenu then appends the sidebar
        // titles after it. Those items carry no ids, so getSubParamCodeByTitle is the way back
        // from a clicked title to its SP_CODE.
        toolbar.inflateMenu(R.menu.menu_home_settings);
        populateSidebarMenu(toolbar);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemListener(MenuActionHandler.this));
        return view;
    }

    @Override
    public boolean onClose() {
        // Returning false leaves the close to the SearchView's default behaviour, which clears the
        // query and iconifies the field.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh contents when this fragment is visible
        swipeRefresh.setRefreshing(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isSynRequired = prefs.getBoolean("pref_is_sync_required", true);

        // A stored sync id of "0" counts as never synced. A visible MobileWorkerSync then runs
        // with progress shown, and onSyncComplete rebuilds the list when the sync reports back.
        // Otherwise the list is rebuilt from the local database on every resume.
        if (AppUtils.getMwSyncId().equalsIgnoreCase("0")) {
            refreshOnResume = false;
            if (AppUtils.isNetworkAvailable(context)) {
                MobileWorkerSync mwSync = new MobileWorkerSync(this, context);
                mwSync.setSilent(false);
                mwSync.setShowProgress(true);
                mwSync.start();
            } else {
                // With no network, the first sync cannot run, so the user gets a two-button dialog
                // instead. Both listeners receive this fragment.
                showTwoButtonDialog(
                        messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(),
                        new NetworkSettingsDialogListener(MenuActionHandler.this),
                        new NoOpDcDialogListener(MenuActionHandler.this));
            }
        } else {
            this.refreshList();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A ProgressDialog still on screen when the activity window goes away is reported as a
        // leaked window, so it is dismissed on pause. CompleteItemTask checks isShowing before
        // dismissing it again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // bindView also routes the files, tasks, notes and flag views of each row to this method.
        // Only the expand_view id is matched, so clicks from the other views are ignored.
        if (view.getId() == R.id.expand_view) {
            AppLog.logError(MenuActionHandler.class, "Button expand View Clicked");

            LinearLayout parentView = (LinearLayout) view.getParent();
            HorizontalScrollView scrollView = (HorizontalScrollView) parentView.findViewById(R.id.horizontal_layout);


        }

    }

    /**
     * Rebuilds the list for the current kind from the local database. It reads the stored sort
     * column (defaulting to the first MWParams option) and direction ("DESC" by default), loads a
     * new cursor, wraps it in a new CursorListAdapter, writes the row count into the header and
     * re-registers the click, long-click and refresh listeners.
     */
    final void refreshList() {

        // The old cursors are dereferenced here; the old adapter's cursor is closed once the new
        // adapter is set.
        Cursor oldCursor = listAdapter != null ? listAdapter.getCursor() : null;
        if (caseCursor != null) {
            caseCursor = null;
        }
        if (assetCursor != null) {
            assetCursor = null;
        }
        if (srCursor != null) {
            srCursor = null;
        }
        if (taskCursor != null) {
            taskCursor = null;
        }
        // For example, with nothing stored and a first SR sort option whose SP_CODE is X, this
        // loads service requests sorted by X in "DESC" order.
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {


            String sortColumn = prefs.getString(srSortKey, params.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE());
            srCursor = loadServiceRequestCursor(context, sortColumn, prefs.getString(sortOrderKey, "DESC"), 0);
            int count = srCursor.getCount();
            AppLog.logError(MenuActionHandler.class, "mSRCursor:" + count);


            // When a loader returns null, the method returns before setAdapter. The previous
            // adapter, its cursor and the header text then stay as they were.
            if (srCursor == null) {
                return;
            }


            listAdapter = new CursorListAdapter(context, srCursor);
            // The same template serves every kind, with "#Count#" replaced by the row count. For
            // example, 12 rows put "12" where the marker was.
            headerView.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", srCursor.getCount() + ""));

        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            // This value is only logged. The cursor below uses the stored task sort column and
            // falls back to the same first option.
            String sortColumn = params.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE();
            AppLog.logError(MenuActionHandler.class, "Task Sort Column:" + sortColumn);
            taskCursor = loadTaskCursor(context, prefs.getString(taskSortKey, params.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE()),

                    prefs.getString(sortOrderKey, "DESC"), 0);

            if (taskCursor == null) {
                return;
            }


            listAdapter = new CursorListAdapter(context, taskCursor);
            headerView.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", taskCursor.getCount() + ""));

        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {


            caseCursor = loadCaseCursor(context, prefs.getString(caseSortKey, params.getMW_CASE_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE()), prefs.getString(sortOrderKey, "DESC"), 0);


            if (caseCursor == null) {
                return;
            }


            listAdapter = new CursorListAdapter(context, caseCursor);
            headerView.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", caseCursor.getCount() + ""));

        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

            assetCursor = loadAssetCursor(context, prefs.getString(assetSortKey, params.getMW_ASSET_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE()), prefs.getString(sortOrderKey, "DESC"), 0);
            if (assetCursor == null) {
                return;
            }
            listAdapter = new CursorListAdapter(context, assetCursor);
            headerView.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", assetCursor.getCount() + ""));
        } else if (subParam.getSP_CODE().equalsIgnoreCase("PRODUCT")) {
            // Products have no stored sort column and are always ordered by "product_id", with
            // only the direction taken from preferences. loadAssetsSorted also runs without a flag
            // filter.
            productCursor = loadAssetsSorted(context, "product_id", prefs.getString(sortOrderKey, "DESC"), 0);
            if (productCursor == null) {
                return;
            }
            listAdapter = new CursorListAdapter(context, productCursor);
            headerView.setText(messages.getMW_TOTAL_NO_OF_SERVICE_REQUESTS().replace("#Count#", productCursor.getCount() + ""));

        }
        // If the SP_CODE matches none of the five kinds, no branch runs, and listAdapter keeps its
        // previous value and is set again.
        listView.setAdapter(listAdapter);
        // The old cursor is closed only after the ListView has switched adapters, and only if it
        // is not the new adapter's cursor. This way a cursor that is still on screen is never
        // closed.
        if (oldCursor != null && oldCursor != listAdapter.getCursor()) {
            oldCursor.close();
        }
        listView.setDivider(null);
        listView.setOnItemClickListener(new ServiceRequestItemClickListener(MenuActionHandler.this));
        listView.setOnItemLongClickListener(new ListItemLongClickListener(MenuActionHandler.this));
        swipeRefresh.setRefreshing(false);
        // The refresh listener and colour scheme are set again on every rebuild. This has the same
        // effect as setting them once, because the same layout instance is reused.
        swipeRefresh.setOnRefreshListener(new ListRefreshListener(MenuActionHandler.this));
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);


    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text becomes a pattern wrapped in % wildcards, so "pump" is searched as
        // "%pump%" and matches anywhere in the searched text. Clearing the box rebuilds the full
        // sorted list. Returning false lets the SearchView keep its default handling.
        if (!newText.isEmpty()) {
            reloadWithFilter("%" + newText + "%");
        } else {
            refreshList();
        }
        return false;

    }

    /**
     * One row layout serves all five kinds, and bindView shows, hides and fills its parts per
     * kind. A list holds one kind at a time, so a recycled row was last bound by the same branch.
     */
    public class CursorListAdapter extends CursorAdapter {


        public CursorListAdapter(Context context, Cursor cursor) {
            // Flag 0 registers no content observer and turns off auto-requery. New data therefore
            // reaches the list only when a new cursor is handed in through a new adapter or
            // changeCursor.
            super(context, cursor, 0);

        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.critical_layout, parent, false);
        }

        /**
         * CursorAdapter moves the cursor to the row's position before calling bindView, so column
         * reads on the cursor parameter refer to the row being drawn.
         */
        @Override
        public void bindView(final View view, Context context, final Cursor cursor) {

            TextView txtAddress = (TextView) view.findViewById(R.id.list_item_address);
            TextView txtId = (TextView) view.findViewById(R.id.list_item_id);
            TextView txtSLA = (TextView) view.findViewById(R.id.txt_sla);
            TextView txtStatus = (TextView) view.findViewById(R.id.list_item_status);
            TextView txtPriority = (TextView) view.findViewById(R.id.list_item_priority);
            TextView txtTitle = (TextView) view.findViewById(R.id.list_item_title);
            TextView txtAction = (TextView) view.findViewById(R.id.list_item_action);
            TextView txtAssetTitle = (TextView) view.findViewById(R.id.asset_title);
            TextView txtEmpty = (TextView) view.findViewById(R.id.empty_txtvw);
            TextView txtGap = (TextView) view.findViewById(R.id.empty_gap);
            LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout1);
            LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout2);
            LinearLayout layout3 = (LinearLayout) view.findViewById(R.id.layout3);
            LinearLayout layout4 = (LinearLayout) view.findViewById(R.id.layout4);
            LinearLayout layout5 = (LinearLayout) view.findViewById(R.id.layout5);
            TextView txtFiles = (TextView) view.findViewById(R.id.img_files);
            TextView txtTasks = (TextView) view.findViewById(R.id.img_tasks);
            TextView txtNotes = (TextView) view.findViewById(R.id.img_notes);
            ImageView ivImage = (ImageView) view.findViewById(R.id.list_img);
            ImageView ivTimer = (ImageView) view.findViewById(R.id.img_timer);
            ImageView ivFlag = (ImageView) view.findViewById(R.id.img_flag);
            ImageView ivExpand = (ImageView) view.findViewById(R.id.expand_view);
            HorizontalScrollView scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontal_layout);
            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            String thumbUrl = "";
            txtFiles.setOnClickListener(MenuActionHandler.this);
            txtTasks.setOnClickListener(MenuActionHandler.this);
            txtNotes.setOnClickListener(MenuActionHandler.this);
            ivFlag.setOnClickListener(MenuActionHandler.this);
            if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
                // These three values are read from srCursor rather than the cursor parameter. The
                // reads match the row being drawn only while the adapter holds srCursor, which
                // refreshList, reloadWithFilter, saveSortAndReload and the SR flagged view keep in
                // step.
                String isCheckin = srCursor.getString(srCursor.getColumnIndexOrThrow("Checkin"));
                String sla = srCursor.getString(srCursor.getColumnIndexOrThrow("sla"));
                String incidentDate = srCursor.getString(srCursor.getColumnIndexOrThrow("report_sub_date"));
                AppLog.logError(CursorListAdapter.class, "Incident Date:" + incidentDate);
                String displaySla = "";
                // A null sla or "0" leaves the due text empty; any other value is passed to
                // DateUtils.formatSla.
                if ((sla != null) && (sla.equals("0") == false)) {
                    displaySla = DateUtils.formatSla(sla);

                }

                // The timer icon appears only when Checkin is "1", compared case-insensitively;
                // null, empty and other values hide it.
                if ((isCheckin != null) && !(isCheckin.isEmpty()) && isCheckin.equalsIgnoreCase("1")) {
                    ivTimer.setVisibility(View.VISIBLE);
                } else {

                    ivTimer.setVisibility(View.GONE);
                }
                if (srCursor.getInt(srCursor.getColumnIndexOrThrow("flag")) == 1) {
                    ivFlag.setVisibility(View.VISIBLE);
                } else {
                    ivFlag.setVisibility(View.GONE);
                }
                // This runs one extra count query per bound row, keyed by the row's report_id.
                // When the count cursor is empty or a column lookup fails, the file, note and task
                // counts keep their default of 0.
                Cursor counterCursor = loadFileCursor(MenuActionHandler.this.context, cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
                int fileCount = 0;
                int notesCount = 0;
                int taskCount = 0;
                if (counterCursor != null && counterCursor.moveToFirst()) {
                    try {
                        // Extracting the result out from cursor object
                        fileCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_file"));

                        notesCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_note"));

                        taskCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_task"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String disRepId = cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id"));
                AppLog.logError(CursorListAdapter.class, "=====================================: " + disRepId);
                int fileCount2 = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_file"));
                AppLog.logError(CursorListAdapter.class, "FIles: " + fileCount2);
                int notesCount2 = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_note"));
                AppLog.logError(CursorListAdapter.class, "Notes count:" + notesCount2);
                int taskCount2 = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_task"));
                AppLog.logError(CursorListAdapter.class, "Task count:" + taskCount2);
                // The count cursor is opened again for every bind, so it is closed here before the
                // counts are shown.
                counterCursor.close();

                txtFiles.setText(fileCount + "");
                txtFiles.setTextColor(getResources().getColor(R.color.blue_color));
                txtNotes.setText(notesCount + "");
                txtNotes.setTextColor(getResources().getColor(R.color.blue_color));
                txtTasks.setText(taskCount + "");
                txtTasks.setTextColor(getResources().getColor(R.color.blue_color));

                thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                // The title joins the display id and category, for example "R-7 - Drainage" for
                // disp_report_id "R-7" and category "Drainage".
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")) + " - " + cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                txtAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                // The id is written into the hidden field so it travels with the row view while it
                // stays off screen.
                txtId.setVisibility(View.GONE);
                txtSLA.setText(displaySla);
                String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priorityName = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                // A null or empty status, and likewise priority, is shown as the localised "none"
                // text instead of a blank.
                if (statusName == null || statusName.isEmpty()) {
                    statusName = messages.getNONE();
                }
                txtStatus.setText(statusName);

                if (priorityName == null || priorityName.isEmpty()) {
                    priorityName = messages.getNONE();
                }
                txtPriority.setText(priorityName);

            } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

                // Tasks hide layout3 and show no file, note or task counts.
                layout3.setVisibility(View.GONE);
                String isCheckin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if ((isCheckin != null) && !(isCheckin.isEmpty()) && isCheckin.equalsIgnoreCase("1")) {
                    ivTimer.setVisibility(View.VISIBLE);
                } else {

                    ivTimer.setVisibility(View.GONE);
                }
                String sla = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                String scheduledStart = cursor.getString(cursor.getColumnIndexOrThrow("scheduled_start"));
                String planned = cursor.getString(cursor.getColumnIndexOrThrow("planned_start"));
                String displaySla = "";
                // The due text comes from the first value that is non-null and not "0", checked in
                // this order: sla, scheduled_start, planned_start. For example, sla "0",
                // scheduled_start null and planned_start P give formatSla(P). If none qualifies,
                // the text stays empty.
                if ((sla != null && !sla.equalsIgnoreCase("0"))) {
                    AppLog.logError(CursorListAdapter.class, "task sla:" + sla);
                    displaySla = DateUtils.formatSla(sla);

                } else if (scheduledStart != null && !scheduledStart.equalsIgnoreCase("0")) {
                    displaySla = DateUtils.formatSla(scheduledStart);

                } else if (planned != null && !planned.equalsIgnoreCase("0")) {
                    displaySla = DateUtils.formatSla(planned);

                }


                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    ivFlag.setVisibility(View.VISIBLE);
                } else {
                    ivFlag.setVisibility(View.GONE);
                }
                thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));

                // A task linked to a report, meaning report_id is non-null and non-zero, gets a
                // second title line made of the report prefix text plus the id. Otherwise only the
                // subject is shown.
                if (cursor.getString(cursor.getColumnIndexOrThrow("report_id")) != null && cursor.getInt(cursor.getColumnIndexOrThrow("report_id")) != 0) {
                    txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")) + "\n" + messages.getREPORT_MSG_START_TEXT() + cursor.getString(cursor.getColumnIndexOrThrow("report_id")));
                } else {
                    txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                }

                txtAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("address")));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                AppLog.logError(CursorListAdapter.class, "Address: " + address);

                String addressLat = cursor.getString(cursor.getColumnIndexOrThrow("latitude"));
                AppLog.logError(CursorListAdapter.class, "Address Lat: " + addressLat);

                String addressLng = cursor.getString(cursor.getColumnIndexOrThrow("longitude"));
                AppLog.logError(CursorListAdapter.class, "Address Lng: " + addressLng);

                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
                txtSLA.setText(displaySla);
                String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priorityName = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                if (statusName == null || statusName.isEmpty()) {
                    statusName = messages.getNONE();
                }
                txtStatus.setText(statusName);
                if (priorityName == null || priorityName.isEmpty()) {
                    priorityName = messages.getNONE();
                }
                txtPriority.setText(priorityName);
                // The action line is made visible only in this branch, so only task rows show an
                // action text.
                txtAction.setVisibility(View.VISIBLE);
                txtAction.setText(cursor.getString(cursor.getColumnIndexOrThrow("action")));

            } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {

                // Cases read their file, note and task counts by report_id in the same way as
                // service requests.
                Cursor counterCursor = loadFileCursor(MenuActionHandler.this.context, cursor.getInt(cursor.getColumnIndexOrThrow("report_id")));
                String isCheckin = cursor.getString(cursor.getColumnIndexOrThrow("Checkin"));
                if ((isCheckin != null) && !(isCheckin.isEmpty()) && isCheckin.equalsIgnoreCase("1")) {
                    ivTimer.setVisibility(View.VISIBLE);
                } else {
                    ivTimer.setVisibility(View.GONE);
                }

                String sla = cursor.getString(cursor.getColumnIndexOrThrow("sla"));
                String displaySla = "";
                if (sla != null && !sla.equals("0")) {
                    displaySla = DateUtils.formatSla(sla);

                }

                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    ivFlag.setVisibility(View.VISIBLE);
                } else {
                    ivFlag.setVisibility(View.GONE);
                }
                int fileCount = 0;
                int notesCount = 0;
                int taskCount = 0;
                if (counterCursor != null && counterCursor.moveToFirst()) {
                    try {
                        // Extracting the result out from cursor object
                        fileCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_file"));
                        notesCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_note"));
                        taskCount = counterCursor.getInt(counterCursor.getColumnIndexOrThrow("tot_task"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                counterCursor.close();

                txtFiles.setText(fileCount + "");
                txtFiles.setTextColor(Color.BLUE);
                txtNotes.setText(notesCount + "");
                txtNotes.setTextColor(Color.BLUE);
                txtTasks.setText(taskCount + "");
                txtTasks.setTextColor(Color.BLUE);

                thumbUrl = cursor.getString(cursor.getColumnIndexOrThrow("evidence_thumb_url"));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                txtAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("incident_location")));

                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("disp_report_id")));
                txtSLA.setText(displaySla);

                String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                String priorityName = cursor.getString(cursor.getColumnIndexOrThrow("priority_name"));
                if (statusName == null || statusName.isEmpty()) {
                    statusName = messages.getNONE();
                }
                txtStatus.setText(statusName);
                if (priorityName == null || priorityName.isEmpty()) {
                    priorityName = messages.getNONE();
                }
                txtPriority.setText(priorityName);

            } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

                // Assets hide layout3, the thumbnail, timer and priority, and show the category in
                // the asset title instead. The SLA field is reused below for sub_category.
                layout3.setVisibility(View.GONE);

                ivImage.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.GONE);
                txtGap.setVisibility(View.GONE);
                ivTimer.setVisibility(View.GONE);
                txtPriority.setVisibility(View.GONE);

                if (cursor.getInt(cursor.getColumnIndexOrThrow("flag")) == 1) {
                    ivFlag.setVisibility(View.VISIBLE);
                } else {
                    ivFlag.setVisibility(View.GONE);
                }

                txtAssetTitle.setVisibility(View.VISIBLE);
                // getColumnIndex returns -1 for a missing column instead of throwing, unlike
                // getColumnIndexOrThrow used elsewhere, so category and sub_category must exist in
                // the asset query.
                txtAssetTitle.setText(cursor.getString(cursor.getColumnIndex("category")));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_name")));
                txtAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                txtAddress.setCompoundDrawables(getResources().getDrawable(R.drawable.place), null, null, null);
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("asset_id")));
                String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                if (statusName == null || statusName.isEmpty()) {
                    statusName = messages.getNONE();
                }
                txtStatus.setText(statusName);
                txtSLA.setText(cursor.getString(cursor.getColumnIndex("sub_category")));
            } else if (subParam.getSP_CODE().equalsIgnoreCase("PRODUCT")) {
                // Products hide the same views as assets and also the flag. The product name goes
                // in the asset title, the category in the title and the product code in the
                // address slot.
                layout3.setVisibility(View.GONE);

                ivImage.setVisibility(View.GONE);
                txtEmpty.setVisibility(View.GONE);
                txtGap.setVisibility(View.GONE);
                ivTimer.setVisibility(View.GONE);
                txtPriority.setVisibility(View.GONE);
                ivFlag.setVisibility(View.GONE);

                txtAssetTitle.setVisibility(View.VISIBLE);
                txtAssetTitle.setText(cursor.getString(cursor.getColumnIndex("name")));
                txtTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("category_name")));
                txtAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("product_code")));
                txtAddress.setCompoundDrawables(null, null, null, null);
                // The size is in scaled pixels, the default unit of TextView.setTextSize(float).
                txtAddress.setTextSize(22);
                txtId.setText(cursor.getString(cursor.getColumnIndexOrThrow("product_id")));
                String statusName = cursor.getString(cursor.getColumnIndexOrThrow("status_name"));
                if (statusName == null || statusName.isEmpty()) {
                    statusName = messages.getNONE();
                }
                txtStatus.setText(statusName);
                txtSLA.setText("");
            }


            // When thumbUrl is a valid URL, Picasso loads it with a loading placeholder, rounded
            // corners and a square of headerHeight pixels. When it starts with "fa-", the dashes
            // become underscores, so "fa-map" looks up the string resource "fa_map" and an icon
            // drawable is built from it. For any other value, ivImage is left as it is.
            if (URLUtil.isValidUrl(thumbUrl)) {

                RequestCreator request = Picasso.get().load(thumbUrl);
                request.placeholder(getResources().getDrawable(R.drawable.loading));
                request.transform(new RoundedTransform(ZIApplication.headerHeight / 2, 4));
                // Picasso applies centerInside only together with a target size, which resize
                // supplies before into starts the request.
                request.centerInside();
                request.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                request.into(ivImage);

            } else if (thumbUrl != null && thumbUrl.startsWith("fa-")) {

                int id = AppUtils.getStringResourceId(MenuActionHandler.this.context, thumbUrl.replace("-", "_"));
                ivImage.setImageDrawable(AppUtils.createIconView(MenuActionHandler.this.context, id));
            }
        }

    }

    /**
     * Picasso transformation that draws the source through a clamped BitmapShader into a new
     * ARGB_8888 bitmap of the same size, filling only a rounded rectangle inset on every side, so
     * the margin and corners stay transparent. For example, a 100x100 source with inset 4 and
     * radius 20 fills (4,4)-(96,96) with corners of radius 20.
     */
    public class RoundedTransform implements Transformation {
        private final int radius;
        private final int inset;

        public RoundedTransform(int radius, int inset) {
            this.radius = radius;
            this.inset = inset;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset), radius, radius, paint);

            // Picasso's Transformation contract requires the source to be recycled when a
            // different bitmap is returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            return "rounded";
        }
    }

    /**
     * Shows the server's reply to a complete request. OK passes the server result code and the
     * item's key to ActionConfirmListener, and Cancel goes to ConfirmDialogListener. The dialog
     * cannot be dismissed with Back or outside taps, so one of the buttons has to be pressed.
     */
    private void showConfirmDialog(String message, int result, int pkId) {
        new AlertDialog.Builder(context).setTitle(messages.getCOMMON_MESSAGE()).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new ActionConfirmListener(MenuActionHandler.this, result, pkId))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new ConfirmDialogListener(MenuActionHandler.this))
                .show();
    }

    /**
     * Sends the complete-item request off the UI thread. Argument 0 is the item key and argument 1
     * the type code: reportRequestCode for service requests, assetRequestCode for tasks.
     * onPreExecute shows the progress dialog, doInBackground builds, encrypts and posts the JSON,
     * and onPostExecute shows the reply and dismisses the progress dialog.
     */
    class CompleteItemTask extends AsyncTask<String, JSONObject, JSONObject> {
        int pkId;

        @Override
        protected JSONObject doInBackground(String... pkIds) {
            WebServiceClient client = new WebServiceClient(context);
            JSONObject response = null;
            try {
                JSONObject request = new JSONObject();
                // The key is kept on the task so onPostExecute, which runs on the UI thread, can
                // hand it to the confirm dialog. A non-numeric argument throws
                // NumberFormatException, which is caught below and leaves the response null.
                pkId = Integer.parseInt(pkIds[0]);
                request.put("P_CLIENT_ID", AppUtils.getClientId(context));
                request.put("P_ACCESS_KEY", AppUtils.getAccessKey(context));
                request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(context)));
                request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(context));
                request.put("P_WS_NAME", "iCompleteItem");
                request.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(context));
                request.put("P_USER_ID", AppUtils.getUserId(context));
                request.put("P_TYPE", Integer.parseInt(pkIds[1]));
                request.put("P_TYPE_PK", Integer.parseInt(pkIds[0]));
                // P_APP_ID is sent only when the build variant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    request.put("P_APP_ID", AppConfig.buildVariant);

                }
                // The client zip is fetched first when no keys are stored, and this step runs
                // before encryptRequest.
                if (!AppUtils.hasStoredKeys(context)) {
                    AppUtils.fetchClientZip(context);
                }

                response = client.postJson(AppUtils.encryptRequest(context, request.toString()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure while building or posting the request is caught and the method returns
            // null.
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            try {
                AppLog.logError(getClass(), "Response:" + result);
                // A null response or a missing P_MESSAGE or P_RESULT throws inside this try, so no
                // dialog is shown, but the progress dialog is still dismissed below.
                showConfirmDialog(result.getString("P_MESSAGE"), result.getInt("P_RESULT"), pkId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is kept in the shared field so both onPostExecute and onPause can dismiss
            // it.
            progressDialog = ProgressDialog.show(context, "",
                    ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());

        }
    }

    /**
     * Builds the long-press option dialog for the row at position. Service requests and tasks get
     * directions, reject, flag, closed and lone worker; cases, assets and products get directions
     * and flag. The handle*Action methods match the chosen text against these same message
     * strings, so the order here only affects display.
     */
    public void showItemOptions(int position) {

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.list_search_layout);
        ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText etHint = (EditText) dialog.findViewById(R.id.et_hint);
        etHint.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        etHint.setVisibility(View.GONE);
        ArrayList<String> items = new ArrayList<>();

        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST") || subParam.getSP_CODE().equalsIgnoreCase("TASK")) {

            items.add(messages.getMW_DIRECTIONS());
            items.add(messages.getMW_REJECT());
            items.add(messages.getFLAG());
            items.add(messages.getCLOSED());
            items.add(messages.getLONE_WORKER());

        } else {

            items.add(messages.getMW_DIRECTIONS());
            items.add(messages.getFLAG());


        }


        if (items.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    R.layout.customtextview_layout, R.id.textview_list_item, items);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);

            // The listener gets both the row position and the dialog, so it can dismiss the dialog
            // and act on the row.
            listView.setOnItemClickListener(new LookupItemClickListener(MenuActionHandler.this, position, dialog));

        }
        dialog.show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // A submitted query is wrapped in % wildcards like a typed one. An empty submit becomes
        // "%%" rather than a full rebuild.
        reloadWithFilter("%" + query + "%");

        return false;
    }

    /**
     * Loads the product list through getAssetsFiltered. getCount runs the query and fills the
     * cursor's first window before the database handle is closed, and the cursor is returned still
     * open for the adapter, which owns it from then on.
     */
    private Cursor loadAssetsSorted(Context context, String columnToSortBy, String order, int flagFilter) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getAssetsFiltered(database, columnToSortBy, order, flagFilter, null);
        int columnCount = cursor.getCount();
        AppLog.logError(MenuActionHandler.class, "Asset Count: " + columnCount);
        database.close();


        return cursor;
    }

    /**
     * Opens the detail screen for the row at position in the current kind's cursor; -1 is ignored.
     * Service requests and cases go to DetailsFragmentActivity with report_id, tasks to
     * TaskDetailsFragmentActivity with task_id and report_id, and assets to
     * DetailsFragmentActivity with asset_id. Each also gets the tab colours, the tab and subParam.
     * Products open nothing.
     */
    void openItemDetails(AdapterView<?> parent, View view, int position, long id) {
        if (position == -1) {
            return;
        }
        Intent i;
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            srCursor.moveToPosition(position);
            int reportID = srCursor.getInt(srCursor.getColumnIndexOrThrow("report_id"));
            i = new Intent(context, DetailsFragmentActivity.class);
            i.putExtra("report_id", srCursor.getInt(srCursor.getColumnIndex("report_id")));
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            context.startActivity(i);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            taskCursor.moveToPosition(position);
            int taskID = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("task_id"));
            int reportID = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("report_id"));
            AppLog.logError(MenuActionHandler.class, "Selected Task ID:" + taskID);
            AppLog.logError(MenuActionHandler.class, "Selected Task ID:" + reportID);

            i = new Intent(context, TaskDetailsFragmentActivity.class);
            i.putExtra("task_id", taskID);
            i.putExtra("report_id", reportID);
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            context.startActivity(i);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            caseCursor.moveToPosition(position);
            int reportID = caseCursor.getInt(caseCursor.getColumnIndexOrThrow("report_id"));
            i = new Intent(context, DetailsFragmentActivity.class);
            i.putExtra("report_id", caseCursor.getInt(caseCursor.getColumnIndex("report_id")));
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            context.startActivity(i);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            assetCursor.moveToPosition(position);
            int assetID = assetCursor.getInt(assetCursor.getColumnIndexOrThrow("asset_id"));
            i = new Intent(context, DetailsFragmentActivity.class);
            i.putExtra("asset_id", assetID);
            i.putExtra("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
            i.putExtra("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
            i.putExtra("TAB", tab);
            i.putExtra("SUB_PARAM", subParam);
            context.startActivity(i);
        }


    }

    /**
     * Appends one toolbar menu item per sidebar SUB_PARAM of the current kind, in list order,
     * using only its title. Menu.add(CharSequence) gives these items no id, so a click can be
     * resolved only by title.
     */
    private void populateSidebarMenu(Toolbar toolbar) {
        int index = 0;
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            while (index < params.getMW_SR_SIDEBAR().getSUB_PARAMS().size()) {
                toolbar.getMenu().add(params.getMW_SR_SIDEBAR().getSUB_PARAMS().get(index).getSP_TITLE());
                index++;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            while (index < params.getMW_CASE_SIDEBAR().getSUB_PARAMS().size()) {
                toolbar.getMenu().add(params.getMW_CASE_SIDEBAR().getSUB_PARAMS().get(index).getSP_TITLE());
                index++;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            while (index < params.getMW_TASKS_SIDEBAR().getSUB_PARAMS().size()) {
                toolbar.getMenu().add(params.getMW_TASKS_SIDEBAR().getSUB_PARAMS().get(index).getSP_TITLE());
                index++;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            while (index < params.getMW_ASSET_SIDEBAR().getSUB_PARAMS().size()) {
                toolbar.getMenu().add(params.getMW_ASSET_SIDEBAR().getSUB_PARAMS().get(index).getSP_TITLE());
                index++;
            }
        } else if (subParam.getSP_CODE().equalsIgnoreCase("PRODUCT")) {
            while (index < params.getMW_PRODUCTS_SIDEBAR().getSUB_PARAMS().size()) {
                toolbar.getMenu().add(params.getMW_PRODUCTS_SIDEBAR().getSUB_PARAMS().get(index).getSP_TITLE());
                index++;
            }
        }

    }

    /**
     * Auto-route mode with stored report ids loads just those reports in route order. For example,
     * "12,15," is trimmed to "12,15" first, and flagFilter is not applied on this path. Otherwise
     * getSortedReports is used with flagFilter. getCount fills the cursor before the database
     * handle is closed, and the caller owns the open cursor.
     */
    private Cursor loadServiceRequestCursor(Context context, String columnToSortBy, String order, int flagFilter) {

        if (prefs.getBoolean("is_autoroute_selected", false)) {
            if (prefs.getString("autoroute_report_ids", "").equals("") == false) {
                String ids = prefs.getString("autoroute_report_ids", "");
                AppLog.logError(MenuActionHandler.class, "Report ID:" + ids);
                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = databaseAccess.openReadableDatabase();
                Cursor cursor = databaseAccess.getReportsInOrder(database, columnToSortBy, order, ids);
                int columnCount = cursor.getCount();

                AppLog.logError(MenuActionHandler.class, "IN MEthod:" + columnCount);
                database.close();


                return cursor;
            } else {
                DatabaseAccess db = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = db.openReadableDatabase();
                Cursor cursor = db.getSortedReports(database, columnToSortBy, order, "false", flagFilter, null);
                int columnCount = cursor.getCount();
                AppLog.logError(MenuActionHandler.class, "SR Count: " + columnCount);
                database.close();

                return cursor;
            }
        } else {
            DatabaseAccess db = DatabaseAccess.getInstance(this.context);
            SQLiteDatabase database = db.openReadableDatabase();
            Cursor cursor = db.getSortedReports(database, columnToSortBy, order, "false", flagFilter, null);
            int columnCount = cursor.getCount();
            AppLog.logError(MenuActionHandler.class, "SR Count: " + columnCount);
            database.close();

            return cursor;
        }
    }

    /**
     * Same scheme as the service-request loader, but the stored asset ids are passed on without
     * trimming a trailing comma, and the flag filter is applied on both paths.
     */
    private Cursor loadAssetCursor(Context context, String columnToSortBy, String order, int flag) {

        if (prefs.getBoolean("is_autoroute_selected", false)) {
            if (prefs.getString("autoroute_asset_ids", "").isEmpty() == false) {
                String ids = prefs.getString("autoroute_asset_ids", "");
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = databaseAccess.openReadableDatabase();
                Cursor cursor = databaseAccess.getAssetsInOrder(database, columnToSortBy, order, ids, flag);
                // Called for its side effect: it runs the query and fills the cursor before the
                // database handle is closed.
                cursor.getCount();
                database.close();
                return cursor;
            } else {

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = databaseAccess.openReadableDatabase();
                Cursor cursor = databaseAccess.getSortedAssets(database, columnToSortBy, order, flag, null);
                int columnCount = cursor.getCount();
                AppLog.logError(MenuActionHandler.class, "Asset Count: " + columnCount);
                database.close();


                return cursor;
            }
        } else {

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
            SQLiteDatabase database = databaseAccess.openReadableDatabase();
            Cursor cursor = databaseAccess.getSortedAssets(database, columnToSortBy, order, flag, null);
            int columnCount = cursor.getCount();
            AppLog.logError(MenuActionHandler.class, "Asset Count: " + columnCount);
            database.close();


            return cursor;
        }
    }

    /**
     * Cases have no auto-route path and always load through getNotesSorted with the given column,
     * order and flag filter.
     */
    private Cursor loadCaseCursor(Context context, String columnToSortBy, String order, int flag) {


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getNotesSorted(database, columnToSortBy, order, flag, null);
        int columnCount = cursor.getCount();
        AppLog.logError(MenuActionHandler.class, "Case Count: " + columnCount);
        database.close();

        return cursor;
    }


    /**
     * Runs the long-press option chosen for a service request. The position must be the srCursor
     * row index, since every branch except reject moves srCursor to it. CLOSED posts a complete
     * request with the report id and reportRequestCode. FLAG toggles the flag, REJECT asks for
     * confirmation, LONE_WORKER opens the check-in or lone worker screen, and DIRECTIONS starts
     * navigation.
     */
    void handleServiceRequestAction(int position, String actionText) {

        if (actionText.equalsIgnoreCase(messages.getCLOSED())) {

            srCursor.moveToPosition(position);
            CompleteItemTask task = new CompleteItemTask();
            task.execute(srCursor.getString(srCursor.getColumnIndexOrThrow("report_id")), QueryStrings.reportRequestCode + "");

        } else if (actionText.equalsIgnoreCase(messages.getFLAG())) {
            srCursor.moveToPosition(position);
            int reportID = srCursor.getInt(srCursor.getColumnIndexOrThrow("report_id"));
            // A flag of 0 becomes 1, and any other value becomes 0.
            if (srCursor.getInt(srCursor.getColumnIndexOrThrow("flag")) == 0) {
                setReportFlag(reportID, 1);
            } else {
                setReportFlag(reportID, 0);
            }
        } else if (actionText.equalsIgnoreCase(messages.getMW_REJECT())) {

            showRejectDialog(messages.getMW_REJECT_ALERT_MSG(), position, subParam.getSP_CODE());
        } else if (actionText.equalsIgnoreCase(messages.getLONE_WORKER())) {

            srCursor.moveToPosition(position);
            String isCheckin = srCursor.getString(srCursor.getColumnIndexOrThrow("Checkin"));
            Intent checkin;
            // An item already checked in (Checkin "1") opens LoneWorkerOptions with just the tab.
            // Otherwise CheckInFragmentActivity gets the tab colours, the type code and the report
            // id, so check-in knows which record it belongs to.
            if ((isCheckin != null) && !(isCheckin.isEmpty()) && isCheckin.equalsIgnoreCase("1")) {
                checkin = new Intent(context, LoneWorkerOptions.class);
                checkin.putExtra("TAB", tab);
            } else {
                checkin = new Intent(context, CheckInFragmentActivity.class);
                Bundle extra = new Bundle();
                extra.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
                extra.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
                extra.putSerializable("TAB", tab);
                extra.putInt("P_TYPE", QueryStrings.reportRequestCode);
                extra.putString("TYPE_ID", srCursor.getString(srCursor.getColumnIndexOrThrow("report_id")));
                checkin.putExtras(extra);
            }

            startActivity(checkin);
        } else if (actionText.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {

            srCursor.moveToPosition(position);
            String latitude = srCursor.getString(srCursor.getColumnIndexOrThrow("incident_latitude"));
            String longitude = srCursor.getString(srCursor.getColumnIndexOrThrow("incident_longitude"));
            if (latitude != null && longitude != null) {
                // Saddr - Starting Point Latitude,Longitude
                // Daddr- Destination Latitude, Longitude
                Intent navigation = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?" + "saddr=" +
                                HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + latitude + "," + longitude));
                // The route starts at HomeFragment's stored latitude and longitude and ends at the
                // incident coordinates. Pinning the intent to the maps app means that app must be
                // installed; otherwise startActivity throws ActivityNotFoundException. Either
                // coordinate being null shows the no-location alert instead.
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(navigation);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
            }

        }

    }

    private void showNoLocationAlert(String message) {
        new AlertDialog.Builder(context).setTitle(messages.getCOMMON_ALERT()).setMessage(message)
                .setCancelable(false).setPositiveButton(messages.getOK_BUTTON(), new DismissListener3(MenuActionHandler.this))
                .show();
    }

    /**
     * Task version of the option handler. It keys on task_id, sends assetRequestCode as the type
     * for both complete and check-in, and reads the destination from the task's latitude and
     * longitude columns.
     */
    final void handleTaskAction(int position, String actionText) {

        if (actionText.equalsIgnoreCase(messages.getCLOSED())) {

            taskCursor.moveToPosition(position);
            CompleteItemTask task = new CompleteItemTask();
            task.execute(taskCursor.getString(taskCursor.getColumnIndexOrThrow("task_id")), QueryStrings.assetRequestCode + "");
        } else if (actionText.equalsIgnoreCase(messages.getFLAG())) {
            taskCursor.moveToPosition(position);
            int taskID = taskCursor.getInt(taskCursor.getColumnIndexOrThrow("task_id"));
            if (taskCursor.getInt(taskCursor.getColumnIndexOrThrow("flag")) == 0) {
                setTaskFlag(taskID, 1);
            } else {
                setTaskFlag(taskID, 0);
            }
        } else if (actionText.equalsIgnoreCase(messages.getMW_REJECT())) {
            showRejectDialog(messages.getMW_REJECT_ALERT_MSG(), position, subParam.getSP_CODE());
        } else if (actionText.equalsIgnoreCase(messages.getLONE_WORKER())) {
            taskCursor.moveToPosition(position);
            String isCheckin = taskCursor.getString(taskCursor.getColumnIndexOrThrow("Checkin"));
            Intent checkin;
            if ((isCheckin != null) && !(isCheckin.isEmpty()) && isCheckin.equalsIgnoreCase("1")) {
                checkin = new Intent(context, LoneWorkerOptions.class);
                checkin.putExtra("TAB", tab);
            } else {
                checkin = new Intent(context, CheckInFragmentActivity.class);
                Bundle extra = new Bundle();
                extra.putString("TAB_BG_COLOR", tab.getTAB_BG_COLOR());
                extra.putString("TAB_TXT_COLOR", tab.getTAB_TEXT_COLOR());
                extra.putSerializable("TAB", tab);
                extra.putInt("P_TYPE", QueryStrings.assetRequestCode);
                extra.putString("TYPE_ID", taskCursor.getString(taskCursor.getColumnIndexOrThrow("task_id")));
                checkin.putExtras(extra);
            }
            startActivity(checkin);
        } else if (actionText.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
            taskCursor.moveToPosition(position);
            String latitude = taskCursor.getString(taskCursor.getColumnIndexOrThrow("latitude"));
            String longitude = taskCursor.getString(taskCursor.getColumnIndexOrThrow("longitude"));
            if (latitude != null && longitude != null) {

                // Saddr - Starting Point Latitude,Longitude
                // Daddr- Destination Latitude, Longitude
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?" + "saddr=" +
                                HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + latitude + "," + longitude));
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(navigation);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
            }
        }
    }

    /**
     * Auto-route mode with stored task ids loads those tasks in route order, ignoring flagFilter.
     * Otherwise the final-status codes are rebuilt and getTasksFiltered gets them with "false" and
     * the flag filter. The result may be null, and refreshList checks for that before using it.
     */
    private Cursor loadTaskCursor(Context context, String columnToSortBy, String order, int flagFilter) {

        Cursor cursor = null;
        if (prefs.getBoolean("is_autoroute_selected", false)) {
            if (prefs.getString("autoroute_task_ids", "").equals("") == false) {
                String ids = prefs.getString("autoroute_task_ids", "");

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = databaseAccess.openReadableDatabase();
                cursor = databaseAccess.getTasksInOrder(database, columnToSortBy, order, ids);
                if (cursor != null) {
                    int count = cursor.getCount();
                    AppLog.logInfo(MenuActionHandler.class, "Task COUNT===>" + count);
                }
                database.close();


            } else {
                // This local list hides the field of the same name. It is rebuilt from the current
                // lookup values on every load instead of reusing the one built in onCreate.
                String statusCodes = "";
                LookupValues lookupValues = AppUtils.getLookupValues(this.context);
                for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
                    if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                        statusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
                    }
                }
                if (statusCodes.endsWith(",")) {
                    statusCodes = statusCodes.substring(0, statusCodes.length() - 1);
                }

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
                SQLiteDatabase database = databaseAccess.openReadableDatabase();
                cursor = databaseAccess.getTasksFiltered(database, columnToSortBy, order, statusCodes, "false", flagFilter, null);
                if (cursor != null) {
                    int count = cursor.getCount();
                    AppLog.logInfo(MenuActionHandler.class, "Task COUNT===>" + count);
                }
                database.close();
            }
        } else {

            String statusCodes = "";
            LookupValues lookupValues = AppUtils.getLookupValues(this.context);
            for (int i = 0; i < lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
                if (lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                    statusCodes += lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE().trim() + ",";
                }
            }
            if (statusCodes.endsWith(",")) {
                statusCodes = statusCodes.substring(0, statusCodes.length() - 1);
            }

            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
            SQLiteDatabase database = databaseAccess.openReadableDatabase();
            cursor = databaseAccess.getTasksFiltered(database, columnToSortBy, order, statusCodes, "false", flagFilter, null);
            if (cursor != null) {
                int countOfResults = cursor.getCount();
                AppLog.logInfo(MenuActionHandler.class, "Task COUNT===>" + countOfResults);
            }
            database.close();


        }
        return cursor;

    }

    /**
     * Assets offer only flag and directions; any other text does nothing. reportID here holds the
     * asset_id, and the flag is written with setAssetFlag.
     */
    void handleAssetAction(int position, String action) {


        if (action.equalsIgnoreCase(messages.getFLAG())) {
            assetCursor.moveToPosition(position);
            int reportID = assetCursor.getInt(assetCursor.getColumnIndexOrThrow("asset_id"));
            if (assetCursor.getInt(assetCursor.getColumnIndexOrThrow("flag")) == 0) {
                setAssetFlag(reportID, 1);
            } else {
                setAssetFlag(reportID, 0);
            }
        } else if (action.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
            assetCursor.moveToPosition(position);
            String latitude = assetCursor.getString(assetCursor.getColumnIndexOrThrow("latitude"));
            String longitude = assetCursor.getString(assetCursor.getColumnIndexOrThrow("longitude"));
            if (latitude != null && longitude != null) {
                // Saddr - Starting Point Latitude,Longitude
                // Daddr- Destination Latitude, Longitude
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?" + "saddr=" +
                                HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + latitude + "," + longitude));
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(navigation);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
            }
        }
    }

    /**
     * Case rows are keyed by report_id, so the flag goes through setReportFlag and directions read
     * the incident coordinates, as for service requests.
     */
    void handleCaseAction(int position, String action) {


        if (action.equalsIgnoreCase(messages.getFLAG())) {
            caseCursor.moveToPosition(position);
            int reportID = caseCursor.getInt(caseCursor.getColumnIndexOrThrow("report_id"));
            if (caseCursor.getInt(caseCursor.getColumnIndexOrThrow("flag")) == 0) {
                setReportFlag(reportID, 1);
            } else {
                setReportFlag(reportID, 0);
            }
        } else if (action.equalsIgnoreCase(messages.getMW_DIRECTIONS())) {
            caseCursor.moveToPosition(position);
            String latitude = caseCursor.getString(caseCursor.getColumnIndexOrThrow("incident_latitude"));
            String longitude = caseCursor.getString(caseCursor.getColumnIndexOrThrow("incident_longitude"));
            if (latitude != null && longitude != null) {
                // Saddr - Starting Point Latitude,Longitude
                // Daddr- Destination Latitude, Longitude
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?" + "saddr=" +
                                HomeFragment.latitude + "," + HomeFragment.longitude + "&daddr=" + latitude + "," + longitude));
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(navigation);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
            }
        }
    }

    /**
     * Returns a one-row cursor of file, note and task totals for the report. getCount fills it
     * before the database handle is closed, and the caller must close it.
     */
    private Cursor loadFileCursor(Context context, int reportId) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this.context);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getReportCounts(database, reportId);
        int columnCount = cursor.getCount();
        AppLog.logError(MenuActionHandler.class, "Files Count: " + columnCount);
        database.close();


        return cursor;
    }

    /**
     * Marks the task final by writing the string "true" to is_final, sets pref_is_sync_required so
     * a later sync picks the change up, and rebuilds the list. commit writes the preference
     * synchronously before the refresh.
     */
    void markTaskFinal(int taskID) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("is_final", "true");
        databaseAccess.updateTask(database, updateValues, taskID);
        database.close();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        refreshList();
    }

    /**
     * Goes through every report id returned by getReportIds and writes is_final "true" on each. It
     * then sets pref_is_sync_required and rebuilds the list. With no reports, only the preference
     * is written.
     */
    final void markAllSynced() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        Cursor cursor = databaseAccess.getReportIds(database, null, null);
        int columnCount = cursor.getColumnCount();
        AppLog.logInfo(MenuActionHandler.class, "Count" + columnCount);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues updateValues = new ContentValues();
                updateValues.put("is_final", "true");
                databaseAccess.updateReport(database, updateValues, cursor.getString(cursor.getColumnIndex("report_id")));
            } while (cursor.moveToNext());
        }
        database.close();

        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        refreshList();
    }

    /**
     * Marks every task whose status is not in statusCodes as final and appends its id to the comma
     * list in pref_reject_task_ids. For example, an empty value then ids 7 and 9 give "7" and then
     * "7,9". Each append re-reads and commits the preference, so ids build up in row order.
     */
    final void rejectAllTasks() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        Cursor cursor = databaseAccess.getTasksNotIn(database, null, null, statusCodes);
        int columnCount = cursor.getColumnCount();
        AppLog.logInfo(MenuActionHandler.class, "Count" + columnCount);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ContentValues updateValues = new ContentValues();
                updateValues.put("is_final", "true");
                databaseAccess.updateTask(database, updateValues,
                        Integer.parseInt(cursor.getString(cursor.getColumnIndex("task_id"))));
                String existingData = prefs.getString("pref_reject_task_ids", "");
                if (existingData.isEmpty()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pref_reject_task_ids", cursor.getString(cursor.getColumnIndex("task_id")));
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pref_reject_task_ids", existingData + "," + cursor.getString(cursor.getColumnIndex("task_id")));
                    editor.commit();
                }
            } while (cursor.moveToNext());
        }
        database.close();


        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        refreshList();
    }

    /**
     * Report version of markTaskFinal: writes is_final "true" for one report id, sets the
     * sync-required preference and rebuilds the list.
     */
    void markReportFinal(int reportID) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("is_final", "true");
        databaseAccess.updateReport(database, updateValues, reportID + "");
        database.close();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        refreshList();
    }

    /**
     * The three flag setters write the flag column and then call refreshList. The refresh reloads
     * the normal sorted list, so a flagged-only view is left after toggling a flag.
     */
    private void setReportFlag(int reportID, int flag) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("flag", flag);
        databaseAccess.updateReport(database, updateValues, reportID + "");
        database.close();

        refreshList();
    }

    private void setTaskFlag(int taskID, int flag) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("flag", flag);
        databaseAccess.updateTask(database, updateValues, taskID);
        database.close();

        refreshList();
    }

    private void setAssetFlag(int assetId, int flag) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues updateValues = new ContentValues();
        updateValues.put("flag", flag);
        databaseAccess.updateAsset(database, updateValues, assetId);
        database.close();

        refreshList();
    }

    /**
     * Passes the id to isReportDeleted on a writable database and rebuilds the list; removeTask
     * does the same for tasks through isTaskIdDeleted.
     */
    void removeReport(int reportId) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        databaseAccess.isReportDeleted(database, new String[]{reportId + ""});
        database.close();
        refreshList();
    }

    void removeTask(int taskId) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        databaseAccess.isTaskIdDeleted(database, new String[]{taskId + ""});
        database.close();


        refreshList();
    }

    /**
     * The swipe spinner is stopped straight away because the sync shows its own progress. Without
     * a network, a short toast appears and nothing is synced.
     */
    final void refreshFromServer() {

        if (AppUtils.isNetworkAvailable(context) == true) {
            swipeRefresh.setRefreshing(false);
            MobileWorkerSync mwSync = new MobileWorkerSync(MenuActionHandler.this, context);
            mwSync.setShowProgress(true);
            mwSync.setSilent(false);
            mwSync.start();
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(context, messages.getCOMMON_CHECK_YOUR_INTERNET(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a sidebar code to the handler for the current kind; codes the handler does not know do
     * nothing.
     */
    void handleNavAction(String spCode) {
        AppLog.logError(MenuActionHandler.class, "sp_code;" + spCode);
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            handleServiceRequestNav(spCode);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            handleTaskNav(spCode);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            handleAssetNav(spCode);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            handleCaseNav(spCode);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("PRODUCT")) {
            handleProductNav(spCode);
        }
    }

    /**
     * Task sidebar codes. LIST_VIEW clears every auto-route preference so the loaders go back to
     * sorted lists. The route, get-work and pick-work codes replace content_view with another
     * fragment on the back stack, so Back returns to this list.
     */
    private void handleTaskNav(String sp_code) {


        if (sp_code.equalsIgnoreCase("TASK_CAL_VIEW")) {
            Intent i = new Intent(context, CalendarViewActivity.class);
            i.putExtra("SUB_PARAM", subParam);
            i.putExtra("TAB", tab);
            startActivity(i);
        } else if (sp_code.equalsIgnoreCase("TASK_LIST_VIEW")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.putString("autoroute_asset_ids", "");
            editor.commit();
            refreshList();
        } else if (sp_code.equalsIgnoreCase("TASK_MAP_VIEW")) {

            ArrayList<CursorDataHolder> incidentLocationList = new ArrayList<CursorDataHolder>();
            // Walking taskCursor here does not disturb the list, because CursorAdapter moves the
            // cursor to the right row before each bind. With no rows, the method returns without
            // showing the no-location alert.
            if (taskCursor.moveToFirst() == false) {
                return;
            }
            do {
                CursorDataHolder dataHolder = new CursorDataHolder();
                dataHolder.setMw_reportLat(taskCursor.getString(taskCursor.getColumnIndexOrThrow("latitude")));
                dataHolder.setMw_reportLong(taskCursor.getString(taskCursor.getColumnIndexOrThrow("longitude")));
                dataHolder.setMw_reportIdTxtVw(taskCursor.getString(taskCursor.getColumnIndexOrThrow("task_id")));
                dataHolder.setMw_taskSubject(taskCursor.getString(taskCursor.getColumnIndexOrThrow("subject")));
                dataHolder.setMw_reportIncidentLocation(taskCursor.getString(taskCursor.getColumnIndexOrThrow("address")));

                String lat = dataHolder.getMw_reportLat();
                AppLog.logError(MenuActionHandler.class, lat + "");

                String lng = dataHolder.getMw_reportLong();
                AppLog.logError(MenuActionHandler.class, lng + "");

                incidentLocationList.add(dataHolder);

            } while (taskCursor.moveToNext());


            if (incidentLocationList.size() > 0) {
                Intent i = new Intent(context, ZIMapActivity.class);
                i.putExtra("TYPE", QueryStrings.assetRequestCode);
                i.putExtra("INCIDENT_LOCATION", incidentLocationList);
                i.putExtra("SUB_PARAM", subParam);
                i.putExtra("TAB", tab);
                startActivity(i);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
                return;
            }

        } else if (sp_code.equalsIgnoreCase("TASK_AUTO_ROUTE")) {

            // RouteSelectFragment is configured through setters on the instance before the
            // transaction commits, not through arguments.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(context, RouteSelectFragment.class.getName());
            RouteSelectFragment routeFragment = (RouteSelectFragment) fragment;
            routeFragment.setListType(subParam.getSP_CODE());
            routeFragment.setHeaderTitle(subParam.getSP_TITLE());

            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (sp_code.equalsIgnoreCase("TASK_GET_NEXT_WORK")) {

            // Get-next-work clears the report and task route ids but leaves autoroute_asset_ids as
            // it is.
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.commit();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            CategoryFragment categoryFragment = new CategoryFragment();
            Fragment fragment = categoryFragment;
            categoryFragment.setFormName("MW_GET_WORK");
            categoryFragment.setTab(tab);

            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (sp_code.equalsIgnoreCase("TASK_PICK_WORK")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_task_ids", "");
            editor.commit();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(context, RouteSelectFragment.class.getName());
            RouteSelectFragment routeFragment = (RouteSelectFragment) fragment;
            routeFragment.setListType(subParam.getSP_CODE());
            routeFragment.setDoneMode(true);
            routeFragment.setHeaderTitle(subParam.getSP_TITLE());

            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (sp_code.equalsIgnoreCase("TASK_REJECT_ALL")) {

            showSimpleConfirm(messages.getMW_REJECT(), messages.getMW_REJECT_ALL_TASKS_ALERT(), sp_code);


        } else if (sp_code.equalsIgnoreCase("TASK_SORT")) {
            showSortDialog(params.getMW_TASK_SORT_OPT().getSUB_PARAMS());
        } else if (sp_code.equalsIgnoreCase("TASK_SHOW_FLAGGED")) {
            // Flagged-only view: flag filter 1 sorted by the first task sort option, ignoring the
            // stored column. changeCursor closes the cursor it replaces, and the field is
            // reassigned first, so the shared cursor and the adapter stay the same object.
            taskCursor = null;


            taskCursor = loadTaskCursor(context, params.getMW_TASK_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), prefs.getString(sortOrderKey, "DESC"), 1);
            listAdapter.changeCursor(taskCursor);
            listAdapter.notifyDataSetChanged();

            return;
        }
    }

    /**
     * Asset sidebar codes follow the task scheme. The map view is tagged questionRequestCode and
     * uses the asset name and location as the marker text.
     */
    private void handleAssetNav(String sp_code) {


        if (sp_code.equalsIgnoreCase("ASSET_CAL_VIEW")) {
            Intent i = new Intent(context, CalendarViewActivity.class);
            i.putExtra("SUB_PARAM", subParam);
            i.putExtra("TAB", tab);
            startActivity(i);
        } else if (sp_code.equalsIgnoreCase("ASSET_LIST_VIEW")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.putString("autoroute_asset_ids", "");
            editor.commit();
            refreshList();
        } else if (sp_code.equalsIgnoreCase("ASSET_MAP_VIEW")) {
            ArrayList<CursorDataHolder> incidentLocationList = new ArrayList<CursorDataHolder>();
            // An empty or missing asset cursor leaves the location list empty, which leads to the
            // no-location alert below.
            if (assetCursor != null && assetCursor.getCount() > 0) {

                if (assetCursor.moveToFirst() == false) {
                    return;
                }
                do {
                    CursorDataHolder dataHolder = new CursorDataHolder();
                    dataHolder.setMw_reportLat(assetCursor.getString(assetCursor.getColumnIndexOrThrow("latitude")));
                    dataHolder.setMw_reportLong(assetCursor.getString(assetCursor.getColumnIndexOrThrow("longitude")));
                    dataHolder.setMw_reportIdTxtVw(assetCursor.getString(assetCursor.getColumnIndexOrThrow("asset_id")));
                    dataHolder.setMw_taskSubject(assetCursor.getString(assetCursor.getColumnIndexOrThrow("asset_name")));
                    dataHolder.setMw_reportIncidentLocation(assetCursor.getString(assetCursor.getColumnIndexOrThrow("location")));

                    incidentLocationList.add(dataHolder);

                } while (assetCursor.moveToNext());
            }


            if (incidentLocationList.size() > 0) {
                Intent i = new Intent(context, ZIMapActivity.class);
                i.putExtra("TYPE", QueryStrings.questionRequestCode);
                i.putExtra("INCIDENT_LOCATION", incidentLocationList);
                i.putExtra("SUB_PARAM", subParam);
                i.putExtra("TAB", tab);
                startActivity(i);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
                return;
            }

        } else if (sp_code.equalsIgnoreCase("ASSET_AUTO_ROUTE")) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(context, RouteSelectFragment.class.getName());
            RouteSelectFragment routeSelectFragment = (RouteSelectFragment) fragment;
            routeSelectFragment.setListType(subParam.getSP_CODE());
            routeSelectFragment.setHeaderTitle(subParam.getSP_TITLE());

            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (sp_code.equalsIgnoreCase("ASSET_SORT")) {
            showSortDialog(params.getMW_ASSET_SORT_OPT().getSUB_PARAMS());
            return;
        } else if (sp_code.equalsIgnoreCase("ASSET_SHOW_FLAGGED")) {
            assetCursor = null;


            assetCursor = loadAssetCursor(context, params.getMW_ASSET_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), prefs.getString(sortOrderKey, "DESC"), 1);
            listAdapter.changeCursor(assetCursor);
            listAdapter.notifyDataSetChanged();

            return;
        }
    }

    /**
     * Case sidebar codes. CASE_LIST_VIEW rebuilds the list without touching the auto-route
     * preferences. CASE_SHOW_FLAGGED is checked in a separate if; since no earlier branch matches
     * it, it acts like one more else-if.
     */
    private void handleCaseNav(String sp_code) {


        if (sp_code.equalsIgnoreCase("CASE_CAL_VIEW")) {
            Intent i = new Intent(context, CalendarViewActivity.class);
            i.putExtra("SUB_PARAM", subParam);
            i.putExtra("TAB", tab);
            startActivity(i);
        } else if (sp_code.equalsIgnoreCase("CASE_LIST_VIEW")) {
            refreshList();
        } else if (sp_code.equalsIgnoreCase("CASE_SORT")) {
            showSortDialog(params.getMW_CASE_SORT_OPT().getSUB_PARAMS());
        }

        if (sp_code.equalsIgnoreCase("CASE_SHOW_FLAGGED")) {
            caseCursor = loadCaseCursor(context, params.getMW_CASE_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), prefs.getString(sortOrderKey, "DESC"), 1);
            listAdapter.changeCursor(caseCursor);
            listAdapter.notifyDataSetChanged();

            return;
        }
    }

    private void handleProductNav(String sp_code) {

        if (sp_code.equalsIgnoreCase("PRODUCT_ADD_STOCK")) {
            Intent i = new Intent(context, AddStockFragmentActivity.class);
            i.putExtra("TAB", tab);
            // Opens the add-stock screen with request code 456, so its result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(i, 456);
        }
    }

    /**
     * Service request sidebar codes. These match the task set, with the map view built from
     * incident coordinates and tagged reportRequestCode.
     */
    private void handleServiceRequestNav(String sp_code) {

        AppLog.logError(MenuActionHandler.class, "sp_code:" + sp_code);

        if (sp_code.equalsIgnoreCase("SR_CAL_VIEW")) {
            Intent i = new Intent(context, CalendarViewActivity.class);
            i.putExtra("SUB_PARAM", subParam);
            i.putExtra("TAB", tab);
            startActivity(i);
        } else if (sp_code.equalsIgnoreCase("SR_LIST_VIEW")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.putString("autoroute_asset_ids", "");
            editor.commit();
            refreshList();
        } else if (sp_code.equalsIgnoreCase("SR_MAP_VIEW")) {

            ArrayList<CursorDataHolder> incidentLocationList = new ArrayList<CursorDataHolder>();
            // With no rows, the method returns silently. Otherwise each row adds its incident
            // coordinates, report id, category and location to the list handed to ZIMapActivity.
            if (srCursor.moveToFirst() == false) {
                return;
            }
            int count = srCursor.getCount();
            AppLog.logError(MenuActionHandler.class, "SR cursor data size:" + count);
            if (srCursor != null) {
                if (srCursor.getCount() > 0) {
                    do {
                        String location = srCursor.getString(srCursor.getColumnIndexOrThrow("incident_location"));
                        AppLog.logError(MenuActionHandler.class, "Incident location:" + location);
                        String lat = srCursor.getString(srCursor.getColumnIndexOrThrow("incident_latitude"));
                        AppLog.logError(MenuActionHandler.class, "Incident location lat:" + lat);
                        CursorDataHolder dataHolder = new CursorDataHolder();
                        dataHolder.setMw_reportLat(srCursor.getString(srCursor.getColumnIndexOrThrow("incident_latitude")));
                        dataHolder.setMw_reportLong(srCursor.getString(srCursor.getColumnIndexOrThrow("incident_longitude")));
                        dataHolder.setMw_reportIdTxtVw(srCursor.getString(srCursor.getColumnIndexOrThrow("report_id")));
                        dataHolder.setMw_taskSubject(srCursor.getString(srCursor.getColumnIndexOrThrow("category_name")));
                        dataHolder.setMw_reportIncidentLocation(srCursor.getString(srCursor.getColumnIndexOrThrow("incident_location")));


                        incidentLocationList.add(dataHolder);

                    } while (srCursor.moveToNext());
                }
            }


            if (incidentLocationList.size() > 0) {
                Intent i = new Intent(context, ZIMapActivity.class);
                i.putExtra("TYPE", QueryStrings.reportRequestCode);
                i.putExtra("INCIDENT_LOCATION", incidentLocationList);
                i.putExtra("SUB_PARAM", subParam);
                i.putExtra("TAB", tab);
                startActivity(i);
            } else {
                showNoLocationAlert(messages.getNO_LOCATION_AVAILABLE());
                return;
            }

        } else if (sp_code.equalsIgnoreCase("SR_AUTO_ROUTE")) {

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(context, RouteSelectFragment.class.getName());
            RouteSelectFragment routeSelectFragment = (RouteSelectFragment) fragment;
            routeSelectFragment.setListType(subParam.getSP_CODE());
            routeSelectFragment.setHeaderTitle(subParam.getSP_TITLE());


            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (sp_code.equalsIgnoreCase("SR_GET_NEXT_WORK")) {

            final SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.commit();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            CategoryFragment reportFragment = new CategoryFragment();
            Fragment fragment = reportFragment;
            reportFragment.setFormName("MW_GET_WORK");
            reportFragment.setTab(tab);


            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (sp_code.equalsIgnoreCase("SR_PICK_WORK")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_autoroute_selected", false);
            editor.putString("autoroute_report_ids", "");
            editor.putString("autoroute_task_ids", "");
            editor.commit();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Fragment fragment = Fragment.instantiate(context, RouteSelectFragment.class.getName());
            RouteSelectFragment routeSelectFragment = (RouteSelectFragment) fragment;
            routeSelectFragment.setListType(subParam.getSP_CODE());
            routeSelectFragment.setDoneMode(true);
            routeSelectFragment.setHeaderTitle(subParam.getSP_TITLE());

            ft.replace(R.id.content_view, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (sp_code.equalsIgnoreCase("SR_REJECT_ALL")) {
            // Opens the reject-all confirmation; the actual reject runs in
            // RejectAllConfirmListener.
            showSimpleConfirm(messages.getMW_REJECT(), messages.getMW_REJECT_REPORT_ALERT(), sp_code);
            return;
        } else if (sp_code.equalsIgnoreCase("SR_SORT")) {

            showSortDialog(params.getMW_SR_SORT_OPT().getSUB_PARAMS());
            return;
        } else if (sp_code.equalsIgnoreCase("SR_SHOW_FLAGGED")) {
            // The flagged list replaces the current one only when it has rows. Otherwise the
            // unused cursor is closed and a no-data dialog appears, while the current list and
            // srCursor stay as they were.
            Cursor cursor = loadServiceRequestCursor(context, params.getMW_SR_SORT_OPT().getSUB_PARAMS().get(0).getSP_CODE(), prefs.getString(sortOrderKey, "DESC"), 1);
            if (cursor.getCount() > 0) {
                srCursor = cursor;
                listAdapter.changeCursor(srCursor);
                listAdapter.notifyDataSetChanged();
            } else {
                cursor.close();
                DialogHelper helper = new DialogHelper(context);
                helper.showDialog(messages.getCOMMON_ALERT(), messages.getMW_NO_DATA(),
                        messages.getOK_BUTTON(), new DcDismissListener(MenuActionHandler.this));
            }


            return;
        }


    }

    /**
     * The caller supplies both button listeners; with a null listener, that button just dismisses
     * the dialog.
     */
    public void showTwoButtonDialog(String title, String message, android.content.DialogInterface.OnClickListener okListener,
                                    android.content.DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), okListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(), cancelListener)
                .show();
    }

    /**
     * An editor on the default preferences is created here and handed to RejectAllConfirmListener
     * together with the code, so the listener can write and commit preferences when OK is pressed.
     * The dialog cannot be dismissed with Back or outside taps, so the user must choose a button.
     */
    private void showSimpleConfirm(String title, String message, String spCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        builder.setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(messages.getOK_BUTTON(), new RejectAllConfirmListener(MenuActionHandler.this, spCode, editor))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new DismissAndRefreshListener(MenuActionHandler.this))
                .show();

    }

    /**
     * Sort column list that inflates a fresh row on each getView call, without reusing
     * convertView, and colours the row at selectedIndex blue and the others black.
     */
    public class SortListAdapter extends ArrayAdapter<String> {
        private final FragmentActivity activity;
        private final String[] items;


        public SortListAdapter(FragmentActivity context, String[] items) {
            super(context, R.layout.list_single, items);
            this.activity = context;
            this.items = items;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.list_single, parent, false);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);

            ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
            txtTitle.setText(items[position]);
            imageView.setVisibility(View.GONE);
            txtTitle.setTextColor(selectedIndex == position ? Color.BLUE : Color.BLACK);
            return rowView;
        }
    }

    /**
     * Builds the sort dialog in two parts. The order buttons come from sortOptions, and the one
     * whose SP_CODE equals the stored direction is blue. The column list comes from sortParams.
     * Each button and the list get SortOptionClickListener or SubParamItemClickListener with the
     * dialog and sortParams, so the choice can be saved through saveSortAndReload.
     */
    private void showSortDialog(List<SUB_PARAM> sortParams) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ListView sortList = (ListView) dialog.findViewById(R.id.listview);
        EditText etHint = (EditText) dialog.findViewById(R.id.et_hint);
        TextView sortTitle = (TextView) dialog.findViewById(R.id.sort_title);
        sortTitle.setVisibility(View.VISIBLE);
        sortTitle.setTextColor(Color.parseColor(ZIApplication.textColor));
        // A null or empty tab colour leaves the title's layout background, so parseColor never
        // sees an empty string.
        if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
            sortTitle.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        }
        LinearLayout orderLayout = (LinearLayout) dialog.findViewById(R.id.order_layout);
        orderLayout.setVisibility(View.VISIBLE);
        // One button per sort order, the current one highlighted
        for (int i = 0; i < sortOptions.size(); i++) {
            WsButton orderButton = new WsButton(context);
            orderButton.setB_CODE(sortOptions.get(i).getSP_CODE());
            orderButton.setText(sortOptions.get(i).getSP_TITLE());
            orderButton.setTextColor(prefs.getString(sortOrderKey, "DESC").equalsIgnoreCase(sortOptions.get(i).getSP_CODE()) ? Color.BLUE : Color.BLACK);
            // The icon is picked by substring: a URL containing "ascending" gets the ascending
            // arrow, one containing "descending" the descending arrow, and anything else no icon.
            if (sortOptions.get(i).getSP_IMAGE_URL().contains("ascending")) {
                orderButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sort_ascending), null, null, null);
            } else if (sortOptions.get(i).getSP_IMAGE_URL().contains("descending")) {
                orderButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.sort_descending), null, null, null);
            }
            orderButton.setOnClickListener(new SortOptionClickListener(MenuActionHandler.this, dialog, sortParams));
            orderLayout.addView(orderButton);
        }
        etHint.setVisibility(View.GONE);
        String[] titles = new String[sortParams.size()];
        for (int i = 0; i < sortParams.size(); i++) {
            titles[i] = sortParams.get(i).getSP_TITLE();
        }
        sortList.setAdapter(new SortListAdapter(getActivity(), titles));
        sortList.setOnItemClickListener(new SubParamItemClickListener(MenuActionHandler.this, sortParams, dialog));
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Saves the direction first, then the column for the current kind, and reloads with them.
     * Setting the new adapter's own cursor again through changeCursor does nothing, because
     * CursorAdapter ignores a swap to the same cursor. For products and unknown kinds, only the
     * direction is saved and the list is left as it is.
     */
    void saveSortAndReload(String columnToSortBy, String order) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(sortOrderKey, order);
        editor.commit();
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            srCursor = null;
            editor.putString(srSortKey, columnToSortBy);
            editor.commit();
            srCursor = loadServiceRequestCursor(context, columnToSortBy, order, 0);
            listAdapter = new CursorListAdapter(context, srCursor);
            listView.setAdapter(listAdapter);
            listAdapter.changeCursor(srCursor);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            editor.putString(taskSortKey, columnToSortBy);
            editor.commit();
            taskCursor = null;
            taskCursor = loadTaskCursor(context, columnToSortBy, order, 0);
            listAdapter = new CursorListAdapter(context, taskCursor);

            listView.setAdapter(listAdapter);
            listAdapter.changeCursor(taskCursor);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            editor.putString(caseSortKey, columnToSortBy);
            editor.commit();
            caseCursor = null;
            caseCursor = loadCaseCursor(context, columnToSortBy, order, 0);
            listAdapter = new CursorListAdapter(context, caseCursor);

            listView.setAdapter(listAdapter);
            listAdapter.changeCursor(caseCursor);
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            editor.putString(assetSortKey, columnToSortBy);
            editor.commit();
            assetCursor = null;
            assetCursor = loadAssetCursor(context, columnToSortBy, order, 0);
            listAdapter = new CursorListAdapter(context, assetCursor);

            listView.setAdapter(listAdapter);
            listAdapter.changeCursor(assetCursor);
        } else {
            return;
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The SP_CODE is passed as the request code, together with the row position, so
     * PositionActionListener can reject the right kind of record when OK is pressed.
     */
    private void showRejectDialog(String message, int position, String requestCode) {
        new AlertDialog.Builder(context)
                .setTitle(messages.getMW_REJECT())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(messages.getOK_BUTTON(), new PositionActionListener(MenuActionHandler.this, requestCode, position))
                .setNegativeButton(messages.getCANCEL_BUTTON(), new RejectDialogDismissListener(MenuActionHandler.this))
                .show();
    }

    /**
     * Searches the current kind and swaps the adapter's cursor, updating the shared cursor field
     * to the same object. The pattern is quoted as an SQL string literal with inner single quotes
     * doubled, so "%o'k%" becomes "'%o''k%'". A null query is replaced by a fixed placeholder
     * instead.
     */
    void reloadWithFilter(String query) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();

        Cursor data = null;
        String fileCategory = subParam.getSP_CODE();
        AppLog.logError(MenuActionHandler.class, "Selected Section:" + fileCategory);
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            if (query != null) {
                query = "'" + query.replace("'", "''") + "'";
            } else {
                query = "@@@@";
            }
            data = databaseAccess.searchReports(database, query);
            srCursor = null;
            srCursor = data;
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            if (query != null) {
                query = "'" + query.replace("'", "''") + "'";
            } else {
                query = "@@@@";
            }
            data = databaseAccess.searchTasks(database, query);
            taskCursor = null;
            taskCursor = data;
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            if (query != null) {
                query = "'" + query.replace("'", "''") + "'";
            } else {
                query = "@@@@";
            }
            data = databaseAccess.searchRecordsByType(database, query);
            caseCursor = null;
            caseCursor = data;
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {

            if (query != null) {
                query = "'" + query.replace("'", "''") + "'";
            } else {
                query = "@@@@";
            }

            data = databaseAccess.searchAssets(database, query);
            assetCursor = null;
            assetCursor = data;

        }

        // Products have no search branch, so data stays null. setQuery("", true) then fires
        // onQueryTextChange with empty text, which rebuilds the full list; the framework
        // SearchView does not submit an empty query.
        if (data != null) {
            listAdapter.changeCursor(data);
            listAdapter.notifyDataSetChanged();
        } else {
            searchView.setQuery("", true);
        }

    }

    /**
     * Called through the SyncCallback when MobileWorkerSync finishes, so freshly synced rows are
     * shown.
     */
    @Override
    public void onSyncComplete() {
        AppLog.logError(MenuActionHandler.class, "MWHomeListFragment onResume");
        refreshList();

    }

    /**
     * Maps a clicked sidebar title back to its SP_CODE for the current kind, comparing
     * case-insensitively and returning the first match. For example, titles "Map" and "map" in one
     * sidebar would both resolve to the first entry. An unknown title or kind returns "".
     */
    final String getSubParamCodeByTitle(String spTitle) {

        AppLog.logError(MenuActionHandler.class, "SP TITLE:" + spTitle);
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            for (int i = 0; i < params.getMW_SR_SIDEBAR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_SR_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE().equalsIgnoreCase(spTitle)) {
                    return params.getMW_SR_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE();
                }
            }
            return "";
        } else if (subParam.getSP_CODE().equalsIgnoreCase("TASK")) {
            for (int i = 0; i < params.getMW_TASKS_SIDEBAR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_TASKS_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE().equalsIgnoreCase(spTitle)) {
                    return params.getMW_TASKS_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE();
                }
            }
            return "";
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            for (int i = 0; i < params.getMW_ASSET_SIDEBAR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_ASSET_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE().equalsIgnoreCase(spTitle)) {
                    return params.getMW_ASSET_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE();
                }
            }
            return "";
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            for (int i = 0; i < params.getMW_CASE_SIDEBAR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_CASE_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE().equalsIgnoreCase(spTitle)) {
                    return params.getMW_CASE_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE();
                }
            }
            return "";
        } else if (subParam.getSP_CODE().equalsIgnoreCase("PRODUCT")) {
            for (int i = 0; i < params.getMW_PRODUCTS_SIDEBAR().getSUB_PARAMS().size(); i++) {
                if (params.getMW_PRODUCTS_SIDEBAR().getSUB_PARAMS().get(i).getSP_TITLE().equalsIgnoreCase(spTitle)) {
                    return params.getMW_PRODUCTS_SIDEBAR().getSUB_PARAMS().get(i).getSP_CODE();
                }
            }
            return "";
        }

        return "";
    }

}
