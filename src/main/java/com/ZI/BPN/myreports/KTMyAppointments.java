/*
 * Shows the user's stored bookings in a RecyclerView and keeps them in step with the server.
 * setupViews starts either SyncTask when online or showBookings when offline, and every SyncTask
 * ends in showBookings. That method reads a fresh cursor through DatabaseAccess and binds it to a
 * new AppointmentsAdapter. The activity owns that cursor: ItemClickListener and CancelBookingTask
 * read rows from it by list position, and it is closed when replaced or in onDestroy. A long press
 * fills the static cancelReasons list; when a cancel reply has P_RESULT 1, CancelBookingTask runs
 * SyncTask again so the list shows the new status.
 */
package com.ZI.BPN.myreports;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.mobileWorker.MobileDataSync;
import com.ZI.BPN.mobileWorker.pojos.SURVAY_POJO;
import com.ZI.BPN.mobileWorker.pojos.SYNC_POJO;
import com.ZI.BPN.pojos.BOOKING_CANCEL_REASON;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.TEST;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DialogHelper;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The signed-in user's own appointments, read from the MRBooking table. Pull to refresh syncs
 * with the server (iSyncIncidents, then the iMyReports files are imported) when online; a tap
 * opens MyAppointmentDetails and a long press offers to cancel the booking with a reason.
 */
public class KTMyAppointments extends AppCompatActivity {

    /**
     * Reason texts of the cancel dialog, in the order shown; AppointmentActionClickListener reads
     * the chosen one by the dialog's item index.
     */
    private static List<String> cancelReasons = new ArrayList<>();

    /**
     * Styles the header and is passed on to MyAppointmentDetails; it is null when the screen was
     * started without a TAB extra.
     */
    private Tab tab;
    /**
     * Loaded in setupViews; the empty message, the labels and every dialog read their texts from
     * it, so it must be set before any of them run.
     */
    private TEXT_MESSAGES textMessages;
    /**
     * The cursor the current adapter reads from. Only showBookings replaces it, closing the old
     * one, and onDestroy closes the last one.
     */
    private Cursor cursor;
    private RecyclerView appointmentsList;
    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyView;
    /**
     * When false, the next SyncTask skips its progress dialog. Each finished SyncTask sets it back
     * to true, so clearing it affects one sync only.
     */
    private boolean showProgress = true;

    /**
     * Returns the live static list. onItemLongClick replaces it with a new list on each long
     * press, so a reference taken earlier still points at the old reasons.
     */
    static List<String> getCancelReasons() {
        return cancelReasons;
    }

