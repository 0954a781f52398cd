/*
 * Lists the user's reports from the local MR_Report table in a cursor-backed ListView and keeps
 * them in step with the server. setupViews builds the header and the list, then either starts a
 * sync task when the network is up or reads the table straight away; each sync that completes
 * re-reads the table on the UI thread. reloadReports is the one place that queries and swaps the
 * activity's cursor. It reads the shared fields selectedSortIndex, sortOrder and filters, so a
 * change to any of them shows only after the next reload. setupViews must run before any reload,
 * because it assigns the list and empty view that reloadReports writes to.
 */
package com.ZI.BPN.myreports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.WsButton;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.MRReportTable;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.CLIENT_PARAMS;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's own reports, read from the MR_Report table. Pull to refresh syncs with the server
 * (iSyncIncidents, then the iMyReports files are imported); the list can be sorted by a column
 * from the report sort options and an order (ASC/DESC), narrowed with the REPORT_FILTER form,
 * opened in MyReportDetailsActivity, and a long press deletes a report whose delete_flag is 1.
 */
public class MyReportsActivity extends AppCompatActivity {

    TEXT_MESSAGES textMessages;
    /**
     * Owned by the activity: reloadReports replaces it and closes the one it replaces, the adapter
     * reads rows from it, openReportDetails moves it to the tapped row, and onDestroy closes the
     * last one.
     */
    Cursor cursor;
    /**
     * Field code to the chosen values, as FilterOptionsActivity returns them; null means no
     * filter.
     */
    HashMap<String, ArrayList<String>> filters;
    ImageView clearFilterButton;
    /**
     * Index into sortOptions and into the sort dialog's list, whose rows come in the same order;
     * when it is past the end of sortOptions, reloadReports passes a null sort column.
     */
    int selectedSortIndex = 0;
    /**
     * SyncReportsTask shows its progress dialog only while this is true, and every completed sync
     * sets it back to true.
     */
    boolean showProgress = true;
    /**
     * Stays empty when the client params have no report sort options, and then every reload passes
     * a null sort column.
     */
    ArrayList<SUB_PARAM> sortOptions = new ArrayList<>();
    /**
     * Compared case-insensitively with the dialog's "ASC" and "DESC" labels, so the default DESC
     * shows as the current choice.
     */
    String sortOrder = "DESC";

