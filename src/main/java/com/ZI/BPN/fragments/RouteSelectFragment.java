/*
 * Shows a searchable checklist of local service requests, tasks or assets, and lets the user pick
 * items that have a location. In done mode it marks records final; otherwise it sends the picked
 * points to the route web service. setListType and setDoneMode must be called before the view is
 * created, because onCreateView queries the database by listType, turns the cursor into ReportItem
 * rows and hands them to ReportListAdapter. Taps toggle entries in selectedRoutes, capped by the
 * client's waypoint limit, and the adapter redraws check marks from that map. The action button
 * then runs markSelectedAsFinal or AutoRouteUpdateTask, which builds AUTOROUTE entries from
 * selectedRoutes, posts an encrypted request and shows the outcome in a dialog.
 */
package com.ZI.BPN.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.ReportTable;
import com.ZI.BPN.database.TaskTable;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.AUTOROUTE;
import com.ZI.BPN.pojos.AUTOROUTELIST;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RouteSelectFragment extends ListFragment implements View.OnClickListener {
    /**
     * Created in onCreateView over the same items list; filter calls notifyDataSetChanged on this
     * field, so it must be set before any search text arrives.
     */
    ReportListAdapter adapter;
    private Cursor cursor;
    private CLIENT currentClient;
    private ProgressDialog dialog;
    private String finalStatusCodes = "",headerTitle;
    private Button actionButton;
    private EditText searchField;
    private TEXT_MESSAGES messages;
    FragmentActivity hostActivity;
    private WebServiceClient serverConnector;
    private boolean doneMode;
    private LookupValues lookupValues;
    /**
     * Reset to an empty list each time a ReportListAdapter is built.
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * Picked items, keyed by report id, with values of the form "id,lat,lng" built from the item
     * getters. Because the key is the id and not a list position, picks survive search filtering
     * and reordering.
     */
    private HashMap<String, String> selectedRoutes = new HashMap<>();

    /**
     * "1" for SERVICE_REQUEST and "2" for every other list type, set by setListType; copied into
     * each AUTOROUTE's TYPE.
     */
    private String routeType="";
    String listType;
    /**
     * The rows currently shown. It is replaced by buildItems and refilled in place by the
     * adapter's filter, and onListItemClick indexes it by the clicked position.
     */
    private ArrayList<ReportItem> items = new ArrayList<>();
    /**
     * Reused by buildRouteList and markSelectedAsFinal, which both clear it first, so the list
     * returned by one call is emptied by the next.
     */
    ArrayList<AUTOROUTE> autorouteList = new ArrayList<>();

    /**
     * Caches the two child views of a recycled row so getView does not look them up again.
     */
    static class ItemViewHolder {
        TextView addressView;
        CheckedTextView checkBox;
    }

    /**
     * Posts the selected points as an iGetRoute request off the main thread, showing a progress
     * dialog from onPreExecute until onPostExecute.
     */
    class AutoRouteUpdateTask extends AsyncTask<String, JSONObject, JSONObject> {
        final RouteSelectFragment outer = RouteSelectFragment.this;
        /**
         * The execute argument is not read here; the route type comes from the routeType field
         * through buildRouteList.
         */
        protected JSONObject doInBackground(String... keyWord) {
            String data;
            AUTOROUTELIST autorouteList = buildRouteList();
            // With nothing selected it returns null, and onPostExecute then only dismisses the
            // progress dialog, so GO with no picks shows no message.
            if (autorouteList.getAUTOROUTELIST().size() == 0) {
                return null;
            }
            JSONObject result=null;
            try {
                SYNC_POJO wpojo = new SYNC_POJO();
                wpojo.setP_ACCESS_KEY(AppUtils.getAccessKey(hostActivity));
                wpojo.setP_CLIENT_ID(AppUtils.getClientId(hostActivity));
                // When both country and language codes are set they go into the lat/lng fields.
                // Otherwise HomeFragment's last known coordinates are sent. Both branches call the same
                // service name.
                if (!(ZIApplication.countryCode == null || ZIApplication.countryCode.isEmpty() || ZIApplication.languageCode == null || ZIApplication.languageCode.isEmpty())) {
                    wpojo.setP_CUR_LAT(ZIApplication.countryCode);
                    wpojo.setP_CUR_LNG(ZIApplication.languageCode);
                    wpojo.setP_WS_NAME("iGetRoute");
                } else {
                    wpojo.setP_CUR_LAT(HomeFragment.latitude);
                    wpojo.setP_CUR_LNG(HomeFragment.longitude);
                    wpojo.setP_WS_NAME("iGetRoute");
                }
                wpojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(hostActivity));
                wpojo.setP_LOC_DATA(autorouteList);
                wpojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(hostActivity));
                wpojo.setP_USER_ID(AppUtils.getUserId(hostActivity));
                // A council id that is not an integer throws NumberFormatException here; the catch
                // below swallows it and the task returns null.
                wpojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(hostActivity)));
                if (AppConfig.buildVariant != 0) {
                    wpojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // The request is serialised with Gson against the type from
                // AutoRouteUpdateTypeToken rather than the runtime class.
                Type syncPojo = new AutoRouteUpdateTypeToken(this).getType();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String POJOJson = gson.toJson(wpojo, syncPojo);
                // When no keys are stored, fetchClientZip is called first so that it runs before
                // encryptRequest.
                if (!AppUtils.hasStoredKeys(hostActivity)) {
                    AppUtils.fetchClientZip(hostActivity);
                }
                data = AppUtils.encryptRequest(hostActivity, POJOJson);


                // A failed post or any exception leaves result null, which onPostExecute treats
                // like an empty selection.
                result = serverConnector.postJson(data);
                if (result != null) {
                    AppLog.logError(getClass(), "P_RESULT>>" + result.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * A non-null response without P_MESSAGE goes to the success alert with its raw JSON
         * passed on; one with P_MESSAGE shows that message instead.
         */
        protected void onPostExecute(JSONObject jsonResponse) {
            // Dismisses the dialog that onPreExecute stored in the shared dialog field.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                if (jsonResponse != null && !jsonResponse.has("P_MESSAGE")) {
                    AppLog.logError(getClass(), "jsonResponse>>>>" + jsonResponse);
                    showAlertAndRun(messages.getMW_AUTO_ROUTE_UPDATED_SUCCESSFULLY(), jsonResponse.toString());
                } else if (jsonResponse != null && jsonResponse.has("P_MESSAGE")) {
                    new DialogHelper(hostActivity).showDialog(messages.getCOMMON_ALERT(), jsonResponse.getString("P_MESSAGE"), messages.getOK_BUTTON(), new ParentPopBackListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Replaces the idle ProgressDialog made in onCreateView with a shown one, which
         * onPostExecute later dismisses.
         */
        protected void onPreExecute() {
            dialog = ProgressDialog.show(hostActivity, "", messages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Backs the list with three collections: _Items is the full master copy, filteredItems holds
     * the current matches, and the outer items list mirrors filteredItems. getView reads
     * filteredItems and items by the same position, so the two must stay the same length and
     * order.
     */
    class ReportListAdapter extends BaseAdapter {
        private ArrayList<ReportItem> _Items;
        private List<ReportItem> filteredItems = new ArrayList();
        ItemViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(hostActivity);

        /**
         * Both lists are copied from _items, so clearing the outer items list later does not empty
         * the master copy that filter restores from.
         */
        ReportListAdapter(ArrayList<ReportItem> _items) {
            int i = RouteSelectFragment.this.items.size();
            AppLog.logError(ReportListAdapter.class, "======" + i);
            this.filteredItems.addAll(_items);
            this._Items = new ArrayList();
            this._Items.addAll(this.filteredItems);
            selectedPositions = new ArrayList();
        }

        /**
         * The row count comes from the outer items list. filter refills that list with the same
         * rows as filteredItems, so both sizes match.
         */
        public int getCount() {
            int i = filteredItems.size();
            AppLog.logError(ReportListAdapter.class, "serach list size:" + i);
            return RouteSelectFragment.this.items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Row state is derived each time from selectedRoutes and the item's coordinates, because
         * recycled views keep the check and enabled state of whatever row they showed before.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mw_report_checkbox_list_item_layout, parent, false);
                holder = new ItemViewHolder();
                holder.addressView = convertView.findViewById(R.id.report_address);
                holder.checkBox = convertView.findViewById(R.id.checkList);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            String strSelectedItems = String.valueOf(selectedRoutes);
            AppLog.logError(ReportListAdapter.class, "" + strSelectedItems);
            String strCurrentId = items.get(position).getReportId();
            AppLog.logError(ReportListAdapter.class, "Current list irem report id:" + strCurrentId);

            // The check mark comes from the selectedRoutes value. For example, the value
            // "42,12.9,77.6" splits so that parts[0] is "42", which matches report id 42 and sets
            // the mark.
            if (selectedRoutes != null && selectedRoutes.get(items.get(position).getReportId()) != null) {
                String strData = selectedRoutes.get(items.get(position).getReportId());
                String[] parts=strData.split(",");
                AppLog.logError(ReportListAdapter.class, "strData[0]:"+parts[0]);
                if (parts[0].equalsIgnoreCase(items.get(position).getReportId())) {
                    holder.checkBox.setChecked(true);
                    AppLog.logError(ReportListAdapter.class, "checked true");
                }
            } else {
                holder.checkBox.setChecked(false);
                AppLog.logError(ReportListAdapter.class, "checked false");
            }


            // A row is enabled only when both coordinates are non-empty, or in done mode. This
            // matches the rule onListItemClick uses before adding a pick.
            if (!(filteredItems.get(position).getLatitude() == null || filteredItems.get(position).getLatitude().equals("") || filteredItems.get(position).getLongitude() == null ||
                    filteredItems.get(position).getLongitude().equals("")) || doneMode) {
                holder.checkBox.setEnabled(true);

            } else {
                holder.checkBox.setEnabled(false);
            }

            holder.checkBox.setText(filteredItems.get(position).getReportId() + " - " + filteredItems.get(position).getTitle());
            holder.addressView.setText(filteredItems.get(position).getAddress());



            return convertView;
        }

        /**
         * Matching is a case-insensitive substring test on title, priority, status, area, summary
         * or address. For example, "north" matches an item whose area is "North Ward". Summary is
         * never set by buildItems, so that test never matches.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            filteredItems.clear();
            items.clear();
            // Empty text restores every row from _Items.
            if (charText.length() == 0) {
                filteredItems.addAll(_Items);
                items.addAll(filteredItems);
            } else {
                Iterator<ReportItem> it = _Items.iterator();
                while (it.hasNext()) {
                    ReportItem listDatas = it.next();
                    if ((listDatas.getTitle() != null && listDatas.getTitle().toLowerCase().contains(charText)) || (listDatas.getPriority() != null && listDatas.getPriority().toLowerCase().contains(charText)) || (listDatas.getStatus() != null && listDatas.getStatus().toLowerCase().contains(charText)) || (listDatas.getArea() != null && listDatas.getArea().toLowerCase().contains(charText)) || (listDatas.getSummary() != null && listDatas.getSummary().toLowerCase().contains(charText)) || (listDatas.getAddress() != null && listDatas.getAddress().toLowerCase().contains(charText))) {
                        String strId = listDatas.getReportId();
                        AppLog.logError(ReportListAdapter.class, "filterrrrrrrrrr" + strId);

                        filteredItems.add(listDatas);
                    }
                }
                items.addAll(filteredItems);
            }
            // Goes through the outer adapter field, which refers to this same instance once
            // onCreateView has run.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the display and location fields of one database row, filled by buildItems according to
     * the list type.
     */
    class ReportItem {
        String address;
        String area;
        String latitude;
        String longitude;
        String priority;
        String reportId;
        String status;
        String summary;
        String title;

        ReportItem() {
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * getLatitude returns what setLatitude stored and getLongitude returns what setLongitude
         * stored; each pair goes through the other-named field.
         */
        public String getLatitude() {
            return this.longitude;
        }

        public void setLatitude(String latitude) {
            this.longitude = latitude;
        }

        public String getLongitude() {
            return this.latitude;
        }

        public void setLongitude(String longitude) {
            this.latitude = longitude;
        }

        public String getPriority() {
            return this.priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getReportId() {
            return this.reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getSummary() {
            return this.summary;
        }

        /**
         * This is the only title setter, and getTitle reads its value back.
         */
        public void setTitle2(String title) {
            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return this.status;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return this.area;
        }
    }

    /**
     * The alert cannot be cancelled, so it closes only through OK, which hands the raw response
     * JSON to AutorouteConfirmClickListener.
     */
    private void showAlertAndRun(String message, String jsonResult) {
        AppLog.logError(RouteSelectFragment.class, "");
        new AlertDialog.Builder(hostActivity).setTitle(messages.getCOMMON_MESSAGE()).setMessage(message).setCancelable(false).setPositiveButton(messages.getOK_BUTTON(), new AutorouteConfirmClickListener(this, jsonResult)).show();
    }

    /**
     * When there is no network, an OK/Cancel alert is shown instead of starting the task.
     */
    private void requestRouteUpdate() {

        if (AppUtils.isNetworkAvailable(hostActivity)) {
            new AutoRouteUpdateTask().execute(new String[]{routeType});
        } else {
            showAlertWithOkCancel(messages.getCOMMON_MESSAGE(), messages.getCOMMON_CHECK_YOUR_INTERNET(), new WirelessSettingsClickListener5(this), new ConfirmDismissListener(this));
        }
    }

    /**
     * Turns each selectedRoutes value back into an AUTOROUTE and numbers them from 1 in SR. The
     * numbering follows the HashMap's iteration order, not the order in which items were tapped.
     */
    private AUTOROUTELIST buildRouteList() {
        autorouteList.clear();
        Iterator iterator = null;
        int serviceRequestId=1;
        if (selectedRoutes != null) {
            iterator = selectedRoutes.entrySet().iterator();
        }
        while (iterator != null && iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            try {
                AppLog.logError(getClass(), "key::" + entry.getKey().toString() + "::value::" + entry.getValue().toString());
                String data = entry.getValue().toString();
                // A value of "12,," splits to just ["12"] because trailing empty strings are
                // dropped. strData[1] then throws, the catch skips that entry, and the SR counter
                // does not advance.
                String[] strData = data.split(",");

                AUTOROUTE autoroute = new AUTOROUTE();

                String SR_ID = strData[0];
                String SR_Latitude = strData[1];
                String SR_Longitude = strData[2];

                autoroute.setID(SR_ID);
                autoroute.setLATTITUDE(SR_Latitude);
                autoroute.setLONGITUDE(SR_Longitude);
                autoroute.setTYPE(routeType);
                autoroute.setSR(serviceRequestId+"");

                serviceRequestId =serviceRequestId+1;

                autorouteList.add(autoroute);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The wrapper holds the shared autorouteList field itself. The JSON built below is only
        // logged; the wrapper object is what gets returned.
        AUTOROUTELIST mAUTOROUTELIST = new AUTOROUTELIST();
        mAUTOROUTELIST.setAUTOROUTELIST(autorouteList);
        Type type = new AutoRouteListTypeToken(this).getType();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String connectJson = gson.toJson(mAUTOROUTELIST, type);
        AppLog.logError(RouteSelectFragment.class, "Json data:" + connectJson);
        return mAUTOROUTELIST;
    }

    public RouteSelectFragment() {
    }

    /**
     * Returns null when listType matches none of the three types. The database is closed right
     * after each query, and the cursor is read later in buildItems.
     */
    private Cursor queryItems() {
        Cursor localCursor = null;
        if (listType.equalsIgnoreCase("SERVICE_REQUEST")) {
            DatabaseAccess db = DatabaseAccess.getInstance(hostActivity);
            SQLiteDatabase sql = db.openReadableDatabase();
            localCursor = db.getFinalRecords(sql, null, null, "false");
            int stopRows = localCursor.getCount();
            AppLog.logError(RouteSelectFragment.class, "URLcount " + stopRows);
            sql.close();
        } else if (listType.equalsIgnoreCase("TASK")) {
            DatabaseAccess db = DatabaseAccess.getInstance(hostActivity);
            SQLiteDatabase sql = db.openReadableDatabase();
            // Tasks are filtered with the final-status code list built in onCreate.
            localCursor = db.getTasksFiltered(sql, null, null, finalStatusCodes, "false", 0, null);
            AppLog.logError(RouteSelectFragment.class, "URLcount " + localCursor.getCount());
            sql.close();
        } else if (listType.equalsIgnoreCase("ASSET")) {
            DatabaseAccess db = DatabaseAccess.getInstance(hostActivity);
            SQLiteDatabase sql = db.openReadableDatabase();
            localCursor = db.getSortedAssets(sql, "asset_id", "DESC", 0, null);
            AppLog.logError(RouteSelectFragment.class, "URLcount " + localCursor.getCount());
            sql.close();
        }
        return localCursor;
    }

    /**
     * Joins the selected ids into a comma list and writes is_final = "true" through the table's
     * updateNotIn for service requests or tasks. It then leaves the screen and flags that a sync
     * is needed.
     */
    private void markSelectedAsFinal() {
        autorouteList.clear();
        Iterator iterator = null;

        if (selectedRoutes != null) {
            iterator = selectedRoutes.entrySet().iterator();
        }

        // For example, the values "7,1.2,3.4" and "9,5.6,7.8" give "7,9," here, and the trim below
        // makes that "7,9". With no picks the string stays empty.
        String serviceRequestCommaSeperatedIdString = "";
        while (iterator != null && iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            try {

                String data = entry.getValue().toString();
                String[] strData = data.split(",");

                String serviceRequestId = strData[0];
                serviceRequestCommaSeperatedIdString = serviceRequestCommaSeperatedIdString + serviceRequestId + ",";

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (serviceRequestCommaSeperatedIdString.length() > 0) {
            serviceRequestCommaSeperatedIdString = serviceRequestCommaSeperatedIdString.substring(0, serviceRequestCommaSeperatedIdString.length() - 1);
        }

        AppLog.logError(RouteSelectFragment.class, "COmma separeted string:" + serviceRequestCommaSeperatedIdString);

        // For ASSET lists neither branch runs: no row is updated and the fragment is not popped,
        // but the sync flag below is still set.
        if (listType.equalsIgnoreCase("SERVICE_REQUEST")) {
            DatabaseAccess db = DatabaseAccess.getInstance(hostActivity);
            SQLiteDatabase sql = db.openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("is_final", "true");
            // The database is closed before the back-stack pop, so the write is done before this
            // fragment is removed.
            int recordUpdated = new ReportTable().updateNotIn(sql, values, serviceRequestCommaSeperatedIdString);
            AppLog.logError(RouteSelectFragment.class, "Number of rows affected:" + recordUpdated);
            sql.close();

            hostActivity.getSupportFragmentManager().popBackStackImmediate();
        } else if (listType.equalsIgnoreCase("TASK")) {
            DatabaseAccess db = DatabaseAccess.getInstance(hostActivity);
            SQLiteDatabase sql = db.openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("is_final", "true");
            new TaskTable().updateNotIn(sql, values, serviceRequestCommaSeperatedIdString);
            sql.close();

            hostActivity.getSupportFragmentManager().popBackStackImmediate();
        }

        // This runs for every list type after the update; commit writes the flag synchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(hostActivity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
    }

    /**
     * Any exception while reading ends the loop early and keeps the rows built so far. The cursor
     * is always closed, in finally when it has rows. this.items is replaced only when the cursor had at least one
     * row.
     */
    public ArrayList<ReportItem> buildItems(Cursor c) {
        ArrayList<ReportItem> itemList = new ArrayList();
        int rowCount = c.getCount();
        AppLog.logError(RouteSelectFragment.class, "===Cursor Row Count===" + rowCount);
        // c.getCount above runs before this null check, so a null cursor from queryItems fails
        // there first.
        if (c != null && c.moveToFirst()) {
            try {
                int i = 0;
                do {
                    i++;
                    AppLog.logError(getClass(), "Row number :" + i);
                    // The column names depend on listType, which must match the query that
                    // queryItems ran for the same type.
                    if (listType.equalsIgnoreCase("SERVICE_REQUEST")) {
                        ReportItem item = new ReportItem();
                        AppLog.logError(getClass(), c.getColumnIndex("category_name") + "");
                        item.setTitle2(c.getString(c.getColumnIndex("category_name")));
                        item.setStatus(c.getString(c.getColumnIndex("status")));
                        item.setReportId(c.getString(c.getColumnIndex("report_id")));
                        item.setPriority(c.getString(c.getColumnIndex("priority")));
                        item.setLatitude(c.getString(c.getColumnIndex("incident_latitude")));
                        item.setLongitude(c.getString(c.getColumnIndex("incident_longitude")));
                        item.setArea(c.getString(c.getColumnIndex("ward_name")));
                        item.setAddress(c.getString(c.getColumnIndex("incident_location")));
                        AppLog.logError(getClass(), "Row number :" + item.getTitle());
                        itemList.add(item);
                    } else if (listType.equalsIgnoreCase("TASK")) {
                        ReportItem item = new ReportItem();
                        item.setTitle2(c.getString(c.getColumnIndex("subject")));
                        item.setStatus(c.getString(c.getColumnIndex("status_name")));
                        item.setReportId(c.getString(c.getColumnIndex("task_id")));
                        item.setPriority(c.getString(c.getColumnIndex("priority_name")));
                        item.setLatitude(c.getString(c.getColumnIndex("latitude")));
                        item.setLongitude(c.getString(c.getColumnIndex("longitude")));
                        item.setArea(c.getString(c.getColumnIndex("address")));
                        item.setAddress(c.getString(c.getColumnIndex("address")));
                        itemList.add(item);
                        AppLog.logError(getClass(), "Row number :" + item.getTitle());
                    } else if (listType.equalsIgnoreCase("ASSET")) {
                        ReportItem item = new ReportItem();
                        item.setTitle2(c.getString(c.getColumnIndex("asset_name")));
                        item.setStatus(c.getString(c.getColumnIndex("status")));
                        item.setReportId(c.getString(c.getColumnIndex("asset_id")));
                        item.setLatitude(c.getString(c.getColumnIndex("latitude")));
                        item.setLongitude(c.getString(c.getColumnIndex("longitude")));
                        item.setArea(c.getString(c.getColumnIndex("location")));
                        item.setAddress(c.getString(c.getColumnIndex("location")));
                        itemList.add(item);
                    }

                } while (c.moveToNext());
            } catch (Exception e) {
            } finally {
                c.close();
            }
            // items is replaced by the new list rather than refilled; onCreateView then assigns
            // the same list again.
            this.items.clear();
            this.items = itemList;
        } else if (c != null) {
            c.close();
        }
        return itemList;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        int autoRouteLimit;
        AppLog.logError(RouteSelectFragment.class, "Position of the item checked:" + position);


        // A missing or empty WAYPOINT_LIMIT gives a limit of 8. A non-numeric value makes parseInt
        // throw here.
        String waypointLimit = currentClient.getWAYPOINT_LIMIT();
        if (waypointLimit != null && !waypointLimit.isEmpty()) {
            autoRouteLimit = Integer.parseInt(waypointLimit);
        } else {
            autoRouteLimit = 8;
        }

        // Below the limit, a tap toggles the item. At the limit, tapping an unpicked item shows an
        // alert, and tapping a picked item still removes it. With a limit of 8 and 8 picks, a
        // ninth tap is refused.
        if (this.selectedRoutes == null || this.selectedRoutes.size() <= 0 || this.selectedRoutes.size() != autoRouteLimit) {
            if (this.selectedRoutes.get(this.items.get(position).getReportId()) == null) {
                // Only items with a location can be picked, unless in done mode
                if (!(this.items.get(position).getLatitude() == null || this.items.get(position).getLatitude().equals("") || this.items.get(position).getLongitude() == null || this.items.get(position).getLongitude().equals("")) || this.doneMode) {
                    // Stores "id,lat,lng" using the item getters. A null coordinate, which is
                    // allowed only in done mode, becomes the text "null".
                    this.selectedRoutes.put(this.items.get(position).getReportId(), this.items.get(position).getReportId() + "," + this.items.get(position).getLatitude() + "," + this.items.get(position).getLongitude());
                }
            } else {
                this.selectedRoutes.remove(this.items.get(position).getReportId());
            }
        } else if (this.selectedRoutes.get(this.items.get(position).getReportId()) == null) {
            String autoRouteMsg = messages.getAUTOROUTEMAXLIMIT();
            if (autoRouteMsg != null && !autoRouteMsg.isEmpty()) {
                // The "#LIMIT#" placeholder is filled with the limit in use. For example, a limit
                // of 8 gives the text "8".
                autoRouteMsg = autoRouteMsg.replace("#LIMIT#", autoRouteLimit + "");
            }
            showAlertWithOk(messages.getCOMMON_ALERT(), autoRouteMsg, new CancelDismissListener(this));
        } else {
            this.selectedRoutes.remove(this.items.get(position).getReportId());
        }
        adapter.notifyDataSetChanged();

    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    /**
     * The dialog can be cancelled, and its single button runs the given listener.
     */
    public void showAlertWithOk(String COMMON_MESSAGE, String message, DialogInterface.OnClickListener onClickListener) {
        new android.app.AlertDialog.Builder(hostActivity).setTitle(COMMON_MESSAGE).setMessage(message).setPositiveButton(messages.getOK_BUTTON(), onClickListener).show();
    }

    public void showAlertWithOkCancel(String COMMON_ALERT, String alertMessage, DialogInterface.OnClickListener onOkClickListener, DialogInterface.OnClickListener onCancelClickListener) {
        new android.app.AlertDialog.Builder(hostActivity).setTitle(COMMON_ALERT).setMessage(alertMessage).setPositiveButton(messages.getOK_BUTTON(), onOkClickListener).setNegativeButton(messages.getCANCEL_BUTTON(), onCancelClickListener).show();
    }

    /**
     * Passing false leaves the current mode unchanged, so once done mode is set it stays set for
     * this instance.
     */
    public void setDoneMode(boolean doneMode) {
        if (doneMode) {
            this.doneMode = true;
        }
    }

    /**
     * Must be called before the view is created, because queryItems and buildItems call
     * equalsIgnoreCase on listType.
     */
    public void setListType(String listType) {
        this.listType = listType;
        if(listType.equalsIgnoreCase("SERVICE_REQUEST")){
            routeType="1";
        }else{
            routeType="2";
        }
    }

    /**
     * The host must be a FragmentActivity. It is stored before onCreate, which uses it to load
     * lookup values and the client.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
    }

    /**
     * Only the add_note_title button is handled. Done mode sets records final; otherwise the picks
     * are sent for routing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.add_note_title) {
            if (this.doneMode) {
                markSelectedAsFinal();
            } else {
                requestRouteUpdate();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lookupValues = AppUtils.getLookupValues(hostActivity);
        // Collects the codes of task statuses whose IS_FINAL is "1". For example, codes 3 and 5
        // give "3,5" after the trailing comma is removed below. The TASK query uses this string.
        for (int i = 0; i < this.lookupValues.getLOV_VALUES().getTASK_STATUS().size(); i++) {
            if (this.lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getIS_FINAL().equals("1")) {
                this.finalStatusCodes += this.lookupValues.getLOV_VALUES().getTASK_STATUS().get(i).getCODE() + ",";
            }
        }
        if (this.finalStatusCodes.endsWith(",")) {
            this.finalStatusCodes = this.finalStatusCodes.substring(0, this.finalStatusCodes.length() - 1);
        }
        // currentClient supplies the waypoint limit read in onListItemClick.
        this.currentClient = AppUtils.getClient(this.hostActivity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView headerTextview;
        View parentLayout = inflater.inflate(R.layout.questionarries_list_content, container, false);
        parentLayout.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));

        AppUtils.getTextMessages(hostActivity);
        headerTextview = parentLayout.findViewById(R.id.headerTxt);
        ImageView headerImage = parentLayout.findViewById(R.id.header_img);
        headerImage.setVisibility(View.GONE);
        LinearLayout partentContainer = parentLayout.findViewById(R.id.questionarre_layout_parent);
        TypefaceUtils.applyTypeface(partentContainer);
        this.actionButton = parentLayout.findViewById(R.id.add_note_title);
        searchField=parentLayout.findViewById(R.id.searchField);
        searchField.setVisibility(View.VISIBLE);

        // The connector, progress dialog and messages are set up here, before any click can start
        // AutoRouteUpdateTask, which relies on all three.
        this.serverConnector = new WebServiceClient(this.hostActivity, this);
        this.dialog = new ProgressDialog(this.hostActivity);
        this.messages = AppUtils.getTextMessages(this.hostActivity);
        this.actionButton.setVisibility(View.VISIBLE);

        if (this.doneMode) {
            headerTextview.setText(this.headerTitle);
            this.actionButton.setText(this.messages.getDONE_BUTTON());
        } else {
            headerTextview.setText(this.headerTitle);
            this.actionButton.setText(this.messages.getMW_COMMON_GO());
        }
        // The drawer is looked up in the host layout and skipped if the host has none.
        DrawerLayout drawer = this.hostActivity.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            // Locked closed, so the drawer cannot be opened while this
            // list is shown.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        actionButton.setTextColor(Color.parseColor(ZIApplication.primaryColor));
        // The database is queried each time the view is created, so selectedRoutes can hold ids
        // that are no longer listed.
        this.cursor = queryItems();
        this.items = buildItems(this.cursor);

        // The adapter is built from the fresh items list and must exist before search text
        // triggers filter.
        this.adapter = new ReportListAdapter(this.items);
        // The watcher gets this fragment; typing in the search field is what drives the list
        // filtering.
        searchField.addTextChangedListener(new RouteSearchWatcher(this));
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setBackgroundResource(0);
        this.actionButton.setText(this.doneMode ? this.messages.getDONE_BUTTON() : this.messages.getMW_COMMON_GO());
        this.actionButton.setOnClickListener(this);
        setListAdapter(adapter);
        return parentLayout;
    }
}