    /**
     * Every stored booking of the user, newest first. The caller owns the cursor.
     */
    static Cursor queryBookingsOf(KTMyAppointments activity) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        Cursor c = databaseAccess.getAllRowsQ(databaseAccess.openReadableDatabase());
        // The logged count equals the number of rows the list will show.
        AppLog.logInfo(KTMyAppointments.class, "Appointments count===>" + c.getCount());
        return c;
    }

    public RecyclerView getAppointmentsList() {
        return appointmentsList;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Only swaps the reference and does not close the previous cursor; showBookings is the path
     * that closes it.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    public TEXT_MESSAGES getTextMessages() {
        return textMessages;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Two-button dialog with OK and Cancel labels from the loaded texts.
     */
    public void showConfirmDialog(String title, String msg, DialogInterface.OnClickListener okAction,
                                  DialogInterface.OnClickListener actionOnCancel) {
        // textMessages must already be loaded by setupViews, or the button labels cannot be read.
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.setPositiveButton(textMessages.getOK_BUTTON(), okAction);
        ad.setNegativeButton(textMessages.getCANCEL_BUTTON(), actionOnCancel);
        ad.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before setupViews looks up its views.
        setContentView(R.layout.activity_ktmy_appointments);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The cursor is still null when the activity ends before the first showBookings, for
        // example while the first sync is running.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }

    private void setupViews() {
        // Null when the extra is missing; the header code below checks for that.
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        // Loaded before any view text is set, because the empty message below reads from it.
        textMessages = AppUtils.getTextMessages(this);
        appointmentsList = (RecyclerView) findViewById(R.id.myAppointmentsRecyclerView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        emptyView = (TextView) findViewById(R.id.emptyElement);
        emptyView.setText(textMessages.getNO_BOOKING_MESSAGE());
        // The patient's list has no date filters.
        ((RadioGroup) findViewById(R.id.filter_buttons_layout)).setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.home_frag_title);
        ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);
        TextAppearanceDrawable backArrowDrawable = AppUtils.createIconView(this,
                AppUtils.getStringResourceId(this, "fa_chevron_left"));
        backArrow.setImageDrawable(backArrowDrawable);
        backArrow.setOnClickListener(new AppointmentsFinishClickListener(this));
        // HomeTabsFragment starts this screen without a TAB extra; the header then keeps the
        // layout's colours.
        if (tab != null) {
            title.setText(tab.getTAB_NAME());
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for anything else; null or empty strings skip the call.
            if (tab.getTAB_TEXT_COLOR() != null && !tab.getTAB_TEXT_COLOR().isEmpty()) {
                title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
                backArrowDrawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }
            if (tab.getTAB_BG_COLOR() != null && !tab.getTAB_BG_COLOR().isEmpty()) {
                findViewById(R.id.nestedtabs_header).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
            }
        }

        // The refresh spinner cycles through these four colours.
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Pull gestures go to AppointmentRefreshListener; whichever way a sync ends,
        // SyncTask.onPostExecute stops the spinner.
        swipeRefresh.setOnRefreshListener(new AppointmentRefreshListener(this));

        // Online the list is shown after the sync; offline straight from the stored bookings.
        if (AppUtils.isNetworkAvailable(this)) {
            new SyncTask(this).execute();
        } else {
            showBookings();
        }
    }

    /**
     * Re-reads the stored bookings and rebuilds the list, showing the empty message when there
     * are none.
     */
    void showBookings() {
        // The old cursor is kept until the new adapter is installed, so the list never reads from
        // a closed cursor.
        Cursor previous = cursor;
        cursor = queryBookingsOf(this);
        // A new layout manager and a new adapter are set on each call, and both the adapter and
        // its ItemClickListener read the cursor just assigned.
        appointmentsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        appointmentsList.setAdapter(new AppointmentsAdapter(this, cursor, new ItemClickListener(this)));
        if (previous != null && !previous.isClosed()) {
            previous.close();
        }
        // Example: with zero stored bookings the list is hidden and NO_BOOKING_MESSAGE is shown;
        // with one or more, the list is shown.
        if (cursor.getCount() > 0) {
            appointmentsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            appointmentsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row taps and long presses of the list, by adapter position (the cursor row).
     */
    static class ItemClickListener {
        private final KTMyAppointments appointments;

        ItemClickListener(KTMyAppointments appointments) {
            this.appointments = appointments;
        }

        KTMyAppointments getAppointments() {
            return appointments;
        }

        /**
         * Opens the booking's details with its id and the tab that styles the header.
         */
        void onItemClick(int position) {
            Cursor c = appointments.getCursor();
            // The adapter binds cursor row n to position n, so the adapter position selects the
            // matching row.
            c.moveToPosition(position);
            Intent intent = new Intent(appointments, MyAppointmentDetails.class);
            // getColumnIndexOrThrow throws IllegalArgumentException if the query has no booking_id
            // column.
            intent.putExtra("BOOKING_ID", c.getString(c.getColumnIndexOrThrow("booking_id")));
            // The same tab object that styled this header, or null if this screen had none.
            intent.putExtra("TAB", appointments.tab);
            appointments.startActivity(intent);
        }

        /**
         * Lists the cancel reasons from the lookup values; the chosen one cancels the booking at
         * this position.
         */
        void onItemLongClick(int position) {
            // A new list on each long press, so reasons from an earlier press never pile up.
            cancelReasons = new ArrayList<>();
            LookupValues lookupValues = AppUtils.getLookupValues(appointments);
            // With no lookup values or no reasons, the dialog shows no items and only the Cancel
            // button.
            if (lookupValues != null && lookupValues.getLOV_VALUES().getBOOKING_CANCEL_REASON() != null) {
                for (BOOKING_CANCEL_REASON reason : lookupValues.getLOV_VALUES().getBOOKING_CANCEL_REASON()) {
                    cancelReasons.add(reason.getVALUE());
                }
            }
            TEXT_MESSAGES texts = appointments.getTextMessages();
            // The item array is built from the list just filled, so its order matches what
            // AppointmentActionClickListener looks up; the row position travels with that
            // listener.
            new AlertDialog.Builder(appointments)
                    .setTitle(texts.getCANCEL_BOOKING_HEADER())
                    .setItems(cancelReasons.toArray(new String[0]), new AppointmentActionClickListener(this, position))
                    .setNegativeButton(texts.getCANCEL_BUTTON(), CancelDialogClickListener.INSTANCE)
                    .show();
        }
    }

    /**
     * Binds the MRBooking rows: facility and reference, date, status and call option.
     */
    static class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.AppointmentViewHolder> {
        /**
         * The adapter keeps its own cursor reference, and showBookings builds a new adapter for
         * each new cursor, so it matches the activity's cursor.
         */
        private final KTMyAppointments activity;
        private final Cursor cursor;
        private final ItemClickListener listener;

        AppointmentsAdapter(KTMyAppointments activity, Cursor cursor, ItemClickListener listener) {
            this.activity = activity;
            this.cursor = cursor;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the cursor, so the list has one row per stored
            // booking.
            return cursor.getCount();
        }

        @Override
        public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doc_facility_list_item,
                    parent, false);
            return new AppointmentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AppointmentViewHolder holder, int position) {
            // Every column read below depends on this move to the bound row.
            cursor.moveToPosition(position);
            TEXT_MESSAGES texts = activity.getTextMessages();
            holder.facilityNameText.setText(cursor.getString(cursor.getColumnIndexOrThrow("facility_name")));
            holder.bookingRefText.setText(cursor.getString(cursor.getColumnIndexOrThrow("booking_ref_no")));
            // Example: with a label text of "Type" and a call_option of "Video", the line reads
            // "Type : Video"; a null column prints as "null".
            holder.statusInfoText.setText(texts.getAPPOINTMENT_TYPE_LABEL() + " : " + cursor.getString(cursor.getColumnIndexOrThrow("call_option")));
            holder.statusLabel.setText(cursor.getString(cursor.getColumnIndexOrThrow("status_name")));
            holder.statusView.setText(texts.getAMOUNT_LABEL() + " : " + cursor.getString(cursor.getColumnIndexOrThrow("cost")));
            String startDateString = cursor.getString(cursor.getColumnIndexOrThrow("start_datetime"));
            // start_datetime holds epoch milliseconds as text, or a formatted date.
            if (startDateString != null && !startDateString.isEmpty()) {
                holder.dateText.setText(AppUtils.formatDateMinutes(startDateString));
            }
            // These three views of the row layout are hidden on every bind.
            holder.paidLabel.setVisibility(View.GONE);
            holder.paidStatusText.setVisibility(View.GONE);
            holder.profilePic.setVisibility(View.GONE);
            // The position is read when the click happens, not at bind time, so it follows any
            // later change in the row's place.
            holder.parentLayout.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
            holder.parentLayout.setOnLongClickListener(v -> {
                listener.onItemLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so no plain click fires after it.
                return true;
            });
            TypefaceUtils.applyTypeface(holder.parentLayout);
        }

        static class AppointmentViewHolder extends RecyclerView.ViewHolder {
            TextView bookingRefText, facilityNameText, statusInfoText, dateText, statusView;
            TextView paidStatusText, paidLabel, statusLabel;
            LinearLayout parentLayout;
            ImageView profilePic;

            /**
             * Each view is looked up once per holder, so a bind only sets values.
             */
            AppointmentViewHolder(View view) {
                super(view);
                bookingRefText = (TextView) view.findViewById(R.id.textViewBookingRef);
                facilityNameText = (TextView) view.findViewById(R.id.textViewFacilityName);
                statusInfoText = (TextView) view.findViewById(R.id.textViewStatus);
                dateText = (TextView) view.findViewById(R.id.textViewDate);
                statusView = (TextView) view.findViewById(R.id.status);
                paidStatusText = (TextView) view.findViewById(R.id.txtVwPaidStatus);
                paidLabel = (TextView) view.findViewById(R.id.lable_paid);
                statusLabel = (TextView) view.findViewById(R.id.tvStatus);
                profilePic = (ImageView) view.findViewById(R.id.user_profile_pic);
                parentLayout = (LinearLayout) view.findViewById(R.id.parent);
            }
        }
    }

    /**
     * Sends iSyncIncidents and, on "success", imports every file of the iMyReports folder, then
     * shows the stored bookings. The server-unreachable and server-issue texts raise an alert.
     */
    static class SyncTask extends AsyncTask<Void, Void, String> {
        private final KTMyAppointments activity;
        private ProgressDialog progressDialog;

        SyncTask(KTMyAppointments activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // When showProgress is false, no dialog is shown for this sync.
            if (activity.showProgress) {
                progressDialog = ProgressDialog.show(activity, "", activity.textMessages.getACTIVITY_UPDATING());
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String resultData = null;
            try {
                WebServiceClient webClient = new WebServiceClient(activity);
                // When no keys are stored, client data is fetched first, before the request is
                // encrypted below.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                SYNC_POJO pojo = new SYNC_POJO();
                pojo.setP_ACCESS_KEY(AppUtils.getAccessKey(activity));
                pojo.setP_CLIENT_ID(AppUtils.getClientId(activity));
                // A council id that is not a number throws NumberFormatException. The catch leaves
                // resultData null, so nothing is imported, but onPostExecute still shows the
                // stored bookings.
                pojo.setP_COUNCIL_ID(Integer.parseInt(AppUtils.getCouncilId(activity)));
                pojo.setP_DEVICE_DETAIL(AppUtils.buildDeviceDetail(activity));
                pojo.setP_SYNC_ID(AppUtils.getStoredSyncVersion());
                pojo.setP_USER_ID(AppUtils.getUserId(activity));
                pojo.setP_WS_NAME("iSyncIncidents");
                pojo.setP_LANGUAGE_CODE(AppUtils.getLanguageCode(activity));
                // Both data fields get new empty objects rather than staying null.
                pojo.setP_SYNC_DATA(new SURVAY_POJO());
                pojo.setP_DATA(new TEST());
                // P_APP_ID is set only for a non-zero build variant; zero leaves the field unset.
                if (AppConfig.buildVariant != 0) {
                    pojo.setP_APP_ID(AppConfig.buildVariant);
                }
                // The token's type makes Gson serialise the request as SYNC_POJO.
                String data = new Gson().toJson(pojo, new AppointmentsSyncTypeToken().getType());
                resultData = webClient.syncStatus(AppUtils.encryptRequest(activity, data));
                AppLog.logError(SyncTask.class, "=========" + resultData);
                // The match ignores case, so "SUCCESS" also starts the import; any other reply
                // skips it and goes to onPostExecute unchanged.
                if (resultData != null && resultData.equalsIgnoreCase("success")) {
                    File storageDir = new File(AppUtils.getFilesDirectory(activity) + "/iMyReports");
                    // Each file is handed to MobileDataSync.parseJsonFile by name, on its own
                    // stream, which is closed after parsing.
                    for (File file : storageDir.listFiles()) {
                        FileInputStream fis = new FileInputStream(file);
                        MobileDataSync.parseJsonFile(activity, file.getName(), fis, false);
                        fis.close();
                    }
                    // Deleting the folder after the import means a later sync only processes files
                    // written after this one.
                    activity.deleteRecursively(storageDir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultData;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog exists only if onPreExecute created it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Whatever the result, the spinner stops, showProgress is reset and the list is
            // rebuilt from the database, even when the sync failed.
            activity.swipeRefresh.setRefreshing(false);
            activity.showProgress = true;
            activity.showBookings();
            TEXT_MESSAGES texts = activity.textMessages;
            // Only a reply equal to one of these two texts raises the alert; null and "success" do
            // not. Example: a reply equal to SERVER_ISSUE is shown as the message under
            // COMMON_ALERT.
            if (result != null && (result.equalsIgnoreCase(texts.getSERVER_NOT_REACHABLE())
                    || result.equalsIgnoreCase(texts.getSERVER_ISSUE()))) {
                new DialogHelper(activity).showDialog(texts.getCOMMON_ALERT(), result, texts.getOK_BUTTON(),
                        new DismissAndFinishListener(activity));
            }
        }
    }

    /**
     * Cancels the booking at params[0] (the list position) with the reason params[1], then syncs
     * so the list shows the new status. The reply's P_MESSAGE is shown when present.
     */
    static class CancelBookingTask extends AsyncTask<String, Void, JSONObject> {
        private final KTMyAppointments activity;
        private ProgressDialog progressDialog;

        CancelBookingTask(KTMyAppointments activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Always shown, unlike SyncTask's dialog; its text comes from
            // ZIApplication.textMessages rather than from the activity's copy.
            progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            WebServiceClient client = new WebServiceClient(activity);
            JSONObject response = null;
            try {
                Cursor c = activity.getCursor();
                // params[0] is the list position as a string, parsed back to select the row whose
                // booking_id and slot_id are sent.
                c.moveToPosition(Integer.parseInt(params[0]));
                JSONObject request = new JSONObject();
                request.put("P_CLIENT_ID", AppUtils.getClientId(activity));
                request.put("P_ACCESS_KEY", AppUtils.getAccessKey(activity));
                // A non-numeric council id throws here; the catch leaves response null, which
                // onPostExecute reports as a server issue.
                request.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(activity)));
                request.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(activity));
                request.put("P_WS_NAME", "iCancelBooking");
                request.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(activity));
                request.put("P_USER_ID", AppUtils.getUserId(activity));
                request.put("P_UPDATED_BY", SessionUtils.getUpdatedBy(activity));
                request.put("P_BOOKING_ID", c.getString(c.getColumnIndexOrThrow("booking_id")));
                request.put("P_SLOT_ID", c.getString(c.getColumnIndexOrThrow("slot_id")));
                // params[1] is the chosen reason text, sent as given.
                request.put("P_CANCEL_REASON", params[1]);
                if (AppConfig.buildVariant != 0) {
                    request.put("P_APP_ID", AppConfig.buildVariant);
                }
                // As in SyncTask, keys are fetched before encryption when none are stored.
                if (!AppUtils.hasStoredKeys(activity)) {
                    AppUtils.fetchClientZip(activity);
                }
                response = client.postJson(AppUtils.encryptRequest(activity, request.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                // A null response means the request threw or postJson returned nothing, so the
                // server-issue alert is shown.
                if (result == null) {
                    new DialogHelper(activity).showDialog(activity.textMessages.getCOMMON_ALERT(),
                            activity.textMessages.getSERVER_ISSUE(), activity.textMessages.getOK_BUTTON(),
                            new AppointmentDismissClickListener(this));
                }
                // Any P_MESSAGE is shown, whether or not the cancel succeeded.
                if (result != null && result.has("P_MESSAGE")) {
                    new DialogHelper(activity).showDialog(activity.textMessages.getCOMMON_MESSAGE(),
                            result.getString("P_MESSAGE"), activity.textMessages.getOK_BUTTON(),
                            new AppointmentDismissClickListener(this));
                }
                // Only a P_RESULT of 1 refreshes the list. Example: a reply with P_MESSAGE and
                // P_RESULT 1 shows the message and starts the sync together.
                if (result != null && result.has("P_RESULT") && result.getInt("P_RESULT") == 1) {
                    new SyncTask(activity).execute();
                }
            } catch (Exception e) {
                // A field of the wrong type makes getString or getInt throw a JSONException, which
                // lands here after any dialog already shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth-first, so children are removed before the directory that holds them.
     */
    void deleteRecursively(File fileOrDirectory) {
        // A plain file skips the loop and is deleted at once. A directory is emptied first,
        // because File.delete does not remove a directory that still has entries.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);
        fileOrDirectory.delete();
    }
}