    private Tab tab;
    private ListView reportsList;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reports);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no reload has run, for example when the activity is destroyed while the
        // first sync is running.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The header is styled from the app colours; HomeTabsFragment also passes the page title in
     * the "report_filter_bundle" extra. The same Tab is handed to the details and filter screens.
     */
    private void setupViews() {
        textMessages = AppUtils.getTextMessages(this);
        CLIENT_PARAMS clientParams = AppUtils.getClientParams(this);
        // Without client params or sort options the default empty list stays in place.
        if (clientParams != null && clientParams.getREPORT_SORT_OPT() != null) {
            sortOptions = (ArrayList<SUB_PARAM>) clientParams.getREPORT_SORT_OPT().getSUB_PARAMS();
        }
        tab = new Tab();
        tab.setTAB_BG_COLOR(ZIApplication.headerColor);
        tab.setTAB_TEXT_COLOR(ZIApplication.tabColor);
        tab.setHEADER_FONT_IMAGE_COLOR(ZIApplication.tabColor);
        Bundle filterBundle = getIntent().getBundleExtra("report_filter_bundle");
        if (filterBundle != null) {
            tab.setTAB_NAME(filterBundle.getString("page_title"));
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // header and tab colours must be in a format it accepts, such as "#RRGGBB".
        findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        TextView title = (TextView) findViewById(R.id.home_frag_title);
        title.setText(tab.getTAB_NAME());
        title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        setHeaderIcon((ImageView) findViewById(R.id.back_arrow), "fa_chevron_left");
        findViewById(R.id.back_arrow).setOnClickListener(v -> finish());
        ImageView sortButton = (ImageView) findViewById(R.id.sort_reports);
        setHeaderIcon(sortButton, "fa_sort");
        sortButton.setOnClickListener(new ReportsFilterClickListener(this));
        ImageView filterButton = (ImageView) findViewById(R.id.filter_reports);
        setHeaderIcon(filterButton, "fa_filter");
        filterButton.setOnClickListener(new ReportsRefreshClickListener(this));
        clearFilterButton = (ImageView) findViewById(R.id.clear_filter);
        setHeaderIcon(clearFilterButton, "fa_times");
        clearFilterButton.setVisibility(View.GONE);
        clearFilterButton.setOnClickListener(new HideSearchClickListener(this));

        emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setText(textMessages.getMW_NO_DATA());
        reportsList = (ListView) findViewById(R.id.reports_list);
        // One header row above the reports: list position 1 is cursor row 0.
        TextView listHeader = new TextView(this);
        listHeader.setText(textMessages.getSWIPE_DELETE());
        listHeader.setPadding(20, 10, 20, 10);
        // Passing false makes the header unselectable, but it still takes list position 0 in the
        // click callbacks.
        reportsList.addHeaderView(listHeader, null, false);
        reportsList.setOnItemClickListener(new ReportsItemClickListener(this));
        reportsList.setOnItemLongClickListener(new ReportLongClickListener(this));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefresh.setOnRefreshListener(new ReportsRefreshListener(this));

        // With a network the sync's onPostExecute does the reload. LoadReportsTask gets no
        // arguments, so the request carries an empty list of ids to delete.
        if (AppUtils.isNetworkAvailable(this)) {
            new LoadReportsTask().execute();
        } else {
            reloadReports();
        }
    }

    /**
     * Uses the tab's text colour, so it may only be called after that colour is set on tab.
     */
    private void setHeaderIcon(ImageView imageView, String iconName) {
        TextAppearanceDrawable icon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, iconName));
        icon.setTextSizeSp(25);
        icon.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        imageView.setImageDrawable(icon);
    }

    /**
     * Re-reads the reports with the chosen sort column, order and filters, and rebuilds the list.
     */
    void reloadReports() {
        Cursor previousCursor = cursor;
        // Example: with three sort options and selectedSortIndex 1, the column is the SP_CODE of
        // the second option; with none, it is null.
        String column = sortOptions.size() > selectedSortIndex ? sortOptions.get(selectedSortIndex).getSP_CODE() : null;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        if (filters != null && !filters.isEmpty()) {
            // Each filtered field keeps the rows whose value is one of the chosen ones.
            StringBuilder condition = new StringBuilder("r.is_final = 'false'");
            for (Map.Entry<String, ArrayList<String>> entry : filters.entrySet()) {
                condition.append(" AND r.").append(entry.getKey()).append(" IN (");
                for (int i = 0; i < entry.getValue().size(); i++) {
                    condition.append(i > 0 ? "," : "").append(DatabaseUtils.sqlEscapeString(entry.getValue().get(i)));
                }
                condition.append(")");
            }
            cursor = databaseAccess.getFilteredMrReports(database, column, condition.toString(), sortOrder);
        } else {
            // Without filters the same 'false' value is passed to the unfiltered query, together
            // with the sort column and order.
            cursor = databaseAccess.getMrReportsFinal(database, column, sortOrder, "false");
        }
        AppLog.logInfo(MyReportsActivity.class, "Reports count===>" + (cursor != null ? cursor.getCount() : 0));
        // A new adapter is built on each reload, and it never requeries by itself, so new rows
        // show only through this method.
        reportsList.setAdapter(new ReportsAdapter(this, cursor));
        // The old cursor is closed only after the list has its new adapter, so nothing reads a
        // closed cursor; the identity check keeps a cursor that came back as the same object open.
        if (previousCursor != null && previousCursor != cursor) {
            previousCursor.close();
        }
        // A null cursor counts as empty and shows the no-data text.
        if (cursor != null && cursor.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the tapped report; the header row (position 0) opens nothing.
     */
    void openReportDetails(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1) {
            return;
        }
        // The header takes position 0, so list position 3 is cursor row 2; the row follows
        // whatever sort and filter the last reload used.
        cursor.moveToPosition(position - 1);
        Intent intent = new Intent(this, MyReportDetailsActivity.class);
        // getColumnIndex returns -1 when the column is absent, so both queries must return
        // report_id for this read to work.
        intent.putExtra("Report_ID", cursor.getInt(cursor.getColumnIndex("report_id")));
        intent.putExtra("SELECTED_TAB", tab);
        startActivity(intent);
    }

    /**
     * Opens the REPORT_FILTER form with the filters chosen so far; it answers with result code 10.
     */
    void openFilterOptions() {
        Intent intent = new Intent(this, FilterOptionsActivity.class);
        intent.putExtra("SELECTED_TAB", tab);
        if (filters != null) {
            // The HashMap goes as a serializable extra, so the form can start from the current
            // choices; with no filters the extra is left out.
            intent.putExtra("Data", filters);
        }
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. Any returned map shows the clear
        // button, even an empty one, and reloadReports treats an empty map as no filter.
        if (resultCode == 10 && data != null) {
            filters = (HashMap<String, ArrayList<String>>) data.getSerializableExtra("Data");
            clearFilterButton.setVisibility(View.VISIBLE);
            reloadReports();
        }
    }

    /**
     * One button per sort order (ASC/DESC) above the list of sort columns; the current choice of
     * each is shown in blue.
     */
    void showSortDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ListView sortList = (ListView) dialog.findViewById(R.id.listview);
        EditText etHint = (EditText) dialog.findViewById(R.id.et_hint);
        etHint.setVisibility(View.GONE);
        TextView sortTitle = (TextView) dialog.findViewById(R.id.sort_title);
        sortTitle.setVisibility(View.VISIBLE);
        sortTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        sortTitle.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        LinearLayout orderLayout = (LinearLayout) dialog.findViewById(R.id.order_layout);
        orderLayout.setVisibility(View.VISIBLE);
        String[] orders = new String[]{"ASC", "DESC"};
        for (String order : orders) {
            WsButton orderButton = new WsButton(this);
            // Each order button carries its order string as its code as well as its label.
            orderButton.setB_CODE(order);
            orderButton.setText(order);
            orderButton.setTextColor(order.equalsIgnoreCase(sortOrder) ? Color.BLUE : Color.BLACK);
            orderButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                    order.equals("ASC") ? R.drawable.sort_ascending : R.drawable.sort_descending), null, null, null);
            orderButton.setOnClickListener(new SelectBranchClickListener(this, dialog));
            orderLayout.addView(orderButton);
        }
        // Titles keep the order of sortOptions, so a list position is also an index into
        // sortOptions.
        String[] titles = new String[sortOptions.size()];
        for (int i = 0; i < sortOptions.size(); i++) {
            titles[i] = sortOptions.get(i).getSP_TITLE();
        }
        sortList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, titles));
        sortList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Marks the current sort column as checked when the dialog opens.
        sortList.setItemChecked(selectedSortIndex, true);
        sortList.setOnItemClickListener(new SortToggleItemClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Asks before deleting; OK starts DeleteReportTask for the report.
     */
    void confirmDeleteReport(String msg, int reportId) {
        new AlertDialog.Builder(this).setTitle(textMessages.getCOMMON_ALERT()).setMessage(msg)
                .setPositiveButton(textMessages.getOK_BUTTON(), new DeleteConfirmClickListener(this, reportId))
                .setNegativeButton(textMessages.getCANCEL_BUTTON(), new DismissDialogClickListener(this))
                .show();
    }

    /**
     * Two-button dialog with OK and Cancel labels from the loaded texts.
     */
    void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener okAction,
                           DialogInterface.OnClickListener actionOnCancel) {
        // Stops the pull-to-refresh spinner before the dialog is shown.
        swipeRefresh.setRefreshing(false);
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.setPositiveButton(textMessages.getOK_BUTTON(), okAction);
        ad.setNegativeButton(textMessages.getCANCEL_BUTTON(), actionOnCancel);
        ad.show();
    }

    /**
     * Deletes depth-first, so children are removed before the directory that holds them.
     */
    void deleteRecursively(File fileOrDirectory) {
        // Each child is deleted before its parent, because File.delete does not remove a directory
        // that still has entries.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        fileOrDirectory.delete();
    }

    /**
     * Report rows: category, display id, location, submission date and status.
     */
    class ReportsAdapter extends CursorAdapter {

        ReportsAdapter(Context context, Cursor c) {
            // The false flag turns off automatic requery; the list changes only when reloadReports
            // hands over a new cursor.
            super(context, c, false);
        }

        @Override
        public View newView(Context context, Cursor c, ViewGroup parent) {
            // Inflates an empty row only; bindView fills in its text each time the row is reused.
            return LayoutInflater.from(context).inflate(R.layout.my_reports_list_item, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor c) {
            ((TextView) view.findViewById(R.id.report_title)).setText(c.getString(c.getColumnIndexOrThrow("category_name")));
            ((TextView) view.findViewById(R.id.report_id_text)).setText(c.getString(c.getColumnIndexOrThrow("disp_report_id")));
            ((TextView) view.findViewById(R.id.report_location)).setText(c.getString(c.getColumnIndexOrThrow("incident_location")));
            // A null date shows as an empty text rather than being passed to the formatter.
            String date = c.getString(c.getColumnIndexOrThrow("incident_submission_date"));
            ((TextView) view.findViewById(R.id.report_date)).setText(date != null ? AppUtils.formatDateMonthName(date) : "");
            ((TextView) view.findViewById(R.id.report_status)).setText(c.getString(c.getColumnIndexOrThrow("status")));
            // The typeface is applied on every bind, since rows are recycled between cursor rows.
            TypefaceUtils.applyTypeface((ViewGroup) view.findViewById(R.id.parent_layout));
        }
    }

    /**
     * Sends iSyncIncidents, carrying the ids of reports to delete (params) in REJECT_REPORT_IDS,
     * and on "success" drops those reports' rows and imports every file of the iMyReports folder;
     * then the list is re-read. The server-unreachable and server-issue texts raise an alert.
     */
    class SyncReportsTask extends AsyncTask<String, Void, String> {
        /**
         * Stays null when showProgress was false as the task started, which onPostExecute checks
         * before dismissing it.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            if (showProgress) {
                progressDialog = ProgressDialog.show(MyReportsActivity.this, "", textMessages.getACTIVITY_UPDATING_REPORTS());
            }
        }

        @Override
        protected String doInBackground(String... reportIds) {
            String resultData = null;
            try {
                WebServiceClient webClient = new WebServiceClient(MyReportsActivity.this);
                // The stored keys are fetched first when they are missing, because the access key
                // and client id below are read from them.
                if (!AppUtils.hasStoredKeys(MyReportsActivity.this)) {
                    AppUtils.fetchClientZip(MyReportsActivity.this);
                }
                SYNC_POJO pojo = new SYNC_POJO();
                pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(MyReportsActivity.this));
                pojo.setP_CLIENT_ID(AppUtils.getClientId(MyReportsActivity.this));
                // Integer.parseInt throws NumberFormatException if the council id is not numeric;
                // the catch then ends the task with a null result.
                pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(MyReportsActivity.this)));
                pojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(MyReportsActivity.this));
                pojo.setP_SYNC_ID(AppUtils.getStoredSyncVersion());
                pojo.setP_USER_ID(AppUtils.getUserId(MyReportsActivity.this));
                pojo.setP_WS_NAME("iSyncIncidents");
                pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(MyReportsActivity.this));
                SURVAY_POJO incident = new SURVAY_POJO();
                ArrayList<Integer> rejectIds = new ArrayList<>();
                // Each id must be a decimal string; "42" becomes 42 in REJECT_REPORT_IDS, and no
                // arguments give an empty list.
                for (String reportId : reportIds) {
                    rejectIds.add(Integer.parseInt(reportId));
                }
                incident.setREJECT_REPORT_IDS(rejectIds);
                pojo.setP_SYNC_DATA(incident);
                pojo.setP_DATA(new TEST());
                // The app id is set only for a nonzero build variant, so with 0 it stays at
                // whatever SYNC_POJO holds by default.
                if (AppConfig.buildVariant != 0) {
                    pojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // Gson serialises the request against the type from SyncReportsTypeToken, then the
                // JSON is encrypted before it is sent.
                Type type = new SyncReportsTypeToken(this).getType();
                String data = new Gson().toJson(pojo, type);
                resultData = webClient.syncStatus(AppUtils.encryptRequest(MyReportsActivity.this, data));
                AppLog.logError(SyncReportsTask.class, "=========" + resultData);
                // Only a "success" reply, in any letter case, changes local data; a null reply or
                // any other text leaves the table and files as they were.
                if (resultData != null && resultData.equalsIgnoreCase("success")) {
                    // The deleted reports' rows go before the import, which brings back any the server kept.
                    SQLiteDatabase database = DatabaseAccess.getInstance(MyReportsActivity.this).openWritableDatabase();
                    for (String reportId : reportIds) {
                        // The id is a bound argument, so each delete removes only the rows whose
                        // report_id equals that string.
                        database.delete(MRReportTable.tableName, "report_id = ?", new String[]{reportId});
                    }
                    File storageDir = new File(AppUtils.getFilesDirectory(MyReportsActivity.this) + "/iMyReports");
                    // Each file's name and contents go to MobileDataSync.parseJsonFile, and the
                    // stream is closed after each one.
                    for (File file : storageDir.listFiles()) {
                        FileInputStream fis = new FileInputStream(file);
                        MobileDataSync.parseJsonFile(MyReportsActivity.this, file.getName(), fis, false);
                        fis.close();
                    }
                    // The folder is removed after the import, so these files are not imported
                    // again by the next sync.
                    deleteRecursively(storageDir);
                }
            } catch (Exception e) {
                // Any exception is printed and the task returns whatever resultData held, which is
                // null when the failure came before the server replied.
                e.printStackTrace();
            }
            // The server's reply becomes onPostExecute's argument.
            return resultData;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The spinner stops and the list is re-read after every completed sync, even a failed
            // one, so local rows still show.
            swipeRefresh.setRefreshing(false);
            showProgress = true;
            reloadReports();
            // Only a reply equal to the server-unreachable or server-issue text raises the alert;
            // any other failure reply just reloads quietly.
            if (result != null && (result.equalsIgnoreCase(textMessages.getSERVER_NOT_REACHABLE())
                    || result.equalsIgnoreCase(textMessages.getSERVER_ISSUE()))) {
                new DialogHelper(MyReportsActivity.this).showDialog(textMessages.getCOMMON_ALERT(), result,
                        textMessages.getOK_BUTTON(), new AdapterDismissClickListener(this));
            }
        }
    }

    /**
     * A plain sync of the user's reports (no ids to delete).
     */
    class LoadReportsTask extends SyncReportsTask {
    }

    /**
     * A sync that asks the server to delete the given report.
     */
    class DeleteReportTask extends SyncReportsTask {
    }
}
