/*
 * Shows one day's appointment slots for the signed-in user as a multiple-choice list and lets the
 * user cancel the checked ones. onCreate builds the horizontal date strip and the views, and
 * setupViews then loads today's slots; picking another date loads that day through
 * SlotDateListener. LoadSlotsTask and CancelSlotsTask each build a JSON request with the same
 * client, access-key, council, language, device and user fields, encrypt it and post it off the
 * main thread, showing a shared progress dialog meanwhile. slotIds is filled in step with the list
 * rows so the delete button can turn checked positions back into slot ids.
 */
package com.ZI.BPN.mobileWorker;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.LIST;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.custom.horizontalcalendar.HorizontalCalendarView;
import org.custom.horizontalcalendar.HorizontalCalendar;
import org.json.JSONArray;
import org.json.JSONObject;

public class ManageSlotsActivity extends AppCompatActivity {
    /**
     * Read from the "TAB" intent extra in setupViews; its colors and name style the header, and
     * Color.parseColor there needs those values to be valid color strings.
     */
    private Tab tab;
    private HorizontalCalendar calendar;
    /**
     * Written in "dd-MM-yyyy" form by SlotDateListener each time a date is picked.
     */
    String selectedDate;
    private HorizontalCalendarView calendarView;
    private ListView slotsList;
    /**
     * Shared by both tasks: each onPreExecute replaces it with a new dialog and each onPostExecute
     * dismisses whichever dialog is current.
     */
    private ProgressDialog progressDialog;
    TEXT_MESSAGES textMessages;
    /**
     * Slot ids in the same order as slotLabels, so list position i maps to slotIds.get(i) when
     * cancelling.
     */
    private ArrayList<Long> slotIds = new ArrayList<>();
    ArrayList<Integer> statuses = new ArrayList<Integer>();
    /**
     * Row texts backing the list adapter; cleared and refilled on every load.
     */
    private ArrayList<String> slotLabels = new ArrayList<>();
    ArrayAdapter<String> adapter = null;
    private HashMap<String, Long> slotMap = new HashMap<>();
    private HashMap<Long, Integer> statusBySlotId = new HashMap<>();

    /**
     * Fetches the slots of one date. Its single string argument is that date as "dd-MM-yyyy", sent
     * as both the start and end of the range.
     */
    class LoadSlotsTask extends AsyncTask<String, JSONObject, JSONObject> {
        LoadSlotsTask() {
        }

