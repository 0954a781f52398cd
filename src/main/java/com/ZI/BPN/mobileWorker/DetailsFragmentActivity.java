/*
 * Shows the detail screen for a service request, case or asset, chosen by the SP_CODE of the
 * SUB_PARAM extra. onCreate reads the intent extras and loads either the asset row, which fills
 * the header, or the report row, which goes into the shared cursor field. It then builds the
 * toolbar menus from the stored MWParams and sets up a three-page ViewPager with dot indicators. A
 * menu pick is turned from its title into a code and routed to one of three handlers, which start
 * other activities or open priority or status pickers. Changes are written to the local database,
 * or for report statuses first sent to a web service, after which the cursor is queried again and
 * pagerAdapter.notifyDataSetChanged rebuilds the pages.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.mobileWorker.pojos.MWParams;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAM;
import com.ZI.BPN.mobileWorker.pojos.SUB_PARAMS;
import com.ZI.BPN.pojos.ASSET_STATUS;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.PRIORITY;
import com.ZI.BPN.pojos.STATUS;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SerializedObjectStore;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DetailsFragmentActivity extends FragmentActivity implements
        View.OnClickListener,
        SrDetailsFragment.OnFragmentInteractionListener,
        SectionsFragment.SectionListener, MobileWorkerSync.SyncCallback {


    private Toolbar toolbar;
    private ViewPager viewPager;
    private Tab tab;
    /**
     * Public so other code can ask for a page refresh; every local change and every returned
     * activity ends with notifyDataSetChanged on it.
     */
    public androidx.fragment.app.FragmentPagerAdapter pagerAdapter;
    private LinearLayout dotsLayout;

    /**
     * Three bullet views, one per pager page; the bullet of the selected page is blue and the
     * others black.
     */
    TextView[] dotViews;
    /**
     * Read from the "report_id" extra, 0 when absent; it keys the report queries and is handed to
     * every page fragment.
     */
    int reportId;
    /**
     * Comes from the "asset_id" extra on asset screens; on report screens it is read from the
     * asset_id column of the report row.
     */
    private int assetId;
    /**
     * Loaded in onCreate from SerializedObjectStore; it holds the menu groups for each of the
     * three SP_CODE values.
     */
    private MWParams mwParams;
    /**
     * Its SP_CODE, compared without case, picks SERVICE_REQUEST, CASE or ASSET behaviour
     * throughout the screen.
     */
    SUB_PARAM subParam;
    TEXT_MESSAGES textMessages;
    /**
     * Report details row, kept positioned on its first row for the pickers and status handlers; it
     * stays null on asset screens and is replaced after each local change.
     */
    private Cursor cursor;
    /**
     * Header bar that onCreate fills with category and sub-category text on asset screens.
     */
    private LinearLayout headerLayout;


    /**
     * Runs the report-tasks query for the given asset ID; the caller owns the returned cursor and
     * must move it before reading and close it afterwards, as onCreate and showStatusDialog both
     * do.
     */
    private Cursor queryAssetCursor(int assetId) {

        AppLog.logError(DetailsFragmentActivity.class, "SR Details Reporti ID:" + assetId);

        DatabaseAccess access = DatabaseAccess.getInstance(this);

        SQLiteDatabase database = access.openReadableDatabase();
        Cursor cursor = access.getReportTasks(database, assetId);

        return cursor;
    }

    /**
     * Returns the code of the sub parameter whose title matches the picked menu title.
     */
    String getSubParamCode(String title) {

        // Raw list of SUB_PARAM groups; each group holds the SUB_PARAMS items shown as menu
        // entries.
        List groups;
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            groups = mwParams.getMW_SM_SR().getSUB_PARAMS();
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            groups = mwParams.getMW_SM_CASE().getSUB_PARAMS();
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            groups = mwParams.getMW_SM_ASSET().getSUB_PARAMS();
        } else {
            // An SP_CODE other than the three known ones gives "", which every item handler treats
            // as "do nothing".
            return "";
        }

        // Searches two levels, groups then their items, and returns the first case-insensitive
        // title match, so a title repeated in two groups always resolves to the earlier group. For
        // example, if "Add Photo" is an item title with code MW_SM_SR_ADD_PHOTO, that code is
        // returned.
        for (int i = 0; i < groups.size(); i++) {
            SUB_PARAM group = (SUB_PARAM) groups.get(i);
            // Groups with no item list or an empty one are skipped rather than failing.
            if (group.getSUB_PARAMS() != null && group.getSUB_PARAMS().size() > 0) {
                for (int j = 0; j < group.getSUB_PARAMS().size(); j++) {
                    SUB_PARAMS item = group.getSUB_PARAMS().get(j);
                    if (title.equalsIgnoreCase(item.getSP_TITLE())) {
                        return item.getSP_CODE();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Asks for confirmation before changing the Report/Task Status.
     */

    void confirmStatusChange(final View v, final String categoryId, final String statusCode, final int type) {

        // Fallback text used when the configured alert message is null or empty.
        String message = "Do you want to change Report Status.";
        if (textMessages.getREPORT_STATUS_CHANGE_ALERT() != null && !textMessages.getREPORT_STATUS_CHANGE_ALERT().isEmpty())
            message = textMessages.getREPORT_STATUS_CHANGE_ALERT();

        DialogInterface.OnClickListener statusChangeListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // the picked list row holds the label of the new status
                    String label = ((TextView) v.findViewById(R.id.textview_list_item)).getText().toString();
                    // The status is found by its display VALUE, not by code, so the first status
                    // whose label matches without case wins; if none matches, nothing happens.
                    List statuses = AppUtils.getLookupValues(DetailsFragmentActivity.this).getLOV_VALUES().getSTATUS();

                    for (int i = 0; i < statuses.size(); i++) {
                        STATUS status = (STATUS) statuses.get(i);
                        if (!status.getVALUE().equalsIgnoreCase(label))
                            continue;

                        if (type == QueryStrings.taskRequestCode) {
                            // task status changes are stored locally and synced later
                            saveStatusChange(categoryId, status.getCODE(), "Updated Successfully", status.getIS_FINAL(), status.getVALUE(), type);
                        } else {
                            // Positions as read by doInBackground: 0 new code, 1 old code, 2
                            // report ID (categoryId here), 3 statusCode again, 4 type, 5 IS_FINAL,
                            // 6 label.
                            new StatusUpdateTask().execute(status.getCODE(), statusCode, categoryId, statusCode,
                                    String.valueOf(type), status.getIS_FINAL(), status.getVALUE());
                        }
                        break;
                    }

                } catch (Exception e) {
                    // Any failure, for example a row without the list text view, is printed and
                    // the change is dropped with no message to the user.
                    e.printStackTrace();
                }
            }
        };

        // Cancel needs no work; the AlertDialog closes itself when a button is pressed.
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        showConfirmDialog(ZIApplication.textMessages.getCOMMON_ALERT(), message, statusChangeListener, dismissListener);

    }

    /**
     * Stores the picked status of the asset locally and closes the screen.
     */
    void updateAssetStatus(ASSET_STATUS status) {

        DatabaseAccess access = DatabaseAccess.getInstance(this);

        SQLiteDatabase database = access.openWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("sync_status", "1");
        values.put("status", status.getCODE());
        values.put("status_name", status.getVALUE());

        // The asset row is keyed by assetId converted to a string.
        access.updateAssetByKey(database, values, assetId + "");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_is_sync_required", true);
        // commit writes the flag at once, so a sync check that runs next already sees true.
        editor.commit();

        database.close();

        pagerAdapter.notifyDataSetChanged();
        this.finish();
    }


    /**
     * Stores the picked priority of the report locally.
     */
    void updatePriority(PRIORITY priority) {

        DatabaseAccess access = DatabaseAccess.getInstance(this);

        SQLiteDatabase database = access.openWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("sync_status", "1");
        values.put("priority", priority.getCODE());
        values.put("priority_name", priority.getVALUE());

        access.updateReport(database, values, reportId + "");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();

        database.close();

        // The old cursor is closed before being replaced; moveToFirst is needed because
        // showPriorityPicker reads the current row without moving it.
        cursor.close();
        cursor = null;
        cursor = queryReportCursor(reportId);
        cursor.moveToFirst();
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * Shows a message; closes the screen on OK when the status was final.
     */
    private void showMessageDialog(String message, final String isFinal) {

        TEXT_MESSAGES messages = ZIApplication.textMessages;

        new AlertDialog.Builder(this).setTitle(messages.getCOMMON_ALERT()).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("1".equals(isFinal))
                            finish();
                    }
                }).show();
    }


    /**
     * Shows a picker for changing the priority of the report.
     */
    public void showPriorityPicker() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);

        ((EditText) dialog.findViewById(R.id.et_hint)).setVisibility(View.GONE);

        TextView sortTitleTV = (TextView) dialog.findViewById(R.id.sort_title);
        sortTitleTV.setVisibility(View.VISIBLE);
        sortTitleTV.setGravity(Gravity.LEFT);

        sortTitleTV.setText("Select Priority");
        if (textMessages.getSELECT_PRIORITY() != null && !textMessages.getSELECT_PRIORITY().isEmpty())
            sortTitleTV.setText(textMessages.getSELECT_PRIORITY());

        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        AppUtils.getClient(this);
        String selectedCode = "";

        int columnIndex = cursor.getColumnIndexOrThrow("priority");
        AppLog.logError(DetailsFragmentActivity.class, "Index:" + columnIndex);

        // The current priority code is read only for the log line below; it does not preselect a
        // row.
        if (cursor.getString(cursor.getColumnIndexOrThrow("priority")) != null)
            selectedCode = cursor.getString(cursor.getColumnIndexOrThrow("priority"));


        List priorityList = new ArrayList();
        AppLog.logError(DetailsFragmentActivity.class, "selectedCode:" + selectedCode);
        priorityList.clear();
        final LookupValues lookupValues = AppUtils.getLookupValues(this);

        // The list keeps the PRIORITY order, so a row position in the adapter equals the index in
        // the lookup list, which the click handler relies on.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getPRIORITY().size(); i++) {

            priorityList.add(lookupValues.getLOV_VALUES().getPRIORITY().get(i));
        }

        String[] targets = new String[priorityList.size()];

        for (int i = 0; i < targets.length; i++) {
            targets[i] = ((PRIORITY) priorityList.get(i)).getVALUE();
        }

        // With no priorities the dialog still opens, showing only its title and an empty list.
        if (targets.length > 0) {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout,
                    R.id.textview_list_item, targets);

            adapter.setDropDownViewResource(R.layout.spinner_textview);

            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Reads the priority again from the lookup list by position rather than from
                    // the row text.
                    updatePriority(lookupValues.getLOV_VALUES().getPRIORITY().get(position));

                    dialog.dismiss();
                }
            });

        }
        dialog.show();

    }


    /**
     * Function shows the status picker for changing the Report/Task Status.
     */

    public void showStatusPicker(final String statusCode, String selectLifeCycleCode, final String categoryId, final int type) {

        CLIENT client = AppUtils.getClient(this);


        LookupValues lookupValues = AppUtils.getLookupValues(this);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);

        ((EditText) dialog.findViewById(R.id.et_hint)).setVisibility(View.GONE);


        TextView sortTitleTV = (TextView) dialog.findViewById(R.id.sort_title);
        sortTitleTV.setVisibility(View.VISIBLE);
        sortTitleTV.setGravity(Gravity.LEFT);

        sortTitleTV.setText("Select Status");
        if (textMessages.getSELECT_STATUS() != null && !textMessages.getSELECT_STATUS().isEmpty())
            sortTitleTV.setText(textMessages.getSELECT_STATUS());

        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        // A TO_STATUS listed by two matching transitions is added twice; nothing removes
        // duplicates.
        List<STATUS> finalStatusLifecycleList = new ArrayList<>();

        finalStatusLifecycleList.clear();

        if (client != null) {


            List<STATUS_LIFECYCLE> statusLifecycles = client.getSTATUS_LIFECYCLES();


            for (int i = 0; i < statusLifecycles.size(); i++) {

                AppLog.logError(DetailsFragmentActivity.class, "status type:" + statusLifecycles.get(i).getTYPE());

                String lifecycleId = statusLifecycles.get(i).getLIFECYCLE_ID();


                AppLog.logError(DetailsFragmentActivity.class, "lifecycle id:" + lifecycleId);


                // Passing a null lifecycle code makes equalsIgnoreCase return false, so no
                // lifecycle matches.
                if (statusLifecycles.get(i).getTYPE().equalsIgnoreCase("1") && statusLifecycles.get(i).getLIFECYCLE_ID().equalsIgnoreCase(selectLifeCycleCode)) {


                    for (int j = 0; j < statusLifecycles.get(i).getLIFECYCLES().size(); j++) {

                        AppLog.logError(DetailsFragmentActivity.class, "" + statusLifecycles.get(i).getLIFECYCLES().get(j).getFROM_STATUS());


                        if (statusLifecycles.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(statusCode)) {

                            for (int k = 0; k < statusLifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {


                                for (int l = 0; l < lookupValues.getLOV_VALUES().getSTATUS().size(); l++) {

                                    // TO_STATUS codes missing from the lookup values are skipped
                                    // silently.
                                    if (statusLifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).equalsIgnoreCase(lookupValues.getLOV_VALUES().getSTATUS().get(l).getCODE())) {

                                        finalStatusLifecycleList.add(lookupValues.getLOV_VALUES().getSTATUS().get(l));
                                    }

                                }
                            }


                        }

                    }
                }
            }

        }

        String[] targets = new String[finalStatusLifecycleList.size()];

        for (int i = 0; i < targets.length; i++) {
            targets[i] = finalStatusLifecycleList.get(i).getVALUE();

            AppLog.logError(DetailsFragmentActivity.class, "" + targets[i]);
        }

        if (targets.length > 0) {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout,
                    R.id.textview_list_item, targets);

            adapter.setDropDownViewResource(R.layout.spinner_textview);

            listView.setAdapter(adapter);

            // The tapped row's view is passed on, so confirmStatusChange finds the status again by
            // its label, not by position.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    confirmStatusChange(view, categoryId, statusCode, type);

                    // The picker closes at once; the confirmation dialog it opened stays on
                    // screen.
                    dialog.dismiss();
                }
            });
        }

        dialog.show();

    }


    /**
     * Saves a status change in the local database.
     **/

    final void saveStatusChange(final String reportId, final String newStatus, String
            message, final String isFinal, String label, int type) {

        DatabaseAccess access = DatabaseAccess.getInstance(this);

        SQLiteDatabase database = access.openWritableDatabase();

        ContentValues values = new ContentValues();
        // Only task changes are marked for sync; a report change reaching here from
        // StatusUpdateTask has already been accepted by the server.
        if (type == QueryStrings.taskRequestCode)
            values.put("sync_status", "1");
        // A final status removes the report locally instead of updating it; the dialog shown at
        // the end then closes the screen on OK because isFinal is "1".
        if (isFinal.equals("1")) {
            AppLog.logError(DetailsFragmentActivity.class, "isFinal:" + isFinal);

            access.deleteReports(database, reportId, null);
            database.close();
            cursor.close();

        } else {
            values.put("status", newStatus);
            values.put("status_name", label);

            // Non-final changes store is_final as the string "false".
            values.put("is_final", "false");

            access.updateReport(database, values, reportId);
        }

        database.close();
        cursor.close();

        // The new cursor becomes the shared one, so later picker calls see the updated status.
        cursor = queryReportCursor(Integer.parseInt(reportId));
        cursor.moveToFirst();


        pagerAdapter.notifyDataSetChanged();


        showMessageDialog(message, isFinal);
    }

    /**
     * Runs the report-details query for one report ID; onCreate and the update methods keep the
     * result in the cursor field, and onDestroy closes it.
     */
    private Cursor queryReportCursor(int reportId) {

        AppLog.logError(DetailsFragmentActivity.class, "SR Details Reporti ID:" + reportId);

        DatabaseAccess access = DatabaseAccess.getInstance(this);

        SQLiteDatabase database = access.openReadableDatabase();
        Cursor cursor = access.getReportDetails(database, reportId);

        return cursor;
    }

    /**
     * Handles a menu item picked for an asset.
     **/

    void handleAssetItemClick(String item) {

        Intent intent = null;
        // Defaults used by the NOTE and TASK branches; the PHOTO branch overrides both keys.
        String syncTypeKey = "CATEGORY_TYPE";
        String keyName = "TASK_ID";

        AppLog.logError(DetailsFragmentActivity.class, "CLicked Item is:" + item);

        if (item.equalsIgnoreCase("MW_SM_ASSET_NOTE")) {

            intent = new Intent(this, TaskCreateActivity.class);

            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_SURVEY_FORM);
        } else if (item.equalsIgnoreCase("MW_SM_ASSET_TASK")) {

            intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_ALLOCATE_FORM);
        } else if (item.equalsIgnoreCase("MW_SM_ASSET_SR")) {
            // no option required

            return;
        } else if (item.equalsIgnoreCase("MW_SM_ASSET_PHOTO")) {
            intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);

            syncTypeKey = "TYPE";
            keyName = "TYPE_PK";
        } else if (item.equalsIgnoreCase("MW_SM_ASSET_STATUS")) {

            // The asset status picker reads its own asset row, since the cursor field is null on
            // asset screens.
            showStatusDialog();
            return;

        } else if (item.equalsIgnoreCase("MW_SM_ASSET_HISTORY")) {
            intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK", assetId);
            intent.putExtra("TAB", tab);

            startActivity(intent);
            return;

        } else if (item.equalsIgnoreCase("MW_SM_ASSET_RISK")) {
            intent = new Intent(this, RiskViewActivity.class);
            intent.putExtra("report_id", assetId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", QueryStrings.questionRequestCode);
            startActivity(intent);
            return;

        } else if (item.equalsIgnoreCase("MW_SM_ASSET_MDM")) {

            // The MDM screen is only opened with a network; without one the user is offered the
            // wireless settings instead.
            if (!AppUtils.isNetworkAvailable(DetailsFragmentActivity.this)) {

                DialogInterface.OnClickListener wifiListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no activity can handle the settings intent, the exception is
                            // ignored and nothing opens.
                            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (Exception e) {
                        }
                    }
                };

                DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }


                };

                showConfirmDialog(textMessages.getCOMMON_ALERT(), textMessages.getCOMMON_CHECK_YOUR_INTERNET(), wifiListener, dismissListener);
                return;
            }

            intent = new Intent(DetailsFragmentActivity.this, MDMDataActivity.class);
            intent.putExtra("ASSET_ID", assetId);


            startActivity(intent);

            return;
        } else {
            // An unknown code or the "" returned for an unmatched title does nothing.
            return;
        }

        // Reached only by NOTE, TASK and PHOTO; the result comes back through onActivityResult,
        // which refreshes the pages.
        intent.putExtra(syncTypeKey, QueryStrings.questionRequestCode);
        intent.putExtra(keyName, assetId);
        startActivityForResult(intent, QueryStrings.questionRequestCode);

    }

    /**
     * Opens the status picker for the report, unless a sync is pending or the network is missing.
     **/

    private void onStatusClicked(int type) {


        String lifeCycleID = null;
        String categoryId = null;
        String currentStatusCode = null;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Set by the local update methods; while it is true a status change is refused, so a local
        // edit is not overwritten before it is synced.
        boolean isSyncRequired = preferences.getBoolean("pref_is_sync_required", false);

        // Task statuses are saved locally, so only a pending sync blocks them and no network check
        // is made.
        if (type == QueryStrings.taskRequestCode) {
            if (isSyncRequired) {
                // The "1" closes the screen when the user presses OK on the sync notice.
                showMessageDialog(ZIApplication.textMessages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
            } else {
                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    currentStatusCode = cursor.getString(cursor
                            .getColumnIndex("status"));

                    lifeCycleID = cursor.getString(cursor
                            .getColumnIndex("lifecycle_id"));

                    categoryId = cursor.getString(cursor
                            .getColumnIndex("report_id"));

                    AppLog.logError(DetailsFragmentActivity.class, "====Status is clicked=statusCode===" + currentStatusCode);
                    AppLog.logError(DetailsFragmentActivity.class, "====Status is clicked=lifeCycleID===" + lifeCycleID);
                }

                showStatusPicker(currentStatusCode, lifeCycleID, categoryId, type);
            }
        } else {

            // The network is checked first: with no network the retry alert appears even when a
            // sync is also pending; the sync notice shows only when online with a pending sync.
            if (AppUtils.isNetworkAvailable(DetailsFragmentActivity.this) && !isSyncRequired) {

                if ((cursor != null) && (cursor.getCount() > 0)) {
                    cursor.moveToFirst();
                    currentStatusCode = cursor.getString(cursor
                            .getColumnIndex("status"));

                    lifeCycleID = cursor.getString(cursor
                            .getColumnIndex("lifecycle_id"));

                    categoryId = cursor.getString(cursor
                            .getColumnIndex("report_id"));

                    AppLog.logError(DetailsFragmentActivity.class, "====Status is clicked=statusCode===" + currentStatusCode);
                    AppLog.logError(DetailsFragmentActivity.class, "====Status is clicked=lifeCycleID===" + lifeCycleID);
                }

                showStatusPicker(currentStatusCode, lifeCycleID, categoryId, type);
            } else if (!AppUtils.isNetworkAvailable(DetailsFragmentActivity.this)) {

                showRetryAlert();

            } else {
                showMessageDialog(ZIApplication.textMessages.getMW_SYNC_ON_SR_STATUS_CHANGE(), "1");
            }
        }


    }

    /**
     * Maps a case menu code to an action. NOTE, TASK and PHOTO fill their own extras and request
     * code and reach the startActivityForResult call at the end; every other branch returns before
     * it. For example, MW_SM_CASE_PHOTO opens AddPhotoActivity with TYPE = taskRequestCode,
     * TYPE_PK = reportId and request code reportRequestCode.
     */
    void handleCaseItemClick(String item) {

        AppLog.logError(DetailsFragmentActivity.class, "CLicked Item is:" + item);
        Intent intent = null;
        String keyName = "";
        String itemName = "";
        int requestCode = 0;
        if (item.equalsIgnoreCase("MW_SM_CASE_NOTE")) {
            intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_SURVEY_FORM);
            keyName = "CATEGORY_TYPE";
            itemName = "TASK_ID";
            intent.putExtra(keyName, QueryStrings.taskRequestCode);
            intent.putExtra(itemName, reportId);
            requestCode = QueryStrings.taskRequestCode;

        } else if (item.equalsIgnoreCase("MW_SM_CASE_TASK")) {
            intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_DIRECT_FORM);
            itemName = "TASK_ID";
            intent.putExtra(itemName, reportId);
            requestCode = QueryStrings.taskRequestCode;

        } else if (item.equalsIgnoreCase("MW_SM_CASE_OUTCOME")) {

            // Reads category_id from the current cursor row, so the cursor must already be
            // positioned, as onCreate and the update methods leave it.
            int columnIndex = cursor.getColumnIndexOrThrow("category_id");

            String categoryId = cursor.getString(columnIndex);

            AppLog.logError(DetailsFragmentActivity.class, "Category id:" + categoryId);

            intent = new Intent(this, AddOutcomeActivity.class);
            intent.putExtra("TAB", tab);

            intent.putExtra("TYPE", QueryStrings.reportRequestCode);
            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("CATEGORY_ID", categoryId);

            startActivityForResult(intent, QueryStrings.taskRequestCode);
            return;

        } else if (item.equalsIgnoreCase("MW_SM_CASE_PHOTO")) {

            intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", QueryStrings.taskRequestCode);
            intent.putExtra("TYPE_PK", reportId);
            requestCode = QueryStrings.reportRequestCode;
        } else if (item.equalsIgnoreCase("MW_SM_CASE_STATUS")) {
            // Case status changes use the report path, so they need a network and no pending sync.
            onStatusClicked(QueryStrings.reportRequestCode);
            return;
        } else if (item.equalsIgnoreCase("MW_SM_CASE_PRIORITY")) {
            showPriorityPicker();
            return;
        } else if (item.equalsIgnoreCase("MW_SM_CASE_HISTORY")) {


            intent = new Intent(this, HistoryActivity.class);

            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("TAB", tab);

            startActivity(intent);
            return;

        } else if (item.equalsIgnoreCase("MW_SM_CASE_REL")) {

            // The related-items code has no action here.
            return;
        } else if (item.equalsIgnoreCase("MW_SM_CASE_RISK")) {
            intent = new Intent(this, RiskViewActivity.class);
            intent.putExtra("report_id", reportId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", QueryStrings.taskRequestCode);

            startActivity(intent);
            return;

        } else {

            return;
        }
        // Only reached from the NOTE, TASK and PHOTO branches, where intent is set.
        startActivityForResult(intent, requestCode);

    }


    /**
     * Lists every ASSET_STATUS lookup value and stores the tapped one through updateAssetStatus,
     * which also closes the screen.
     */
    private void showStatusDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.list_search_layout);

        ((EditText) dialog.findViewById(R.id.et_hint)).setVisibility(View.GONE);

        TextView sortTitleTV = (TextView) dialog.findViewById(R.id.sort_title);
        sortTitleTV.setVisibility(View.VISIBLE);
        sortTitleTV.setGravity(Gravity.LEFT);

        sortTitleTV.setText("Select Status");
        if (textMessages.getSELECT_STATUS() != null && !textMessages.getSELECT_STATUS().isEmpty())
            sortTitleTV.setText(textMessages.getSELECT_STATUS());

        ListView listView = (ListView) dialog.findViewById(R.id.listview);

        AppUtils.getClient(this);
        String selectedCode = "";

        // A fresh asset cursor is used and closed here rather than the shared field, which is null
        // on asset screens.
        Cursor cursor = queryAssetCursor(assetId);

        // The nested checks leave selectedCode as "" for a null cursor, an empty result or a null
        // status; the value is only logged.
        if (cursor != null)
            if (cursor.moveToFirst())
                if (cursor.getString(cursor.getColumnIndexOrThrow("status")) != null)
                    selectedCode = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        if (cursor != null)
            cursor.close();


        List statusList = new ArrayList();
        AppLog.logError(DetailsFragmentActivity.class, "selectedCode:" + selectedCode);
        statusList.clear();
        final LookupValues lookupValues = AppUtils.getLookupValues(this);

        // Adapter positions follow the ASSET_STATUS order, which the click handler uses to pick
        // the entry by index.
        for (int i = 0; i < lookupValues.getLOV_VALUES().getASSET_STATUS().size(); i++) {

            statusList.add(lookupValues.getLOV_VALUES().getASSET_STATUS().get(i));
        }

        String[] targets = new String[statusList.size()];

        for (int i = 0; i < targets.length; i++) {
            targets[i] = ((ASSET_STATUS) statusList.get(i)).getVALUE();
        }

        if (targets.length > 0) {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.customtextview_layout,
                    R.id.textview_list_item, targets);

            adapter.setDropDownViewResource(R.layout.spinner_textview);

            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    updateAssetStatus(lookupValues.getLOV_VALUES().getASSET_STATUS().get(position));

                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }


    /**
     * Maps a service request menu code to an action. NOTE (survey form), TASK (edit form) and
     * PHOTO fall through to the shared tail, which adds reportRequestCode under keyName and
     * reportId under itemName; the other branches return early. For example, MW_SM_SR_ADD_NOTE
     * opens TaskCreateActivity with CATEGORY_TYPE = reportRequestCode and TASK_ID = reportId.
     */
    final void handleSrItemClick(String item) {

        AppLog.logError(DetailsFragmentActivity.class, "CLicked Item is:" + item);
        Intent intent = null;
        String keyName = "";
        String itemName = "";

        if (item.equalsIgnoreCase("MW_SM_SR_ADD_NOTE")) {
            intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);

            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_SURVEY_FORM);

            keyName = "CATEGORY_TYPE";
            itemName = "TASK_ID";
        } else if (item.equalsIgnoreCase("MW_SM_SR_ADD_TASK")) {

            intent = new Intent(this, TaskCreateActivity.class);
            intent.putExtra("TAB", tab);

            intent.putExtra("TYPE_OF_FORM", TaskCreateActivity.TYPE_EDIT_FORM);
            keyName = "CATEGORY_TYPE";
            itemName = "TASK_ID";
        } else if (item.equalsIgnoreCase("MW_SM_SR_ADD_PHOTO")) {
            intent = new Intent(this, AddPhotoActivity.class);
            intent.putExtra("TAB", tab);
            keyName = "TYPE";
            itemName = "TYPE_PK";
        } else if (item.equalsIgnoreCase("MW_SM_SR_UPDATE_STATUS")) {


            // Goes through the report path, so a missing network or a pending sync blocks the
            // picker.
            onStatusClicked(QueryStrings.reportRequestCode);
            return;
        } else if (item.equalsIgnoreCase("MW_SM_SR_HISTORY")) {

            intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("TYPE_PK", reportId);
            intent.putExtra("TAB", tab);

            startActivity(intent);
            return;

        } else if (item.equalsIgnoreCase("MW_SM_SR_RISK")) {
            intent = new Intent(this, RiskViewActivity.class);
            intent.putExtra("report_id", reportId);
            intent.putExtra("SUB_PARAM", subParam);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE", QueryStrings.reportRequestCode);

            startActivity(intent);
            return;

        } else {
            return;
        }

        // Only reached from NOTE, TASK or PHOTO, each of which set intent and both keys.
        intent.putExtra(keyName, QueryStrings.reportRequestCode);
        intent.putExtra(itemName, reportId);

        startActivityForResult(intent, QueryStrings.reportRequestCode);

    }

    /**
     * Tells the user the network is missing; OK opens the wireless settings and Cancel only closes
     * the alert.
     */
    private void showRetryAlert() {

        TEXT_MESSAGES messages = ZIApplication.textMessages;

        DialogInterface.OnClickListener wifiListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // A device without the settings screen makes this throw; the exception is
                    // ignored.
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (Exception e) {
                }
            }
        };

        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        showConfirmDialog(messages.getCOMMON_ALERT(), messages.getCOMMON_CHECK_YOUR_INTERNET(), wifiListener, dismissListener);
    }

    /**
     * Called when a MobileWorkerSync run ends; the pages are rebuilt so they show the synced data.
     */
    @Override
    public void onSyncComplete() {

        AppLog.logError(DetailsFragmentActivity.class, "onresume called from my activity");
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shared two-button alert; callers supply title, message and both listeners, while the button
     * labels come from the app text messages.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {

        TEXT_MESSAGES messages = ZIApplication.textMessages;

        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(messages.getOK_BUTTON(), positiveListener)
                .setNegativeButton(messages.getCANCEL_BUTTON(), negativeListener).show();
    }

    @Override
    protected void onDestroy() {
        // The cursor is null on asset screens, hence the check.
        if (cursor != null)
            cursor.close();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppLog.logError(DetailsFragmentActivity.class, "onActivityResult========");
        // Every returning activity triggers a refresh, whatever the request or result code; the
        // pages are rebuilt because the adapter reports every page as changed.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The expand view toggles the horizontal_layout found inside its parent; the other image IDs
     * only log a message. The expand view must be an ImageView whose parent is a LinearLayout, or
     * the casts throw.
     */
    @Override
    public void onClick(View view) {

        String message;
        switch (view.getId()) {
            case R.id.expand_view: {
                AppLog.logError(DetailsFragmentActivity.class, "Button expand View Clicked");
                HorizontalScrollView scrollView = (HorizontalScrollView) ((LinearLayout) ((ImageView) view).getParent())
                        .findViewById(R.id.horizontal_layout);
                scrollView.setVisibility(scrollView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case R.id.img_files:
                message = "Image FIles Clicked";
                break;
            case R.id.img_flag:
                message = "Image flag Clicked";
                break;
            case R.id.img_notes:
                message = "Image NOtes clicked";
                break;
            case R.id.img_timer:
                message = "Image timer Clicked";
                break;
            default:
                return;
        }
        AppLog.logError(DetailsFragmentActivity.class, message);
    }

    /**
     * Reads the intent extras, then either fills the header from the asset row or loads the report
     * row into the cursor field. It then builds the dots, the toolbar and its menus, and finally
     * the pager. The SUB_PARAM and TAB extras must be present, since their values are used without
     * null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.details_fragment_activity_layout);

        headerLayout = (LinearLayout) findViewById(R.id.details_header);

        tab = (Tab) getIntent().getSerializableExtra("TAB");
        subParam = (SUB_PARAM) getIntent().getSerializableExtra("SUB_PARAM");
        reportId = getIntent().getIntExtra("report_id", 0);
        getIntent().getIntExtra("task_id", 0);

        textMessages = ZIApplication.textMessages;

        if (reportId != 0) {
            new Bundle().putInt("report_id", reportId);
        }

        // Asset screens use "asset_id" and keep the cursor field null; the other types read the
        // report row and take assetId from it.
        if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            assetId = getIntent().getIntExtra("asset_id", 0);

            Cursor assetCursor = queryAssetCursor(assetId);
            if (assetCursor != null && assetCursor.getCount() > 0) {
                assetCursor.moveToFirst();

                // parseColor throws on a color string it cannot read, so the tab colors must be
                // valid.
                headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));

                String category = assetCursor.getString(assetCursor.getColumnIndexOrThrow("category"));
                String subCategory = assetCursor.getString(assetCursor.getColumnIndexOrThrow("sub_category"));

                TextView categoryView = new TextView(this);
                TextView subCategoryView = new TextView(this);
                categoryView.setPadding(2, 2, 2, 2);
                subCategoryView.setPadding(2, 2, 2, 2);
                categoryView.setTextSize(18.0F);
                subCategoryView.setTextSize(18.0F);
                categoryView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                subCategoryView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

                // Empty or null category texts are not added, so the header can stay blank.
                if (category != null && !category.isEmpty()) {
                    categoryView.setText(category);
                    headerLayout.addView(categoryView);
                }
                if (subCategory != null && !subCategory.isEmpty()) {
                    subCategoryView.setText(subCategory);
                    headerLayout.addView(subCategoryView);
                }
            }
            if (assetCursor != null)
                assetCursor.close();
        } else {
            cursor = queryReportCursor(reportId);
            // Positions the cursor on the first row; later code reads it without moving it again.
            cursor.moveToFirst();
            assetId = cursor.getInt(cursor.getColumnIndex("asset_id"));
        }

        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        // Three dots, matching the three pages of DetailsPagerAdapter.
        dotViews = new TextView[3];
        dotViews[0] = new TextView(this);
        dotViews[1] = new TextView(this);
        dotViews[2] = new TextView(this);
        dotViews[0].setText(Html.fromHtml("&#8226;"));
        dotViews[0].setTextSize(30.0F);
        dotViews[1].setText(Html.fromHtml("&#8226;"));
        dotViews[1].setTextSize(30.0F);
        dotViews[2].setText(Html.fromHtml("&#8226;"));
        dotViews[2].setTextSize(30.0F);
        dotsLayout.addView(dotViews[0]);
        dotsLayout.addView(dotViews[1]);
        dotsLayout.addView(dotViews[2]);
        // The first page is shown on start, so its dot starts blue.
        dotViews[0].setTextColor(Color.BLUE);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        // asset details have no report cursor; their header shows the category instead
        if (cursor != null) {
            toolbar.setTitle(cursor.getString(cursor.getColumnIndex("disp_report_id")) + " - "
                    + cursor.getString(cursor.getColumnIndex("category_name")));
        }
        toolbar.setNavigationOnClickListener(new DetailsFinishListener());
        toolbar.inflateMenu(R.menu.menu_sr_settings_options);

        // The stored MWParams must exist; the menu code below uses it without a null check.
        mwParams = (MWParams) SerializedObjectStore.loadObject(MWParams.class.getSimpleName(), this, null);

        List menuGroups = null;
        if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
            menuGroups = mwParams.getMW_SM_SR().getSUB_PARAMS();
        } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
            menuGroups = mwParams.getMW_SM_CASE().getSUB_PARAMS();
        } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
            menuGroups = mwParams.getMW_SM_ASSET().getSUB_PARAMS();
        }

        // An unknown SP_CODE leaves menuGroups null and the toolbar gets no extra menus.
        if (menuGroups != null) {
            for (int i = 0; i < menuGroups.size(); i++) {
                SUB_PARAM group = (SUB_PARAM) menuGroups.get(i);
                // Each group becomes a submenu with group ID i, item ID 0 and order 1; entries are
                // added by title only, so a click is mapped back to its code by title in
                // getSubParamCode.
                SubMenu menu = toolbar.getMenu().addSubMenu(i, 0, 1, group.getSP_TITLE());

                if (group.getSUB_PARAMS() != null && group.getSUB_PARAMS().size() > 0) {
                    for (int j = 0; j < group.getSUB_PARAMS().size(); j++) {
                        menu.add(group.getSUB_PARAMS().get(j).getSP_TITLE());
                    }
                }
            }
        }

        toolbar.setOnMenuItemClickListener(new DetailsMenuItemClickListener());

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new DetailsPageChangeListener());
    }

    /**
     * Sends a report status change to the server and, on success, stores it locally. onPreExecute
     * shows a progress dialog, doInBackground builds and posts the encrypted request, and
     * onPostExecute closes the dialog and acts on the P_RESULT field.
     */
    class StatusUpdateTask extends AsyncTask<String, Void, JSONObject> {

        ProgressDialog progressDialog;

        /**
         * Copies of the execute arguments, kept for onPostExecute.
         */
        String reportId = "";
        String newStatus = "";
        String categoryId = "";
        String requestType = "";
        String isFinal = "";
        String label = "";

        @Override
        protected JSONObject doInBackground(String... params) {

            reportId = params[2];
            newStatus = params[0];
            // Index 3 is filled with the old status code by confirmStatusChange.
            categoryId = params[3];
            requestType = params[4];
            isFinal = params[5];
            label = params[6];
            WebServiceClient client = new WebServiceClient(DetailsFragmentActivity
                    .this);
            JSONObject responseObject = null;
            try {
                JSONObject inputObject = new JSONObject();

                inputObject.put("P_STATUS_CHANGE_NOTE", "");
                // The status codes, report ID and council ID must be numeric; parseInt throws
                // otherwise, the exception is printed and a null response leads to the internet
                // message.
                inputObject.put("P_NEW_STATUS", Integer.parseInt(params[0]));
                inputObject.put("P_OLD_STATUS", Integer.parseInt(params[1]));

                inputObject.put("P_REPORT_ID", Integer.parseInt(params[2]));
                inputObject.put("P_UPDATED_BY", SessionUtils
                        .getUserName(DetailsFragmentActivity.this));

                inputObject.put("P_CLIENT_ID", AppUtils.getClientId
                        (DetailsFragmentActivity.this));
                inputObject.put("P_USER_ID", AppUtils.getUserId(DetailsFragmentActivity
                        .this));
                inputObject.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(DetailsFragmentActivity.this));
                inputObject.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(DetailsFragmentActivity.this)));
                inputObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(DetailsFragmentActivity.this));

                inputObject.put("P_WS_NAME", "iUpdateSRStatus");
                inputObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(DetailsFragmentActivity.this));

                // The app ID field is sent only when buildVariant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    inputObject.put("P_APP_ID", AppConfig.buildVariant);
                }

                // Keys are fetched first when none are stored, since the request is encrypted
                // right after.
                if(!AppUtils.hasStoredKeys(DetailsFragmentActivity.this)) {
                    AppUtils.fetchClientZip(DetailsFragmentActivity.this);
                }
                responseObject = client.postJson(AppUtils.encryptRequest(DetailsFragmentActivity.this, inputObject.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }


            return responseObject;
        }


        @Override
        protected void onPostExecute(JSONObject result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            try {
                // P_RESULT 1 stores the change locally with the server's message; the type passed
                // means the row is not marked for sync.
                if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {

                    saveStatusChange(reportId, newStatus, result.getString("P_MESSAGE"), isFinal, label, QueryStrings.reportRequestCode);

                } else if (result != null && result.has("P_RESULT") && result.getInt
                        ("P_RESULT") == 0) {
                    // P_RESULT 0 shows the server's message and changes nothing locally.
                    DialogHelper helper = new DialogHelper(DetailsFragmentActivity.this);
                    helper.showDialog(textMessages.getCOMMON_ALERT(), result
                            .getString("P_MESSAGE"), textMessages.getOK_BUTTON(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                } else if (result == null) {

                    // A null response, from a failed request or a thrown exception, is shown as a
                    // connection problem; the "" keeps the screen open.
                    showMessageDialog(textMessages.getCOMMON_CHECK_YOUR_INTERNET(), "");
                } else {

                    // Any other P_RESULT shows P_MESSAGE; a missing P_MESSAGE throws and is
                    // printed by the catch below.
                    showMessageDialog(result.getString("P_MESSAGE"), "");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected void onPreExecute() {

            // Dismissed and cleared at the start of onPostExecute.
            progressDialog = ProgressDialog.show(DetailsFragmentActivity.this, "",
                    textMessages.getACTIVITY_UPDATING());
        }

    }

    /**
     * Provides the pages of the details view: {@link SrDetailsFragment} first,
     * {@link SectionsFragment} second and {@link SrDetailsFragment2} third.
     */

    public class DetailsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * Fixed at three, matching the three dots.
         */
        private int pageCount = 3;


        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are recreated whenever the data changes
            return -2;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles run "Page 0" to "Page 2".
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {

            AppLog.logError(DetailsPagerAdapter.class, "MyPagerAdapter:" + position);

            // Positions 0 to 2 are the only ones requested, since getCount() returns 3. Any other
            // position returns null.
            switch (position) {

                case 0:

                    // Every page gets the same four values: report ID, tab, asset ID and
                    // SUB_PARAM.
                    return SrDetailsFragment.newInstance(reportId, tab, assetId, subParam);


                case 1:

                    return SectionsFragment.newInstance(reportId, tab, assetId, subParam);
                case 2:

                    return SrDetailsFragment2.newInstance(reportId, tab, assetId, subParam);


                default:

                    return null;
            }

        }
    }

    /**
     * Keeps the dots in step with the pager: all dots are reset to black, then the dot of the
     * selected page turns blue.
     */
    class DetailsPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < dotViews.length; i++)
                dotViews[i].setTextColor(Color.BLACK);

            // Any position above 1 lights the last dot.
            if (position == 0)
                dotViews[0].setTextColor(Color.BLUE);
            else if (position == 1)
                dotViews[1].setTextColor(Color.BLUE);
            else
                dotViews[2].setTextColor(Color.BLUE);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Navigation icon listener; it closes the screen with no further checks.
     */
    class DetailsFinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Turns the tapped title into a code and passes it to the handler for the screen's SP_CODE. A
     * submenu header usually matches no item title, gives "", and does nothing.
     */
    class DetailsMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (subParam != null) {
                String code = getSubParamCode(item.getTitle().toString());
                if (subParam.getSP_CODE().equalsIgnoreCase("SERVICE_REQUEST")) {
                    handleSrItemClick(code);
                } else if (subParam.getSP_CODE().equalsIgnoreCase("CASE")) {
                    handleCaseItemClick(code);
                } else if (subParam.getSP_CODE().equalsIgnoreCase("ASSET")) {
                    handleAssetItemClick(code);
                }
            }
            // Always reports the click as handled, even when no action was taken.
            return true;
        }
    }
}