        @Override
        protected void onPreExecute() {
            ManageSlotsActivity activity = ManageSlotsActivity.this;
            activity.progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(String... selectedDate) {
            WebServiceClient client = new WebServiceClient(ManageSlotsActivity.this);
            JSONObject jsonObject = null;
            try {

                AppLog.logError(getClass(), " Selected Date: " + selectedDate[0]);
                // A null date falls back to today in the same pattern. Because the varargs array
                // element itself is overwritten, both P_START_DT and P_END_DT below get the
                // replacement.
                if (selectedDate[0] == null) {
                    selectedDate[0] = DateFormat.format("dd-MM-yyyy", Calendar.getInstance().getTime()).toString();
                }
                JSONObject slotRequest = new JSONObject();
                slotRequest.put("P_CLIENT_ID", AppUtils.getClientId(ManageSlotsActivity.this));
                slotRequest.put("P_ACCESS_KEY", AppUtils.getAccessKey(ManageSlotsActivity.this));
                // parseInt throws if the stored council id is not numeric; the catch below then
                // leaves the result null, which onPostExecute treats like a failed request.
                slotRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(ManageSlotsActivity.this)));
                slotRequest.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ManageSlotsActivity.this));
                slotRequest.put("P_WS_NAME", "iGetSlots");
                slotRequest.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ManageSlotsActivity.this));
                slotRequest.put("P_USER_ID", AppUtils.getUserId(ManageSlotsActivity.this));
                slotRequest.put("P_START_DT", selectedDate[0]);
                slotRequest.put("P_END_DT", selectedDate[0]);
                // P_APP_ID is sent only when buildVariant is non-zero.
                if (AppConfig.buildVariant != 0) {
                    slotRequest.put("P_APP_ID", AppConfig.buildVariant);
                }
                // When no keys are stored yet, fetchClientZip runs first, before the request is
                // encrypted and posted.
                if (!AppUtils.hasStoredKeys(ManageSlotsActivity.this)) {
                    AppUtils.fetchClientZip(ManageSlotsActivity.this);
                }
                // Any exception while building or sending ends in the catch, so the task returns
                // null instead of a response.
                jsonObject = client.postJson(AppUtils.encryptRequest(ManageSlotsActivity.this, slotRequest.toString()));
            } catch (Exception e) {

                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    // Gson maps the response onto P_PAYMENT_TRANS_DETAILS_DATA. Any exception
                    // while reading it, such as a missing LIST, goes to the catch below, and the
                    // progress dialog is still dismissed afterwards.
                    P_PAYMENT_TRANS_DETAILS_DATA response = new Gson().fromJson(result.toString(), P_PAYMENT_TRANS_DETAILS_DATA.class);
                    // All four collections are emptied first, so rows from a previously shown date
                    // don't linger.
                    slotLabels.clear();
                    statuses.clear();
                    slotMap.clear();
                    slotIds.clear();
                    if (response.getLIST().size() > 0) {

                        for (LIST s : response.getLIST()) {

                            // The row's second line joins name, gender and age. A slash goes
                            // before gender only when the name is non-empty, and before age only
                            // when gender is non-empty. For example, "Ann", "F" and "30" give
                            // "Ann/F/30", while a null name with "F" and "30" gives "F/30".
                            String name="";
                            if(s.getUSER_NAME()!=null){
                                name = s.getUSER_NAME();
                            }
                            String gender="";
                            if(s.getGENDER()!=null){
                                gender= s.getGENDER();
                                if((s.getUSER_NAME()!=null) && (!s.getUSER_NAME().isEmpty())){
                                    gender = "/"+ s.getGENDER();
                                }
                            }

                            String age="";
                            if(s.getAGE()!=null){
                                age= s.getAGE();
                                if((s.getGENDER()!=null) && (!s.getGENDER().isEmpty())){
                                    age = "/"+ s.getAGE();
                                }
                            }


                            // A status is recorded only when present. It must parse as an integer,
                            // or the exception aborts the whole load into the catch below.
                            if(s.getSTATUS()!=null){
                                statuses.add(Integer.parseInt(s.getSTATUS()));
                            }
                            slotIds.add(s.getSLOT_ID());
                            // The first line is "start - end" followed by the status name. Both
                            // times are formatted by AppUtils.formatTimeFromZoned from the slot's
                            // zoned start and end values.
                            slotLabels.add(AppUtils.formatTimeFromZoned(s.getSTART_DT()) + " - " + AppUtils.formatTimeFromZoned(s.getEND_DT())+"  "+s.getSTATUS_NAME()+"\n"+name+gender+age);


                        }
                        // A fresh adapter over slotLabels, in multiple-choice mode so the delete
                        // button can read the checked positions.
                        adapter = new ArrayAdapter<>(ManageSlotsActivity.this, android.R.layout.simple_list_item_multiple_choice, slotLabels);
                        slotsList.setAdapter(adapter);
                        slotsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                        adapter.notifyDataSetChanged();

                    } else {
                        // With no slots the adapter is still replaced, so the list shows no rows
                        // and the empty-view message set in setupViews appears.
                        slotsList.setAdapter(new ArrayAdapter<>(ManageSlotsActivity.this, android.R.layout.simple_list_item_multiple_choice, slotLabels));
                        slotsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            } else {
                // A null result, from a failed or unsent request, empties the list the same way
                // and leaves the empty-view message showing.
                slotLabels.clear();
                statuses.clear();
                slotMap.clear();
                slotIds.clear();
                slotsList.setAdapter(new ArrayAdapter<>(ManageSlotsActivity.this, android.R.layout.simple_list_item_multiple_choice, slotLabels));
            }
            // Reached on success, empty and failure alike, so the dialog opened in onPreExecute is
            // always closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the ids in its JSONArray argument as P_SLOTS_DATA under iCancelSlots, together with
     * P_UPDATED_BY from the session.
     */
    class CancelSlotsTask extends AsyncTask<JSONArray, JSONObject, JSONObject> {
        CancelSlotsTask() {
        }

        @Override
        protected void onPreExecute() {
            ManageSlotsActivity activity = ManageSlotsActivity.this;
            activity.progressDialog = ProgressDialog.show(activity, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
        }

        @Override
        protected JSONObject doInBackground(JSONArray... params) {
            WebServiceClient client = new WebServiceClient(ManageSlotsActivity.this);
            JSONObject jsonObject = null;
            try {
                JSONObject slotRequest = new JSONObject();
                slotRequest.put("P_CLIENT_ID", AppUtils.getClientId(ManageSlotsActivity.this));
                slotRequest.put("P_ACCESS_KEY", AppUtils.getAccessKey(ManageSlotsActivity.this));
                slotRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(ManageSlotsActivity.this)));
                slotRequest.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(ManageSlotsActivity.this));
                slotRequest.put("P_WS_NAME", "iCancelSlots");
                slotRequest.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(ManageSlotsActivity.this));
                slotRequest.put("P_USER_ID", AppUtils.getUserId(ManageSlotsActivity.this));
                slotRequest.put("P_UPDATED_BY", SessionUtils.getUpdatedBy(ManageSlotsActivity.this));

                slotRequest.put("P_SLOTS_DATA", params[0]);
                if (AppConfig.buildVariant != 0) {
                    slotRequest.put("P_APP_ID", AppConfig.buildVariant);
                }
                if (!AppUtils.hasStoredKeys(ManageSlotsActivity.this)) {
                    AppUtils.fetchClientZip(ManageSlotsActivity.this);
                }
                jsonObject = client.postJson(AppUtils.encryptRequest(ManageSlotsActivity.this, slotRequest.toString()));
            } catch (Exception e) {

                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // P_MESSAGE is shown whenever it is present, whether or not P_RESULT is 1. Without
                // it, nothing is shown unless the request itself failed.
                if (result == null || !result.has("P_RESULT") || result.getInt("P_RESULT") != 1) {
                    if (result != null && result.has("P_MESSAGE")) {
                        showMessage(result.getString("P_MESSAGE"));
                    } else if (result == null) {
                        showMessage(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET());
                    }
                } else if (result != null && result.has("P_MESSAGE")) {
                    showMessage(result.getString("P_MESSAGE"));
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // calendarView is looked up before setupCalendar, whose builder also locates the strip by
        // R.id.calendarView.
        setContentView(R.layout.activity_manage_slots);

        calendarView = (HorizontalCalendarView) findViewById(R.id.calendarView);
        setupCalendar();

        // setupViews ends by starting the first load for today, separately from the calendar
        // listener.
        setupViews();
    }

    private void setupViews() {
        textMessages = AppUtils.getTextMessages(this);
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        ImageView deleteImg = (ImageView) findViewById(R.id.imgDelete);
        ImageView imgView = (ImageView) findViewById(R.id.back_arrow);
        TextView textView = (TextView) findViewById(R.id.note_title);
        slotsList = (ListView) findViewById(R.id.slots_list);
        slotsList.setOnItemClickListener(new SlotItemClickListener(this));
        ((RelativeLayout) findViewById(R.id.notes_header_layout)).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        TextAppearanceDrawable textAppearanceDrawable = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_chevron_left"));
        textAppearanceDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
        textAppearanceDrawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        imgView.setImageDrawable(textAppearanceDrawable);
        imgView.setOnClickListener(view -> finish());
        textView.setText(tab.getTAB_NAME());
        textView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        TextAppearanceDrawable deleteImgDrawable = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_trash"));
        deleteImgDrawable.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        deleteImgDrawable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
        deleteImg.setImageDrawable(deleteImgDrawable);
        deleteImg.setOnClickListener(view -> {
            // Cancel every slot whose row is checked
            SparseBooleanArray checked = slotsList.getCheckedItemPositions();
            ArrayList<Long> selectedIds = new ArrayList<>();
            // Only positions below slotIds.size() are consulted. If nothing is checked, the task
            // still runs with an empty array.
            for (int i = 0; i < slotIds.size(); i++) {
                if (checked.get(i)) {
                    selectedIds.add(slotIds.get(i));
                }
            }
             // JSONArray wraps the Long ids, so checked slots 101 and 205 are sent as [101,205].
             JSONArray jsonArray = new JSONArray(selectedIds);
            CancelSlotsTask cancelSlotsTask = new ManageSlotsActivity.CancelSlotsTask();
            cancelSlotsTask.execute(jsonArray);

        });
        ((TextView) findViewById(R.id.emptyElement)).setText(textMessages.getNO_SLOT_MESSAGE());
        // The message text comes from NO_SLOT_MESSAGE and is shown whenever the adapter has no
        // rows.
        slotsList.setEmptyView(findViewById(R.id.emptyElement));

        // Today, in the same "dd-MM-yyyy" pattern the date listener produces.
        String currentDate = DateFormat.format("dd-MM-yyyy", Calendar.getInstance().getTime()).toString();
        AppLog.logError(ManageSlotsActivity.class, currentDate);
        new LoadSlotsTask().execute(currentDate);

    }



    /**
     * Builds a strip spanning four months either side of today with five dates on screen, showing
     * month, day number and weekday texts in two colors, and today selected by default.
     */
    public void setupCalendar() {
        Calendar endDate;

        Calendar startDate = Calendar.getInstance();

        startDate.add(Calendar.MONTH, -4);

        endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 4);

        Calendar defaultSelectedDate = Calendar.getInstance();


        final HorizontalCalendar.Builder builder = new HorizontalCalendar.Builder(this, R.id.calendarView);
        builder.range(startDate, endDate);

        builder.datesNumberOnScreen(5);
        org.custom.horizontalcalendar.ConfigBuilder defaultConfig = builder.configure();
        defaultConfig.formatTopText("MMM");
        defaultConfig.formatMiddleText("dd");
        defaultConfig.formatBottomText("EEE");
        defaultConfig.showTopText(true);
        defaultConfig.showBottomText(true);
        defaultConfig.textColor(Color.BLACK, Color.parseColor("#8e481f"));
        defaultConfig.colorTextMiddle(Color.BLACK, Color.parseColor("#8e481f"));

        HorizontalCalendar.Builder defaultBuilder = defaultConfig.end();
        defaultBuilder.defaultSelectedDate(defaultSelectedDate);
        calendar = defaultBuilder.build();
        // From here on, each selected date reloads the list through SlotDateListener.
        calendar.setCalendarListener(new SlotDateListener(this));

    }


    /**
     * Alert with the app's common message title and OK button; the button's click is handled by
     * SlotsConfirmListener.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE())
                .setMessage(message)
                .setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), new SlotsConfirmListener(this))
                .show();
    }


}
