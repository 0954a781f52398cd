package com.ZI.BPN.mobileWorker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.database.RequestDetailsTable;
import com.ZI.BPN.myreports.AddNoteActivity;
import com.ZI.BPN.myreports.UserBookingHistory;
import com.ZI.BPN.pojos.BOOKING_STATUS;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.pojos.STATUS_LIFECYCLE;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONObject;

/**
 * Shows a booking with its requests, notes, documents and information for a mobile worker.
 * Layout: activity_my_appointment_details
 */
public class MyRequestDetailsActivity extends FragmentActivity  {

    /**
     * Read from the "TAB" intent extra in populateViews. It is forwarded as the "TAB" extra to the
     * add, notes, history and case sheet activities, supplies the header name and colours, and its
     * text colour tints the back and video icons.
     */
    Tab tab;
    /**
     * Set in populateViews to the header_layout view and sized to ZIApplication.headerHeight. The
     * section renderers declare a local of the same name for their own header rows, and that local
     * does not touch this field.
     */
    private RelativeLayout headerLayout;
    /**
     * Booking key from the "BOOKING_ID" intent extra. It selects the booking row, its notes, its
     * request rows and its file items. The documents add button parses it with Integer.parseInt,
     * so it must hold a decimal integer within int range.
     */
    String bookingId;
    private String userName;
    /**
     * Holds the booking query result only during populateViews, which reads the first row and
     * closes the cursor there.
     */
    private Cursor detailsCursor;
    /**
     * One drawable built in populateViews and set on the add buttons of the request sections, the
     * documents and the notes. It must exist before onResume builds those sections.
     */
    private TextAppearanceDrawable addIcon;
    private String bookingRefNo;
    /**
     * The booking row's report_id. It keys the question-answer list and the history-based half of
     * the documents list; the other half is keyed by bookingId.
     */
    private String reportId;
    /**
     * The booking row's user_id. It is sent as the call's target user and passed to the history
     * and case sheet screens.
     */
    private String userId;
    /**
     * Booking status label. populateViews fills it from the stored status_name, and
     * updateBookingStatus overwrites it with the chosen status before saving.
     */
    private TextView statusView;
    /**
     * Shared by both call tasks: each onPreExecute assigns a new dialog and each onPostExecute
     * dismisses and clears it. In the log-then-initiate chain, LogCallTask dismisses its dialog
     * before it starts InitiateCallTask, so the second dialog is created only after the first is
     * gone.
     */
    ProgressDialog progressDialog;
    private String patientName;
    private String refId;
    private String createdBy;
    /**
     * Request type codes compared case-insensitively with each row's request_type in
     * showRequestSections. labCode and radioCode are also sent as the "TYPE" extra, which is the
     * one value that differs between the two sections' launches of AddLabReportActivity.
     */
    private String labCode = "LABORATORY";
    /**
     * Current status code from the booking row. showStatusDialog matches it against the
     * lifecycle's FROM_STATUS values and treats null as an empty code.
     */
    private String statusCode;
    /**
     * Lifecycle key from the booking row, matched case-insensitively against the client's
     * STATUS_LIFECYCLES to find the allowed transitions.
     */
    private String lifecycleId;
    private String pharmaCode = "PHARMACY";
    private ImageView videoCallButton;
    private TEXT_MESSAGES messages;
    private String radioCode = "RADIOLOGY";
    /**
     * Sync flags start false and are set by showRequestSections. A flag turns true when a matching
     * request row has sync_status 1, or when the booking has no row of that type.
     */
    private boolean pharmaSynced = false;
    private boolean labSynced = false;
    private boolean radioSynced = false;
    private boolean treatmentSynced = false;
    /**
     * Each flag holds the "act" column of the last detail row its section rendered. The lab,
     * treatment, pharmacy and homeo flags are read when the add button is tapped and sent as
     * "ACT_FLAG", so they reflect the latest rebuild, or an earlier value when no row matched.
     */
    String labActFlag,radioActFlag,treatmentActFlag,pharmaActFlag,homeoActFlag;

    /**
     * Marks instead of removing: it stores "D" in the act column through updateRecord on the
     * request details table, keyed by the given id. It logs the count and returns the number
     * updateRecord reports.
     */
    long deleteRequestDetails(String bookingId) {
        ContentValues values = new ContentValues();
        values.put("act", "D");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        long rows = databaseAccess.updateRecord(database, RequestDetailsTable.tableName, values, bookingId);
        AppLog.logInfo(MyRequestDetailsActivity.class, "Request details deleted row===>"+rows);
        return rows;
    }

    /**
     * Builds conference options from an invite and a server token. Returns null when the invite is
     * null or when the server URL is malformed; a malformed avatar only leaves the user without one.
     */
    private JitsiMeetConferenceOptions buildJitsiOptions(MeetingInvite meetingInvite, String token) {
        if (meetingInvite != null) {
            JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
            userInfo.setDisplayName(meetingInvite.getDisplayName());
            userInfo.setEmail(meetingInvite.getUserEmail());
            // The avatar is parsed in its own try, apart from the builder. In the builder's try, a
            // bad avatar string would jump to the catch and return no options at all.
            try {
                userInfo.setAvatar(new URL(meetingInvite.getUserAvatar()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                // Video is on only for a call option equal to "VIDEO", ignoring case. "video"
                // gives video unmuted and audioOnly false; "AUDIO" or a null option gives video
                // muted and an audio-only call. The microphone starts unmuted in both cases.
                boolean isVideo = meetingInvite.getCallOption() != null && meetingInvite.getCallOption().equalsIgnoreCase("VIDEO");
                // The client's COMM_SERVER is used when set, and the fixed default address
                // otherwise. Either string must be a well-formed URL, or the catch below leaves
                // the method returning null.
                String commServer = ZIApplication.client.getCOMM_SERVER() != null ? ZIApplication.client.getCOMM_SERVER() : "https://comm.meeting.example/";
                JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                        .setServerURL(new URL(commServer))
						.setRoom(meetingInvite.getMeetingRoomID())
						.setAudioMuted(false).setVideoMuted(!isVideo)
                        .setAudioOnly(!isVideo)
						.setWelcomePageEnabled(false)
                        .setFeatureFlag("pip.enabled",true)
                        .setUserInfo(userInfo)
                        .setSubject(meetingInvite.getSubject())
                        .setToken(token)
                        .build();
                return options;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Reached for a null invite or a malformed server URL.
        return null;
    }

    /**
     * Persists a chosen status. The label changes first; then the booking row gets the status code
     * and name, sync_status "1", the login name as updated_by and the current time as updated_on
     * through updateBooking. pref_is_sync_required is set to true with commit, which writes
     * synchronously. IS_FINAL must be non-null, because equalsIgnoreCase is called on it.
     */
    void updateBookingStatus(BOOKING_STATUS bookingStatus) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase database = databaseAccess.openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", bookingStatus.getCODE());
        values.put("status_name", bookingStatus.getVALUE());
        statusView.setText(bookingStatus.getVALUE());
        String name = bookingStatus.getVALUE();
        AppLog.logError(MyRequestDetailsActivity.class,""+name);
        PreferenceManager.getDefaultSharedPreferences(this);
        // updated_on is the device's current local time, formatted by AppUtils.formatDateTime.
        Calendar c = Calendar.getInstance();
        Date datetime = c.getTime();
        String is_final = bookingStatus.getIS_FINAL();
        AppLog.logError(MyRequestDetailsActivity.class,"Is_FINAL:"+is_final);
        values.put("sync_status", "1");
        values.put("updated_by", SessionUtils.getLoginName(MyRequestDetailsActivity.this));
        values.put("updated_on", AppUtils.formatDateTime(datetime));
        databaseAccess.updateBooking(database, values, ""+bookingId);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("pref_is_sync_required", true);
        editor.commit();
        // A status whose IS_FINAL equals "1" ends the activity after the write, returning the user
        // to the previous screen.
        if(bookingStatus.getIS_FINAL().equalsIgnoreCase("1")){
            finish();
        }
    }

    /**
     * Offers the edit label and the delete label, in that order. The item listener receives the
     * tapped position, so index 0 means edit and index 1 means delete for
     * RequestActionDialogListener, which also gets the request id and the section config.
     */
    void showEditDeleteDialog(String reqId, SUB_PARAM subParam) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        String[] itemName={messages.getEDIT_LABEL(), messages.getSWIPE_DELETE()};
        builder.setItems(itemName, new RequestActionDialogListener(MyRequestDetailsActivity.this,subParam,reqId));
        AlertDialog alertDialog = builder.create();
        // Display the alert dialog on screen
        alertDialog.show();
    }

    /**
     * Rebuilds the homeo container: it clears it, adds a grey header with the section title and an
     * add button, then scans the whole shared detail cursor and inflates a prescription card for
     * each row whose request_id is in requestIds. The cursor is rewound with moveToFirst, so the
     * order in which the renderers run does not matter. The no-data message appears when the
     * cursor is null or empty; a non-empty cursor without matching ids leaves only the header.
     */
    private void showHomeoDetails(ArrayList<String> requestIds,Cursor cursor,final SUB_PARAM subParam) {
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.homeo_layout);
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = new RelativeLayout(MyRequestDetailsActivity.this);
        TextView outputView = new TextView(MyRequestDetailsActivity.this);
        ImageView addView = new ImageView(MyRequestDetailsActivity.this);
        headerLayout.setPadding(5, 5, 5, 5);
        outputView.setText(subParam.getSP_TITLE());
        outputView.setPadding(5, 5, 5, 5);
        outputView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        headerLayout.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        outputView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(outputView);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addParams.setMargins(0, 0, 15, 0);
        addView.setLayoutParams(addParams);
        headerLayout.addView(addView);
        addView.setPadding(5, 5, 10, 5);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        addView.setVisibility(View.VISIBLE);
        // The lambda reads homeoActFlag when tapped, not when built. It therefore sends the act
        // value of the last homeo row rendered, or the previous value when none matched.
        addView.setOnClickListener(v -> {
			Intent intent = new Intent(MyRequestDetailsActivity.this,AddHomeoActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("BOOKING_ID",bookingId);
            intent.putExtra("ACT_FLAG",homeoActFlag);
			intent.putExtra("SUB_PARAM",subParam);
			startActivity(intent);
		});
        contentLayout.addView(headerLayout);
        // The do-while after moveToFirst visits every row, the first included. The count check
        // keeps it from reading an empty cursor.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                // Detail rows for all request types arrive in one cursor, so this membership test
                // keeps other sections' rows out of this list.
                if (requestIds.contains(requestId)) {
                    // Each matching row inflates a fresh prescription_layout whose root is a
                    // ScrollView. The whole inflated view is appended, not just its table.
                    ScrollView scrollView = (ScrollView)getLayoutInflater().inflate(R.layout.prescription_layout, null);
                    TableLayout rowLayout = (TableLayout) scrollView.findViewById(R.id.table_layout);
                    rowLayout.setPadding(5,5,5,5);
                    // The row's request_det_id is stored as the tag, so HomeoRequestClickListener
                    // can tell which detail row was tapped.
                    rowLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("request_det_id")));
                    rowLayout.setOnClickListener(new HomeoRequestClickListener(MyRequestDetailsActivity.this,subParam));
                    TableRow homeoRow = (TableRow) rowLayout.findViewById(R.id.homeo_row);
                    // The homeo row of the shared prescription layout is revealed here. The
                    // pharmacy renderer inflates the same layout without this step.
                    homeoRow.setVisibility(View.VISIBLE);
                    TextView pograin = (TextView)rowLayout.findViewById(R.id.po_grain);
                    TextView pogroup = (TextView)rowLayout.findViewById(R.id.po_group);
                    TextView povalues = (TextView)rowLayout.findViewById(R.id.po_values);
                    TextView pomod = (TextView)rowLayout.findViewById(R.id.po_mod);
                    String grain = cursor.getString(cursor.getColumnIndexOrThrow("po_grain"));
                    String group = cursor.getString(cursor.getColumnIndexOrThrow("po_group"));
                    String values = cursor.getString(cursor.getColumnIndexOrThrow("po_values"));
                    String mod = cursor.getString(cursor.getColumnIndexOrThrow("po_mod"));
                    // The four po_ columns fill the homeo row; the locals read just above serve
                    // the log lines below.
                    pograin.setText(cursor.getString(cursor.getColumnIndexOrThrow("po_grain")));
                    pogroup.setText(cursor.getString(cursor.getColumnIndexOrThrow("po_group")));
                    povalues.setText(cursor.getString(cursor.getColumnIndexOrThrow("po_values")));
                    pomod.setText(cursor.getString(cursor.getColumnIndexOrThrow("po_mod")));
                    TextView dispenseView = (TextView)rowLayout.findViewById(R.id.dispense);
                    TextView quantityView = (TextView)rowLayout.findViewById(R.id.quantity);
                    TextView itemView = (TextView)rowLayout.findViewById(R.id.item);
                    TextView descriptionView = (TextView)rowLayout.findViewById(R.id.note_desc);
                    TextView timeBookmark = (TextView)rowLayout.findViewById(R.id.time);
                    ImageView mor = (ImageView)rowLayout.findViewById(R.id.dot1);
                    ImageView aft = (ImageView)rowLayout.findViewById(R.id.dot2);
                    ImageView eve = (ImageView)rowLayout.findViewById(R.id.dot3);
                    ImageView nig = (ImageView)rowLayout.findViewById(R.id.dot4);
                    String item = cursor.getString(cursor.getColumnIndexOrThrow("item"));
                    String note = cursor.getString(cursor.getColumnIndexOrThrow("note"));
                    String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                    String dayCount = cursor.getString(cursor.getColumnIndexOrThrow("days"));
                    String mr = cursor.getString(cursor.getColumnIndexOrThrow("mor"));
                    String night = cursor.getString(cursor.getColumnIndexOrThrow("nig"));
                    String af = cursor.getString(cursor.getColumnIndexOrThrow("aft"));
                    String ev = cursor.getString(cursor.getColumnIndexOrThrow("eve"));
                    String qty = cursor.getString(cursor.getColumnIndexOrThrow("quantity"));
                    String frequency = cursor.getString(cursor.getColumnIndexOrThrow("frequency"));
                    String dosage = cursor.getString(cursor.getColumnIndexOrThrow("dosage"));
                    String days = cursor.getString(cursor.getColumnIndexOrThrow("days"));
                    // Overwritten for each matching row, so the add button ends up with the act
                    // value of the last one.
                    homeoActFlag = cursor.getString(cursor.getColumnIndexOrThrow("act"));
                    AppLog.logError(MyRequestDetailsActivity.class,grain+" Item");
                    AppLog.logError(MyRequestDetailsActivity.class,values+" Item");
                    AppLog.logError(MyRequestDetailsActivity.class,mod+" Item");
                    AppLog.logError(MyRequestDetailsActivity.class,group+" Item");
                    AppLog.logError(MyRequestDetailsActivity.class,note+" Note");
                    AppLog.logError(MyRequestDetailsActivity.class,time+" Time");
                    AppLog.logError(MyRequestDetailsActivity.class,dayCount+" days");
                    AppLog.logError(MyRequestDetailsActivity.class,mr+" Mor");
                    AppLog.logError(MyRequestDetailsActivity.class,af+" Aft");
                    AppLog.logError(MyRequestDetailsActivity.class,night+" Nig");
                    AppLog.logError(MyRequestDetailsActivity.class,ev+" Eve");
                    AppLog.logError(MyRequestDetailsActivity.class,qty+" qty");
                    AppLog.logError(MyRequestDetailsActivity.class,days+" No of days");
                    // The same glyph id serves the four dose dots; only the colour differs between
                    // them.
                    int id = AppUtils.getStringResourceId(MyRequestDetailsActivity.this, "fa_circle");
                    TextAppearanceDrawable mrIcon;
                    // A dose dot is blue when its column equals "1" (ignoring case) and light grey
                    // otherwise; null counts as grey. For mor "1", aft "0", eve null and nig "1",
                    // the dots read blue, grey, grey, blue.
                    if(mr != null && mr.equalsIgnoreCase("1")) {
                        mrIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        mrIcon.setTextSizeSp(20);
                        mrIcon.setTextColor(getResources().getColor(R.color.my_blue));
                    }
                    else{
                        mrIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        mrIcon.setTextSizeSp(20);
                        mrIcon.setTextColor(Color.LTGRAY);
                    }
                    mor.setImageDrawable(mrIcon);
                    TextAppearanceDrawable afIcon;
                    if(af != null && af.equalsIgnoreCase("1")) {
                        afIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        afIcon.setTextSizeSp(20);
                        afIcon.setTextColor(getResources().getColor(R.color.my_blue));
                    }
                    else{
                        afIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        afIcon.setTextSizeSp(20);
                        afIcon.setTextColor(Color.LTGRAY);
                    }
                    aft.setImageDrawable(afIcon);
                    TextAppearanceDrawable evIcon;
                    if(ev != null && ev.equalsIgnoreCase("1")) {
                        evIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        evIcon.setTextSizeSp(20);
                        evIcon.setTextColor(getResources().getColor(R.color.my_blue));
                    }
                    else{
                        evIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        evIcon.setTextSizeSp(20);
                        evIcon.setTextColor(Color.LTGRAY);
                    }
                    eve.setImageDrawable(evIcon);
                    if(night != null && night.equalsIgnoreCase("1")) {
                        TextAppearanceDrawable nightIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        nightIcon.setTextSizeSp(20);
                        nightIcon.setTextColor(getResources().getColor(R.color.my_blue));
                        nig.setImageDrawable(nightIcon);
                    }
                    else{
                        TextAppearanceDrawable nightIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        nightIcon.setTextSizeSp(20);
                        nightIcon.setTextColor(Color.LTGRAY);
                        nig.setImageDrawable(nightIcon);
                    }
                    if(qty != null && days != null){
                        Integer.parseInt(qty);
                        Integer.parseInt(days);
                    }
                    itemView.setText(item);
                    descriptionView.setText(note);
                    quantityView.setText(""+qty);
                    // The stored time code is shown as its lookup label. An unmatched or null code
                    // shows as empty text.
                    timeBookmark.setText(getPrescriptionTimeValue(time));
                    contentLayout.addView(scrollView);
                }
            }
            while (cursor.moveToNext());
        } else {
            AppLog.logError(MyRequestDetailsActivity.class," No Homeo details found.");
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(messages.getNO_HOMEO_MESSAGE());
            contentLayout.addView(noDataText);
        }
    }


    /**
     * Loads the patient row for a user id through getBookingCitizen and logs its size. The cursor
     * must be non-null, since getCount is called on it. populateViews reads its first row and
     * closes it.
     */
    private Cursor loadUserCursor(String userId) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBookingCitizen(database, userId);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Request details count===>"+count);
        return cursor;
    }

    /**
     * Pharmacy counterpart of the homeo renderer. It has the same header, the same scan of the
     * shared cursor filtered by requestIds and the same prescription card. The homeo row is left
     * as inflated, and taps are handled by TreatmentRequestClickListener.
     */
    private void showPharmaDetails(ArrayList<String> requestIds,Cursor cursor,final SUB_PARAM subParam) {
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.pharma_layout);
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = new RelativeLayout(MyRequestDetailsActivity.this);
        TextView outputView = new TextView(MyRequestDetailsActivity.this);
        ImageView addView = new ImageView(MyRequestDetailsActivity.this);
        headerLayout.setPadding(5, 5, 5, 5);
        outputView.setText(subParam.getSP_TITLE());
        outputView.setPadding(5, 5, 5, 5);
        outputView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        headerLayout.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        outputView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(outputView);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addParams.setMargins(0, 0, 15, 0);
        addView.setLayoutParams(addParams);
        headerLayout.addView(addView);
        addView.setPadding(5, 5, 10, 5);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        addView.setVisibility(View.VISIBLE);
        // Opens AddPrescriptionActivity with the tab, the booking, the act value of the last
        // rendered pharmacy row and the section config.
        addView.setOnClickListener(v -> {
			Intent intent = new Intent(MyRequestDetailsActivity.this,AddPrescriptionActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("BOOKING_ID",bookingId);
            intent.putExtra("ACT_FLAG",pharmaActFlag);
			intent.putExtra("SUB_PARAM",subParam);
			startActivity(intent);
		});
        contentLayout.addView(headerLayout);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                if (requestIds.contains(requestId)) {
                    ScrollView scrollView = (ScrollView)getLayoutInflater().inflate(R.layout.prescription_layout, null);
                    TableLayout rowLayout = (TableLayout) scrollView.findViewById(R.id.table_layout);
                    rowLayout.setPadding(5,5,5,5);
                    rowLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("request_det_id")));
                    rowLayout.setOnClickListener(new TreatmentRequestClickListener(MyRequestDetailsActivity.this,subParam));
                    TextView dispenseView = (TextView)rowLayout.findViewById(R.id.dispense);
                    TextView quantityView = (TextView)rowLayout.findViewById(R.id.quantity);
                    TextView itemView = (TextView)rowLayout.findViewById(R.id.item);
                    TextView descriptionView = (TextView)rowLayout.findViewById(R.id.note_desc);
                    TextView timeBookmark = (TextView)rowLayout.findViewById(R.id.time);
                    ImageView mor = (ImageView)rowLayout.findViewById(R.id.dot1);
                    ImageView aft = (ImageView)rowLayout.findViewById(R.id.dot2);
                    ImageView eve = (ImageView)rowLayout.findViewById(R.id.dot3);
                    ImageView nig = (ImageView)rowLayout.findViewById(R.id.dot4);
                    String item = cursor.getString(cursor.getColumnIndexOrThrow("item"));
                    String note = cursor.getString(cursor.getColumnIndexOrThrow("note"));
                    String time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                    String dayCount = cursor.getString(cursor.getColumnIndexOrThrow("days"));
                    String mr = cursor.getString(cursor.getColumnIndexOrThrow("mor"));
                    String night = cursor.getString(cursor.getColumnIndexOrThrow("nig"));
                    String af = cursor.getString(cursor.getColumnIndexOrThrow("aft"));
                    String ev = cursor.getString(cursor.getColumnIndexOrThrow("eve"));
                    String qty = cursor.getString(cursor.getColumnIndexOrThrow("quantity"));
                    String frequency = cursor.getString(cursor.getColumnIndexOrThrow("frequency"));
                    String dosage = cursor.getString(cursor.getColumnIndexOrThrow("dosage"));
                    String days = cursor.getString(cursor.getColumnIndexOrThrow("days"));
                    // Replaced for each matching row, so the add button sees the act value of the
                    // last one.
                    pharmaActFlag = cursor.getString(cursor.getColumnIndexOrThrow("act"));
                    AppLog.logError(MyRequestDetailsActivity.class,item+" Item");
                    AppLog.logError(MyRequestDetailsActivity.class,note+" Note");
                    AppLog.logError(MyRequestDetailsActivity.class,time+" Time");
                    AppLog.logError(MyRequestDetailsActivity.class,dayCount+" days");
                    AppLog.logError(MyRequestDetailsActivity.class,mr+" Mor");
                    AppLog.logError(MyRequestDetailsActivity.class,af+" Aft");
                    AppLog.logError(MyRequestDetailsActivity.class,night+" Nig");
                    AppLog.logError(MyRequestDetailsActivity.class,ev+" Eve");
                    AppLog.logError(MyRequestDetailsActivity.class,qty+" qty");
                    AppLog.logError(MyRequestDetailsActivity.class,days+" No of days");
                    int id = AppUtils.getStringResourceId(MyRequestDetailsActivity.this, "fa_circle");
                    TextAppearanceDrawable mrIcon;
                    // Same dot rule as the homeo card: blue for "1", light grey for anything else,
                    // null included.
                    if(mr != null && mr.equalsIgnoreCase("1")) {
                        mrIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        mrIcon.setTextSizeSp(20);
                        mrIcon.setTextColor(getResources().getColor(R.color.my_blue));
                        mor.setImageDrawable(mrIcon);
                    }
                    else{
                        mrIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        mrIcon.setTextSizeSp(20);
                        mrIcon.setTextColor(Color.LTGRAY);
                        mor.setImageDrawable(mrIcon);
                    }
                    TextAppearanceDrawable afIcon;
                    if(af != null && af.equalsIgnoreCase("1")) {
                        afIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        afIcon.setTextSizeSp(20);
                        afIcon.setTextColor(getResources().getColor(R.color.my_blue));
                    }
                    else{
                        afIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        afIcon.setTextSizeSp(20);
                        afIcon.setTextColor(Color.LTGRAY);
                    }
                    aft.setImageDrawable(afIcon);
                    TextAppearanceDrawable evIcon;
                    if(ev != null && ev.equalsIgnoreCase("1")) {
                        evIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        evIcon.setTextSizeSp(20);
                        evIcon.setTextColor(getResources().getColor(R.color.my_blue));
                    }
                    else{
                        evIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        evIcon.setTextSizeSp(20);
                        evIcon.setTextColor(Color.LTGRAY);
                    }
                    eve.setImageDrawable(evIcon);
                    if(night != null && night.equalsIgnoreCase("1")) {
                        TextAppearanceDrawable nightIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        nightIcon.setTextSizeSp(20);
                        nightIcon.setTextColor(getResources().getColor(R.color.my_blue));
                        nig.setImageDrawable(nightIcon);
                    }
                    else{
                        TextAppearanceDrawable nightIcon = AppUtils.createIconView(MyRequestDetailsActivity.this, id);
                        nightIcon.setTextSizeSp(20);
                        nightIcon.setTextColor(Color.LTGRAY);
                        nig.setImageDrawable(nightIcon);
                    }
                    if(qty != null && days != null){
                        Integer.parseInt(qty);
                        Integer.parseInt(days);
                    }
                    itemView.setText(item);
                    descriptionView.setText(note);
                    quantityView.setText(""+qty);
                    // Shows the looked-up label for the time code, or empty text when the code has
                    // no match.
                    timeBookmark.setText(getPrescriptionTimeValue(time));
                    contentLayout.addView(scrollView);
                }
            }
            while (cursor.moveToNext());
        } else {
            // Shown when the shared cursor is null or empty. The other sections show their own
            // messages in the same case.
            AppLog.logError(MyRequestDetailsActivity.class," No Pharma details found.");
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(messages.getNO_PRESCRIPTION_MESSAGE());
            contentLayout.addView(noDataText);
        }
    }

    /**
     * Maps a prescription time code to its label by a linear search of the PRESCRIPTION_TIME
     * lookup list. It compares CODE ignoring case and returns the VALUE of the first match. A null
     * or unknown code falls through to "". With codes "A" and "B" labelled "One" and "Two", "b"
     * gives "Two" and "C" gives "". AppUtils.getLookupValues is called once per lookup, so once
     * per rendered card.
     */
    private String getPrescriptionTimeValue(String pcode) {
        LookupValues values = AppUtils.getLookupValues(MyRequestDetailsActivity.this);
        for(int i = 0; i < values.getLOV_VALUES().getPRESCRIPTION_TIME().size(); i++){
            // Logs each code and value it passes on the way to a match.
            AppLog.logError(MyRequestDetailsActivity.class,values.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getCODE());
            AppLog.logError(MyRequestDetailsActivity.class,values.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getVALUE());
            if(values.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getCODE().equalsIgnoreCase(pcode))
                return values.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getVALUE();
        }
        return "";
    }

    /**
     * Laboratory renderer. It builds each card in code rather than from a layout: the item as a
     * large title, a grey line of request description plus referral, and a grey note. Rows are
     * filtered by requestIds from the shared cursor, tagged with request_det_id and handled by
     * RequestDetailsTagClickAction.
     */
    private void showLabDetails(ArrayList<String> requestIds,Cursor cursor,final SUB_PARAM subParam) {
        AppLog.logError(MyRequestDetailsActivity.class,"-----------Laboratory-----------");
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.lab_layout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = new RelativeLayout(MyRequestDetailsActivity.this);
        TextView outputView = new TextView(MyRequestDetailsActivity.this);
        ImageView addView = new ImageView(MyRequestDetailsActivity.this);
        headerLayout.setPadding(5, 5, 5, 5);
        outputView.setText(subParam.getSP_TITLE());
        outputView.setPadding(5, 5, 5, 5);
        addView.setPadding(5, 5, 10, 5);
        outputView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        headerLayout.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        outputView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(outputView);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addParams.setMargins(0, 0, 15, 0);
        addView.setLayoutParams(addParams);
        headerLayout.addView(addView);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        addView.setVisibility(View.VISIBLE);
        // Opens AddLabReportActivity with TYPE set to labCode, the booking, the section config and
        // the act value of the last rendered laboratory row.
        addView.setOnClickListener(v -> {
			Intent intent = new Intent(MyRequestDetailsActivity.this, AddLabReportActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("TYPE",labCode);
			intent.putExtra("SUB_PARAM",subParam);
			intent.putExtra("BOOKING_ID",bookingId);
            intent.putExtra("ACT_FLAG",labActFlag);
			startActivity(intent);
		});
        contentLayout.addView(headerLayout);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                if (requestIds.contains(requestId)) {
                    LinearLayout linearLayout = new LinearLayout(MyRequestDetailsActivity.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(5, 5, 5, 5);
                    TextView titleView = new TextView(MyRequestDetailsActivity.this);
                    TextView noteView = new TextView(MyRequestDetailsActivity.this);
                    TextView typeView = new TextView(MyRequestDetailsActivity.this);
                    noteView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                    typeView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                    titleView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
                    noteView.setTextColor(Color.LTGRAY);
                    typeView.setTextColor(Color.LTGRAY);
                    // The referral falls back to the fixed "No refferal" text when its column is
                    // null. It appears only as part of the description line.
                    String refferal = "No refferal";
                    if (cursor.getString(cursor.getColumnIndexOrThrow("referal")) != null) {
                        refferal = cursor.getString(cursor.getColumnIndexOrThrow("referal"));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("item")) != null) {
                        titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("item")));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("note")) != null) {
                        noteView.setText(cursor.getString((cursor.getColumnIndexOrThrow("note"))));
                    }
                    // With description "Blood" and a null referral, the line reads "Blood", a run
                    // of spaces, then "No refferal". A null description leaves the line empty even
                    // when a referral exists.
                    if (cursor.getString(cursor.getColumnIndexOrThrow("request_description")) != null) {
                        typeView.setText(cursor.getString((cursor.getColumnIndexOrThrow("request_description"))) + "           " + refferal);
                    }
                    // Each matching row replaces labActFlag, so it ends with the act value of the
                    // last row.
                    labActFlag = cursor.getString(cursor.getColumnIndexOrThrow("act"));
                    linearLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("request_det_id")));
                    linearLayout.setOnClickListener(new RequestDetailsTagClickAction(MyRequestDetailsActivity.this, subParam));
                    linearLayout.addView(titleView);
                    linearLayout.addView(typeView);
                    linearLayout.addView(noteView);
                    contentLayout.addView(linearLayout);
                }
            }
            while (cursor.moveToNext());
        } else {
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(messages.getNO_LABORATORY_MESSAGE());
            contentLayout.addView(noDataText);
        }
    }

    /**
     * Runs getRequestRecords with a comma-separated id list, such as "12,15" for two requests, and
     * returns the open cursor. showRequestSections shares it across the renderers and closes it
     * after they finish.
     */
    private Cursor loadAppointmentRequests(String ids) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getRequestRecords(database, ids);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Appointment request details count===>"+count);
        return cursor;
    }

    /**
     * Radiology renderer. It has the same card shape and filtering as the laboratory one; cards
     * are tagged with request_det_id and handled by RequestDetailsTagClickListener.
     */
    private void showRadiologyDetails(ArrayList<String> requestIds, Cursor cursor, final SUB_PARAM subParam) {
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.radiology_layout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = new RelativeLayout(MyRequestDetailsActivity.this);
        TextView outputView = new TextView(MyRequestDetailsActivity.this);
        ImageView addView = new ImageView(MyRequestDetailsActivity.this);
        headerLayout.setPadding(5, 5, 5, 5);
        outputView.setText(subParam.getSP_TITLE());
        outputView.setPadding(5, 5, 5, 5);
        addView.setPadding(5, 5, 10, 5);
        outputView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        headerLayout.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        outputView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(outputView);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addParams.setMargins(0, 0, 15, 0);
        addView.setLayoutParams(addParams);
        headerLayout.addView(addView);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        addView.setVisibility(View.VISIBLE);
        // Launches the same AddLabReportActivity as the laboratory section, with TYPE set to
        // radioCode.
        addView.setOnClickListener(v -> {
			Intent intent = new Intent(MyRequestDetailsActivity.this, AddLabReportActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("TYPE",radioCode);
			intent.putExtra("SUB_PARAM",subParam);
			intent.putExtra("BOOKING_ID",bookingId);
			startActivity(intent);
		});
        contentLayout.addView(headerLayout);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                if(requestIds.contains(requestId)) {
                    LinearLayout linearLayout = new LinearLayout(MyRequestDetailsActivity.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    linearLayout.setPadding(5, 5, 5, 5);
                    TextView titleView = new TextView(MyRequestDetailsActivity.this);
                    TextView noteView = new TextView(MyRequestDetailsActivity.this);
                    TextView typeView = new TextView(MyRequestDetailsActivity.this);
                    noteView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                    typeView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                    titleView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
                    noteView.setTextColor(Color.LTGRAY);
                    typeView.setTextColor(Color.LTGRAY);
                    String refferal = "No refferal";
                    if (cursor.getString(cursor.getColumnIndexOrThrow("referal")) != null) {
                        refferal = cursor.getString(cursor.getColumnIndexOrThrow("referal"));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("item")) != null) {
                        titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("item")));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("note")) != null) {
                        noteView.setText(cursor.getString((cursor.getColumnIndexOrThrow("note"))));
                    }
                    if (cursor.getString(cursor.getColumnIndexOrThrow("request_description")) != null) {
                        typeView.setText(cursor.getString((cursor.getColumnIndexOrThrow("request_description"))) + "           " + refferal);
                    }
                    linearLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("request_det_id")));
                    // Keeps the act value of the last rendered radiology row in radioActFlag.
                    radioActFlag = cursor.getString(cursor.getColumnIndexOrThrow("act"));
                    linearLayout.setOnClickListener(new RequestDetailsTagClickListener(MyRequestDetailsActivity.this, subParam));
                    linearLayout.addView(titleView);
                    linearLayout.addView(typeView);
                    linearLayout.addView(noteView);
                    contentLayout.addView(linearLayout);
                }
            }
            while (cursor.moveToNext());

        } else {
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(messages.getNO_RADIOLOGY_MESSAGE());
            contentLayout.addView(noDataText);
        }

    }

    /**
     * Enabled state of the video button: visible, tinted with the tab text colour and wired to
     * BookingLoadClickListener. Color.parseColor throws on a null or malformed colour, so the tab
     * must carry a text colour.
     */
    private void showVideoCallButton() {
        videoCallButton.setVisibility(View.VISIBLE);
        TextAppearanceDrawable iconView = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this, "fa_video_camera"));
        iconView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        videoCallButton.setImageDrawable(iconView);
        videoCallButton.setOnClickListener(new BookingLoadClickListener(MyRequestDetailsActivity.this));
    }

    /**
     * Shows a file in a dialog. The argument is treated as a local path, and the image is decoded
     * only when that file exists; otherwise the dialog opens with an empty image view. The OK
     * button is handled by RequestDetailsDismissListener.
     */
    final void showImageDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        View customDialogView = getLayoutInflater().inflate(R.layout.img_view, null);
        ImageView headerView = (ImageView) customDialogView.findViewById(R.id.img_header);
        File path = new File(url);
        if(path.exists()) {
            // decodeFile returns null for a file it cannot decode, which also leaves the image
            // view empty.
            Bitmap thumbImage = BitmapFactory.decodeFile(path.getAbsolutePath());
            headerView.setImageBitmap(thumbImage);
        }
        builder.setView(customDialogView);
        // Add action buttons
        builder.setPositiveButton(messages.getOK_BUTTON(), new RequestDetailsDismissListener(MyRequestDetailsActivity.this));
        final AlertDialog alertDialog = builder.create();
        // Display the alert dialog on screen
        alertDialog.show();
    }


    /**
     * Treatment renderer. Each card has a medium title from the item and a small grey line with
     * duration and interval, but no note line. Cards get margins of 5 and padding of 10, and taps
     * go to RequestDetailsTagClickHandler.
     */
    private void showTreatmentDetails(ArrayList<String> requestIds,Cursor cursor, final SUB_PARAM subParam) {
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.treatment_layout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = new RelativeLayout(MyRequestDetailsActivity.this);
        TextView outputView = new TextView(MyRequestDetailsActivity.this);
        ImageView addView = new ImageView(MyRequestDetailsActivity.this);
        headerLayout.setPadding(5, 5, 5, 5);
        outputView.setText(subParam.getSP_TITLE());
        outputView.setPadding(5, 5, 5, 5);
        addView.setPadding(5, 5, 10, 5);
        outputView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        headerLayout.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        outputView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayout.addView(outputView);
        addParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addParams.setMargins(0, 0, 15, 0);
        addView.setLayoutParams(addParams);
        headerLayout.addView(addView);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        addView.setVisibility(View.VISIBLE);
        // Opens AddTreatmentReportActivity with the tab, the booking, the act value of the last
        // rendered treatment row and the section config.
        addView.setOnClickListener(v -> {
            Intent intent = new Intent(MyRequestDetailsActivity.this, AddTreatmentReportActivity.class);
            intent.putExtra("TAB",tab);
            intent.putExtra("BOOKING_ID",bookingId);
            intent.putExtra("ACT_FLAG",treatmentActFlag);
            intent.putExtra("SUB_PARAM",subParam);
            startActivity(intent);
        });
        contentLayout.addView(headerLayout);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                String requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                if(requestIds.contains(requestId)) {
                    LinearLayout linearLayout = new LinearLayout(MyRequestDetailsActivity.this);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    linearLayout.setPadding(10, 10, 10, 10);
                    linearLayout.setLayoutParams(params);
                    TextView titleView = new TextView(MyRequestDetailsActivity.this);
                    TextView noteView = new TextView(MyRequestDetailsActivity.this);
                    TextView typeView = new TextView(MyRequestDetailsActivity.this);
                    noteView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Small);
                    typeView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Small);
                    titleView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                    noteView.setTextColor(Color.LTGRAY);
                    typeView.setTextColor(Color.LTGRAY);
                    if (cursor.getString(cursor.getColumnIndexOrThrow("item")) != null) {
                        titleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("item")));
                    }
                    // Each part keeps its label only when its column has a value. Duration "5
                    // days" with a null interval shows " Duration: 5 days" followed by the spacer
                    // and nothing else; two nulls leave just the spacer.
                    String duration = " Duration: ";
                    if (cursor.getString(cursor.getColumnIndexOrThrow("duration")) != null) {
                        duration=duration+cursor.getString(cursor.getColumnIndexOrThrow("duration"));
                    }
                    else{
                        duration = "";
                    }
                    String interval = " Interval: ";
                    if (cursor.getString(cursor.getColumnIndexOrThrow("interval")) != null) {
                        interval=interval+cursor.getString(cursor.getColumnIndexOrThrow("interval"));
                    }
                    else{
                        interval = "";
                    }

                    typeView.setText(duration + "          " + interval);
                    // Treatment act flag for the add button, taken from the last rendered row.
                    treatmentActFlag = cursor.getString(cursor.getColumnIndexOrThrow("act"));
                    linearLayout.addView(titleView);
                    linearLayout.addView(typeView);
                    linearLayout.setTag(cursor.getString(cursor.getColumnIndexOrThrow("request_det_id")));
                    linearLayout.setOnClickListener(new RequestDetailsTagClickHandler(MyRequestDetailsActivity.this, subParam));
                    contentLayout.addView(linearLayout);
                }
            }
            while (cursor.moveToNext());

        } else {
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(messages.getNO_TREATMENT_MESSAGE());
            contentLayout.addView(noDataText);
        }
    }

    /**
     * Rebuilds the documents strip from two sources. History rows keyed by reportId are shown with
     * a type icon; file item rows keyed by bookingId load image thumbnails through Picasso. Each
     * entry's image view is tagged with its file URL and mime type joined by "#", which the click
     * listeners receive. The no-documents message appears only when both cursors are empty or
     * null.
     */
    private void showEvidences() {
        Cursor cursor = loadAppointmentEvidences();
        Cursor fileCursor = loadFileEvidences();
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.evidenceLayout);
        ImageView addView = (ImageView)findViewById(R.id.add_evidence);
        addView.setVisibility(View.VISIBLE);
        addView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView.setImageDrawable(addIcon);
        // Starts AddPhotoActivity for a result, with the booking request code as TYPE and the
        // booking id as an int. onActivityResult rebuilds this strip when that request returns
        // RESULT_OK.
        addView.setOnClickListener(v -> {
			Intent intent = new Intent(MyRequestDetailsActivity.this, AddPhotoActivity.class);
			intent.putExtra("TAB",tab);
			intent.putExtra("TYPE",QueryStrings.bookingRequestCode);
			intent.putExtra("TYPE_PK", Integer.parseInt(bookingId));
			startActivityForResult(intent,QueryStrings.activityRequestCode);
		});
        contentLayout.removeAllViews();
        contentLayout.setBackgroundColor(Color.WHITE);
        // These six drawables are created once per rebuild and shared by every entry that shows
        // the same icon.
        TextAppearanceDrawable pdfImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"file_pdf"));
        TextAppearanceDrawable csvImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"file_csv"));
        TextAppearanceDrawable genericImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"fa_image"));
        TextAppearanceDrawable videoImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"fa_video_camera"));
        TextAppearanceDrawable mediaImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"fa_file"));
        TextAppearanceDrawable textImage = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this,"fa_file_text"));
        if ((cursor != null && cursor.getCount() > 0) || (fileCursor != null && fileCursor.getCount() > 0)) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ImageView imageView = new ImageView(MyRequestDetailsActivity.this);
                    TextView textView = new TextView(MyRequestDetailsActivity.this);
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
                    String fileUrl = cursor.getString(cursor.getColumnIndexOrThrow("file_url"));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    AppLog.logError(MyRequestDetailsActivity.class,mimeType);
                    // The mime type is matched by substring in a fixed order: pdf, image, csv,
                    // video, txt, then a generic file icon. "image/png" gets the image icon and
                    // "text/csv" the csv icon; "text/plain" gets the generic one, since it does
                    // not contain "txt".
                    if (mimeType.contains("pdf")) {
                        imageView.setImageDrawable(pdfImage);
                    } else if (mimeType.contains("image")) {
                        imageView.setImageDrawable(genericImage);
                    } else if (mimeType.contains("csv")) {
                        imageView.setImageDrawable(csvImage);
                    } else if (mimeType.contains("video")) {
                        imageView.setImageDrawable(videoImage);
                    } else if (mimeType.contains("txt")) {
                        imageView.setImageDrawable(textImage);
                    } else {
                        imageView.setImageDrawable(mediaImage);
                    }
                    // The tag packs URL and mime type with "#" as separator, so the click listener
                    // gets both from one string.
                    imageView.setTag(fileUrl + "#" + mimeType);
                    imageView.setColorFilter(getResources().getColor(R.color.my_blue));
                    textView.setText(fileName);
                    textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    imageView.setOnClickListener(new AttachmentOpenListener(MyRequestDetailsActivity.this));
                    LinearLayout listLayout = new LinearLayout(MyRequestDetailsActivity.this);
                    listLayout.setOrientation(LinearLayout.VERTICAL);
                    listLayout.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(2,2,2,2);
                    listLayout.setLayoutParams(params);
                    listLayout.setPadding(10, 10, 10, 10);
                    listLayout.addView(imageView);
                    listLayout.addView(textView);
                    contentLayout.addView(listLayout);
                }
                while (cursor.moveToNext());
            }
            if (fileCursor != null && fileCursor.getCount() > 0) {
                fileCursor.moveToFirst();
                do {
                    ImageView imageView = new ImageView(MyRequestDetailsActivity.this);
                    TextView textView = new TextView(MyRequestDetailsActivity.this);
                    String fileName = fileCursor.getString(fileCursor.getColumnIndexOrThrow("file_name"));
                    String fileUrl = fileCursor.getString(fileCursor.getColumnIndexOrThrow("file_url"));
                    String mimeType = fileCursor.getString(fileCursor.getColumnIndexOrThrow("mime_type"));
                    String thumb_url = fileCursor.getString(fileCursor.getColumnIndexOrThrow("file_thumb_url"));
                    AppLog.logError(MyRequestDetailsActivity.class,mimeType);
                    if (mimeType.contains("pdf")) {
                        imageView.setImageDrawable(pdfImage);
                    } else if (mimeType.contains("image")) {
                        // Image items show their thumb URL through Picasso, resized to a
                        // headerHeight square, with the launcher icon as placeholder and on error.
                        // Other types use the static icons, as in the loop above.
                        RequestCreator requestCreator = Picasso.get().load(thumb_url);
                        requestCreator.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                        requestCreator.error(getResources().getDrawable(R.drawable.ic_launcher));
                        requestCreator.resize(ZIApplication.headerHeight,ZIApplication.headerHeight);
                        requestCreator.into(imageView);
                    } else if (mimeType.contains("csv")) {
                        imageView.setImageDrawable(csvImage);
                    } else if (mimeType.contains("video")) {
                        imageView.setImageDrawable(videoImage);
                    } else if (mimeType.contains("txt")) {
                        imageView.setImageDrawable(textImage);
                    } else {
                        imageView.setImageDrawable(mediaImage);
                    }
                    imageView.setTag(fileUrl + "#" + mimeType);
                    imageView.setColorFilter(getResources().getColor(R.color.my_blue));
                    textView.setText(fileName);
                    textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    // Item entries use AttachmentViewClickListener, while the history entries
                    // above use AttachmentOpenListener.
                    imageView.setOnClickListener(new AttachmentViewClickListener(MyRequestDetailsActivity.this));
                    LinearLayout listLayout = new LinearLayout(MyRequestDetailsActivity.this);
                    listLayout.setOrientation(LinearLayout.VERTICAL);
                    listLayout.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(2,2,2,2);
                    listLayout.setLayoutParams(params);
                    listLayout.setPadding(10, 10, 10, 10);
                    listLayout.addView(imageView);
                    listLayout.addView(textView);
                    contentLayout.addView(listLayout);
                }
                while (fileCursor.moveToNext());
            }
        }
        else{
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(ZIApplication.textMessages.getNO_DOCUMENT_MESSAGE());
            contentLayout.addView(noDataText);
        }
        // Both cursors are closed once the strip is built.
        cursor.close();
        fileCursor.close();
    }

    /**
     * Disabled state of the video button: a dark grey icon and an empty click listener, so a tap
     * does nothing.
     */
    private void showDisabledVideoCall() {
        videoCallButton.setVisibility(View.VISIBLE);
        TextAppearanceDrawable iconView = AppUtils.createIconView(MyRequestDetailsActivity.this, AppUtils.getStringResourceId(MyRequestDetailsActivity.this, "fa_video_camera"));
        iconView.setTextColor(Color.DKGRAY);
        videoCallButton.setImageDrawable(iconView);
        videoCallButton.setOnClickListener(v -> {

        });
    }

    /**
     * Loads the booking rows for bookingId through getBookingRecords. populateViews reads the
     * first row and closes the cursor.
     */
    private Cursor loadRequestDetails() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBookingRecords(database,bookingId);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Request details count===>"+count);
        return cursor;
    }

    /**
     * Documents tied to the report: getBookingHistory keyed by reportId. showEvidences closes the
     * cursor.
     */
    private Cursor loadAppointmentEvidences() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBookingHistory(database, reportId);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Appointment evidences count===>"+count);
        return cursor;
    }

    /**
     * Documents tied to the booking itself: getBookingItems keyed by bookingId. showEvidences
     * closes this cursor too.
     */
    private Cursor loadFileEvidences() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBookingItems(database, bookingId);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "File evidences count===>"+count);
        return cursor;
    }

    /**
     * Question and answer rows for reportId, read and closed by showMwInformation.
     */
    private Cursor loadQuestionAnswers() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getBookingReports(database, reportId);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Appointment QueAns count===>"+count);
        return cursor;
    }

    /**
     * Notes are keyed by the booking request code as a string together with bookingId. The same
     * pair keys the request rows in loadRequestsByType.
     */
    private Cursor loadAppointmentNotes() {
        String type = "" + QueryStrings.bookingRequestCode;
        String type_pk = bookingId;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getGroupsByType(database, type, type_pk);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Appointment notes count===>"+count);
        return cursor;
    }

    /**
     * Request rows for the booking, with request_type, request_id and sync_status.
     * showRequestSections groups them and closes the cursor.
     */
    private Cursor loadRequestsByType() {
        String type = "" + QueryStrings.bookingRequestCode;
        String type_pk = bookingId;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(MyRequestDetailsActivity.this);
        SQLiteDatabase database = databaseAccess.openReadableDatabase();
        Cursor cursor = databaseAccess.getRecordsByTypePk(database, type, type_pk);
        int count = cursor.getCount();
        AppLog.logInfo(MyRequestDetailsActivity.class, "Appointment requests count===>"+count);
        return cursor;
    }

    /**
     * Rebuilds the information list: a large grey header, then one inflated question and answer
     * pair per row, or the no-info message when there are none. It is called from populateViews
     * alone, so onResume does not refresh it.
     */
    private void showMwInformation() {
        Cursor cursor = loadQuestionAnswers();
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.info_container);
        contentLayout.removeAllViews();
        TextView headerText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
        headerText.setText(ZIApplication.textMessages.getMW_INFORMATION_LABEL());
        headerText.setGravity(Gravity.LEFT);
        headerText.setPadding(5,5,5,5);
        headerText.setBackgroundColor(Color.LTGRAY);
        headerText.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Large);
        contentLayout.addView(headerText);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                LinearLayout headerDescView = (LinearLayout) getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                TextView headerTextView = (TextView)headerDescView.findViewById(R.id.mw_heading_txt);
                TextView descTextView = (TextView)headerDescView.findViewById(R.id.mw_desc_txt);
                // Question as the heading, answer beneath it in small light grey text.
                headerTextView.setText(cursor.getString(cursor.getColumnIndexOrThrow("question")));
                descTextView.setText(cursor.getString(cursor.getColumnIndexOrThrow("answer")));
                descTextView.setTextColor(Color.LTGRAY);
                headerTextView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Medium);
                descTextView.setTextAppearance(MyRequestDetailsActivity.this, android.R.style.TextAppearance_Small);
                contentLayout.addView(headerDescView);
            }
            while (cursor.moveToNext());
        } else {
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(ZIApplication.textMessages.getNO_INFO_MESSAGE());
            contentLayout.addView(noDataText);
        }
        cursor.close();
    }

    /**
     * Rebuilds the notes list on each onResume, so a note saved in AddNoteActivity shows on
     * return. A note card shows title, matter, a formatted creation date and, for a valid photo
     * URL, a rounded thumbnail.
     */
    private void showNotes() {
        Cursor cursor = loadAppointmentNotes();
        LinearLayout contentLayout = (LinearLayout)findViewById(R.id.notes_container);
        TextView titleView = (TextView) findViewById(R.id.note_header_title);
        titleView.setText(ZIApplication.textMessages.getMW_NOTES());
        contentLayout.removeAllViews();
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.notes_header_layout);
        headerLayout.setBackgroundColor(Color.DKGRAY);
        ImageView addNote = (ImageView)findViewById(R.id.add_note);
        addNote.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addNote.setImageDrawable(addIcon);
        // Opens AddNoteActivity with the booking id, a fixed TYPE value and the tab.
        addNote.setOnClickListener(v -> {
            Intent intent = new Intent(MyRequestDetailsActivity.this, AddNoteActivity.class);
            intent.putExtra("BOOKING_ID",bookingId);
            intent.putExtra("TYPE", 2001);
            intent.putExtra("TAB",tab);
            startActivity(intent);
        });
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                LinearLayout headerDescView = (LinearLayout) getLayoutInflater().inflate(R.layout.new_notes_layout, null);
                TextView textViewFacilityName = (TextView) headerDescView.findViewById(R.id.textViewFacilityName);
                TextView textViewBookingRef = (TextView) headerDescView.findViewById(R.id.textViewBookingRef);
                TextView textViewDate = (TextView) headerDescView.findViewById(R.id.textViewDate);
                ImageView imageView = headerDescView.findViewById(R.id.qr_code);
                LinearLayout parentLayout = headerDescView.findViewById(R.id.parent);
                textViewBookingRef.setVisibility(View.VISIBLE);
                TypefaceUtils.applyTypeface(parentLayout);
                textViewFacilityName.setText(cursor.getString((cursor.getColumnIndexOrThrow("note_title"))));
                textViewBookingRef.setText(cursor.getString((cursor.getColumnIndexOrThrow("note_matter"))));
                String date = cursor.getString((cursor.getColumnIndexOrThrow("created_on")));
                AppLog.logError(MyRequestDetailsActivity.class,"Date: "+date);
                // The date is formatted only when present and non-empty; otherwise the layout's
                // own date text stays.
                if(date != null && !date.isEmpty()) {
                    textViewDate.setText(DateUtils.formatAppointmentLabel(date));
                }
                String url = cursor.getString(cursor.getColumnIndexOrThrow("photo"));
                // The photo loads only when URLUtil accepts the string; otherwise the layout's own
                // image stays.
                if(url != null && !url.isEmpty() && URLUtil.isValidUrl(url)){
                    RequestCreator creator = Picasso.get().load(url);
                    creator.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                    // A radius of half headerHeight on a headerHeight square turns the thumbnail
                    // into a circle inset by 4 pixels, as traced at RoundedBitmapTransform.
                    creator.transform(new RoundedBitmapTransform(ZIApplication.headerHeight/2, 4));
                    creator.error(getResources().getDrawable(R.drawable.ic_launcher));
                    creator.resize(ZIApplication.headerHeight,ZIApplication.headerHeight);
                    creator.into(imageView);
                }
                contentLayout.addView(headerDescView);
            }
            while (cursor.moveToNext());
        } else {
            TextView noDataText = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noDataText.setText(ZIApplication.textMessages.getNO_NOTE_MESSAGE());
            contentLayout.addView(noDataText);
        }
        cursor.close();
    }

    /**
     * Groups the booking's request rows by request_type into id lists and marks the sync flags. It
     * then loads every listed request's detail rows in one query and, for each SUB_PARAM in the
     * client's REQUEST_OPTION, calls the renderer named by its SP_CODE with that type's ids.
     * Sections whose code is not configured are not rebuilt. A row of another type still joins
     * requestIds, so its details are fetched but shown in no section.
     */
    final void showRequestSections() {
        Cursor cursor = loadRequestsByType();
        ArrayList<String> labArrayList = new ArrayList<>();
        ArrayList<String> pharmaArrayList = new ArrayList<>();
        ArrayList<String> radioArrayList = new ArrayList<>();
        ArrayList<String> treatArrayList = new ArrayList<>();
        ArrayList<String> HomeoArrayList = new ArrayList<>();
        ArrayList<String> requestIds = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            boolean labPresent = false;
            boolean pharmaPresent = false;
            boolean radioPresent = false;
            boolean treatPresent = false;
            // The type checks are separate ifs, but the codes differ, so a row lands in at most
            // one type list.
            do {
                String requestType = cursor.getString(cursor.getColumnIndexOrThrow("request_type"));
                if (requestType.equalsIgnoreCase(labCode)) {
                    labArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
                    // A type's flag turns true once one of its rows has sync_status 1. Two lab
                    // rows with sync_status 0 and 1 give labSynced true.
                    int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
                    if (syncStatus == 1)
                        labSynced = true;
                    labPresent = true;
                }
                if (requestType.equalsIgnoreCase(pharmaCode)) {
                    pharmaArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
                    int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
                    if (syncStatus == 1)
                        pharmaSynced = true;
                    pharmaPresent = true;
                }
                if (requestType.equalsIgnoreCase(radioCode)) {
                    radioArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
                    int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
                    if (syncStatus == 1)
                        radioSynced = true;
                    radioPresent = true;
                }
                if (requestType.equalsIgnoreCase("TREATMENT")) {
                    int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
                    if (syncStatus == 1)
                        treatmentSynced = true;
                    treatArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
                    treatPresent = true;
                }
                if (requestType.equalsIgnoreCase("HOMEO")) {
                    int syncStatus = cursor.getInt(cursor.getColumnIndexOrThrow("sync_status"));
                    if (syncStatus == 1)
                        treatmentSynced = true;
                    HomeoArrayList.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
                }
                requestIds.add(cursor.getString(cursor.getColumnIndexOrThrow("request_id")));
            }
            while (cursor.moveToNext());

            // A type with no rows counts as synced. With only pharmacy rows present, labSynced,
            // radioSynced and treatmentSynced become true here.
            if (!labPresent) {
                labSynced = true;
            }
            if (!pharmaPresent) {
                pharmaSynced = true;
            }
            if (!radioPresent) {
                radioSynced = true;
            }
            if (!treatPresent) {
                treatmentSynced = true;
            }
            // All request ids joined with commas, for example "12,15", form the single detail
            // query the renderers share.
            String requestIdArr = TextUtils.join(",", requestIds);
            Cursor requestCursor = loadAppointmentRequests(requestIdArr);
            ArrayList<SUB_PARAM> params = (ArrayList<SUB_PARAM>) ZIApplication.clientParams.getREQUEST_OPTION().getSUB_PARAMS();
            for (int i = 0; i < params.size(); i++) {
                String title = params.get(i).getSP_TITLE();
                AppLog.logError(MyRequestDetailsActivity.class,"TITLE:"+title);
                String value = params.get(i).getSP_VALUE();
                AppLog.logError(MyRequestDetailsActivity.class,"VALUE:"+value);
                String code = params.get(i).getSP_CODE();
                AppLog.logError(MyRequestDetailsActivity.class,"CODE:"+code);
                // Dispatch by SP_CODE, ignoring case. Each renderer writes to its own fixed
                // container, so the config order changes only the call order.
                if (params.get(i).getSP_CODE().equalsIgnoreCase("PHARMACY")) {
                    showPharmaDetails(pharmaArrayList, requestCursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("RADIOLOGY")) {
                    showRadiologyDetails(radioArrayList, requestCursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("LABORATORY")) {
                    showLabDetails(labArrayList, requestCursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("TREATMENT")) {
                    showTreatmentDetails(treatArrayList, requestCursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("HOMEO")) {
                    showHomeoDetails(HomeoArrayList, requestCursor, params.get(i));
                }
            }
            // The detail cursor is closed after the renderers that share it are done.
            requestCursor.close();
        } else {
            // With no request rows, each configured section is rendered against the empty request
            // cursor, which sends it down its no-data branch. All four sync flags are then set to
            // true.
            ArrayList<SUB_PARAM> params = (ArrayList<SUB_PARAM>) ZIApplication.clientParams.getREQUEST_OPTION().getSUB_PARAMS();
            ArrayList<String> requestIdList = new ArrayList<>();
            for (int i = 0; i < params.size(); i++) {
                String title = params.get(i).getSP_TITLE();
                AppLog.logError(MyRequestDetailsActivity.class,"TITLE:"+title);
                String value = params.get(i).getSP_VALUE();
                AppLog.logError(MyRequestDetailsActivity.class,"VALUE:"+value);
                String code = params.get(i).getSP_CODE();
                AppLog.logError(MyRequestDetailsActivity.class,"CODE:"+code);
                if (params.get(i).getSP_CODE().equalsIgnoreCase("PHARMACY")) {
                    showPharmaDetails(requestIdList, cursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("RADIOLOGY")) {
                    showRadiologyDetails(requestIdList, cursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("LABORATORY")) {
                    showLabDetails(requestIdList, cursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("TREATMENT")) {
                    showTreatmentDetails(requestIdList, cursor, params.get(i));
                } else if (params.get(i).getSP_CODE().equalsIgnoreCase("HOMEO")) {
                    showHomeoDetails(pharmaArrayList, cursor, params.get(i));
                }
            }
            labSynced = true;
            pharmaSynced = true;
            radioSynced = true;
            treatmentSynced = true;
        }
        // The request-type cursor is closed in both branches.
        cursor.close();
    }

    /**
     * Fills the screen from the booking. messages and addIcon come first because later builders
     * use them; then bookingId and tab come from the intent, then the first booking row, which
     * must exist because the result of moveToFirst is not checked. The row's ids and codes go to
     * fields used by the status dialog, the calls and the launched screens. The patient row
     * supplies gender, birth date and photo. Notes and request sections are left to onResume.
     */
    public void populateViews() {
        messages = AppUtils.getTextMessages(this);
        addIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_plus_circle_o"));
        addIcon.setTextColor(getResources().getColor(R.color.my_blue));
        addIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        bookingId = getIntent().getStringExtra("BOOKING_ID");
        tab = (Tab)getIntent().getSerializableExtra("TAB");
        detailsCursor = loadRequestDetails();
        ImageView imageView = (ImageView)findViewById(R.id.qr_code);
        TextView textViewFacilityName = (TextView)findViewById(R.id.textViewFacilityName);
        TextView textViewBookingRef = (TextView)findViewById(R.id.textViewBookingRef);
        TextView textViewDate = (TextView)findViewById(R.id.textViewDate);
        statusView = (TextView)findViewById(R.id.textViewStatus);
        TextView documentView = (TextView)findViewById(R.id.docs_title);
        RelativeLayout notesHeader = (RelativeLayout)findViewById(R.id.notes_header);
        notesHeader.setBackgroundColor(Color.LTGRAY);
        documentView.setBackgroundColor(Color.LTGRAY);
        documentView.setText(messages.getDOCUMENTS());
        detailsCursor.moveToFirst();
        // These locals shadow the fields of the same name; the assignments below copy them over.
        String userName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("user_name"));
        String bookingRefNo = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("booking_ref_no"));
        String statusName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("status_name"));
        // start_datetime and end_datetime are read as text and parsed below as epoch milliseconds
        // with Long.parseLong, so they must be numeric.
        String dateStart = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("start_datetime"));
        String dateEnd = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("end_datetime"));
        String qrCode = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("qr_code"));
        String uid = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("user_id"));
        String patientName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("user_name"));
        String refId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("ref_id"));
        String createdBy = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("created_by"));
        String status = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("status"));
        this.statusCode = status;
        String lifecycle = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("lifecycle_id"));
        this.lifecycleId = lifecycle;
        this.userName = userName;
        this.bookingRefNo = bookingRefNo;
        this.userId = uid;
        this.patientName = patientName;
        this.refId = refId;
        this.createdBy = createdBy;
        // reportId must be set before showEvidences and showMwInformation run at the end of this
        // method.
        reportId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("report_id"));
        detailsCursor.close();
        // The date label is the start time through formatDateTimeSeconds. The range uses
        // formatDateTimeWithZone for start and end and is joined as "date @ start - end".
        String dateValue = AppUtils.formatDateTimeSeconds(new Date(Long.parseLong(dateStart)));
        String startTime = AppUtils.formatDateTimeWithZone(new Date(Long.parseLong(dateStart)));
        String endTime = AppUtils.formatDateTimeWithZone(new Date(Long.parseLong(dateEnd)));
        AppLog.logError(MyRequestDetailsActivity.class, "QRCODE:" +qrCode);
        String gender,DOB;
        int age = 0;
        Cursor userCursor = loadUserCursor(uid);
        userCursor.moveToFirst();
        gender = userCursor.getString(userCursor.getColumnIndexOrThrow("gender"));
        DOB = userCursor.getString(userCursor.getColumnIndexOrThrow("date_of_birth"));
        // The patient photo loads only when photo_thumb_url is a valid URL. It is shown with a
        // loading placeholder and rounded like the note photos.
        if(userCursor.getString(userCursor.getColumnIndexOrThrow("photo_thumb_url")) != null && URLUtil.isValidUrl(userCursor.getString(userCursor.getColumnIndexOrThrow("photo_thumb_url")))) {
            RequestCreator creator = Picasso.get().load(userCursor.getString(userCursor.getColumnIndexOrThrow("photo_thumb_url")));
            creator.placeholder(getResources().getDrawable(R.drawable.loading));
            creator.centerInside();
            creator.transform(new RoundedBitmapTransform(ZIApplication.headerHeight/2, 4));
            creator.resize(ZIApplication.headerHeight,ZIApplication.headerHeight);
            creator.into(imageView);
        }
        userCursor.close();
        // Birth dates are parsed as day-month-year with dashes. Age is the difference in years,
        // minus one when this year's birthday has not come yet. Born 15-08-1990 with today
        // 10-03-2024 gives 2024 minus 1990 = 34, then 33, since March precedes August. A parse
        // failure leaves age at 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Calendar today = Calendar.getInstance();
        if(DOB != null){
            try {
                Date d = simpleDateFormat.parse(DOB);
                Calendar dob = Calendar.getInstance();
                dob.setTime(d);
                int year = dob.get(Calendar.YEAR);
                age = today.get(Calendar.YEAR) - year;
                if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                        || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // An age of 0 shows the name alone. That covers a missing or unparsable date and a child
        // under one. A missing gender also shows the name alone.
        if(gender != null && age != 0){
            textViewFacilityName.setText(userName+"/"+gender+"/"+age);
        }
        else{
            textViewFacilityName.setText(userName);
        }
        textViewBookingRef.setText(bookingRefNo);
        textViewBookingRef.setTextColor(getResources().getColor(R.color.my_blue));
        textViewDate.setText(dateValue +" @ " + startTime + " - " + endTime);
        statusView.setText(statusName);
        statusView.setTextColor(getResources().getColor(R.color.my_blue));
        // The header is resized to ZIApplication.headerHeight and coloured from the tab when the
        // tab carries colours.
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        headerLayout.setLayoutParams(params);
        TextView headerTitle = (TextView) findViewById(R.id.home_frag_title);
        headerTitle.setText(tab.getTAB_NAME());
        if (tab != null && tab.getTAB_BG_COLOR() != null)
            headerLayout.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        if (tab != null && tab.getTAB_TEXT_COLOR() != null)
            headerTitle.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        videoCallButton = (ImageView)findViewById(R.id.videoCall);
        ImageView btnBack = (ImageView) findViewById(R.id.back_arrow);
        // The back arrow is tinted with the tab text colour; tapping it finishes the activity.
        TextAppearanceDrawable iconView = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_chevron_left"));
        iconView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        iconView.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        btnBack.setImageDrawable(iconView);
        btnBack.setOnClickListener(v -> finish());
        final TextView btnPastHistory = (TextView) findViewById(R.id.btn_past_history);
        btnPastHistory.setVisibility(View.VISIBLE);
        btnPastHistory.setText(messages.getPAST_BOOKING_LABEL());
        // Opens the user's booking history with the tab, the patient user id and this booking id.
        btnPastHistory.setOnClickListener(view -> {
            System.out.println(userId);
            System.out.println(bookingId);
            Intent intent = new Intent(MyRequestDetailsActivity.this, UserBookingHistory.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("USER_ID", userId);
            intent.putExtra("BOOKING_ID", bookingId);
            startActivity(intent);
        });
        final TextView btnUpdateStatus = (TextView) findViewById(R.id.btn_update_status);
        btnUpdateStatus.setText(messages.getMW_STATUS_LABEL());
        // The text button and the icon button below open the same status dialog.
        btnUpdateStatus.setOnClickListener(view -> showStatusDialog());
        Button statusButton = (Button) findViewById(R.id.btn_status);
        TextAppearanceDrawable statusIcon = AppUtils.createIconView(
                MyRequestDetailsActivity.this, R.string.fa_clipboard_check);
        statusIcon.setTextColor(getResources().getColor(R.color.my_blue));
        statusButton.setBackground(statusIcon);
        statusButton.setOnClickListener(view -> showStatusDialog());
        Button btnCaseHistory = (Button) findViewById(R.id.btn_case_history);
        LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.bottom_layout);
        bottomLayout.setVisibility(View.VISIBLE);
        btnCaseHistory.setText(messages.getBOOKING_CASE_SHEET());
        // The case sheet screen receives the patient user id as TYPE_PK.
        btnCaseHistory.setOnClickListener(view -> {
            Intent intent = new Intent(MyRequestDetailsActivity.this,AppointmentsMDMActivity.class);
            intent.putExtra("TAB", tab);
            intent.putExtra("TYPE_PK",userId);
            startActivity(intent);
        });
        // Documents and information are built once here. Notes and request sections wait for
        // onResume, which Android calls after onCreate.
        showEvidences();
        showMwInformation();
    }

    /**
     * Lists the statuses the booking may move to. It finds the client lifecycle whose LIFECYCLE_ID
     * equals lifecycleId, takes each transition whose FROM_STATUS equals the current status code
     * (a null code becomes ""), and adds the BOOKING_STATUS lookup entry for each TO_STATUS code,
     * in TO_STATUS order. From status "A" with a transition to "B" and "C", the dialog offers the
     * labels of B and C. BookingStatusPicker handles the pick, with the lookup values and the
     * dialog.
     */
    public void showStatusDialog() {
        final Dialog dialog = new Dialog(MyRequestDetailsActivity.this);
        dialog.setContentView(R.layout.list_search_layout);
        dialog.setTitle(ZIApplication.textMessages.getMW_STATUS_LABEL());
        final ListView listView = (ListView) dialog.findViewById(R.id.listview);
        EditText etHint = (EditText)dialog.findViewById(R.id.et_hint);
        etHint.setVisibility(View.GONE);
        etHint.setBackgroundColor(Color.parseColor(ZIApplication.headerColor));
        CLIENT client = AppUtils.getClient(this);
        String selectedStatus = statusCode;
        if(selectedStatus == null)
            selectedStatus = "";
        List<BOOKING_STATUS> booking_statuses = new ArrayList<BOOKING_STATUS>();
        AppLog.logError(MyRequestDetailsActivity.class,"selectedCode:"+selectedStatus);
        booking_statuses.clear();
        LookupValues lookupValues = AppUtils.getLookupValues(MyRequestDetailsActivity.this);
        if (client != null) {
            List<STATUS_LIFECYCLE> lifecycles = client.getSTATUS_LIFECYCLES();
            String lifecycleId = this.lifecycleId;
            AppLog.logError(MyRequestDetailsActivity.class,"Life cycle ID:"+lifecycleId);
            for (int i = 0; i < lifecycles.size(); i++) {
                if (lifecycles.get(i).getLIFECYCLE_ID().equalsIgnoreCase(lifecycleId)) {
                    for (int j = 0; j < lifecycles.get(i).getLIFECYCLES().size(); j++) {
                        if (lifecycles.get(i).getLIFECYCLES().get(j).getFROM_STATUS().equalsIgnoreCase(selectedStatus)) {
                            for (int k = 0; k < lifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().size(); k++) {
                                // A TO_STATUS code with no lookup entry is skipped, and two
                                // matching transitions can list the same status twice.
                                for (int l = 0; l < lookupValues.getLOV_VALUES().getBOOKING_STATUS().size(); l++) {
                                    if (lifecycles.get(i).getLIFECYCLES().get(j).getTO_STATUS().get(k).
                                            equalsIgnoreCase(lookupValues.getLOV_VALUES().getBOOKING_STATUS().get(l).getCODE())) {
                                        booking_statuses.add(lookupValues.getLOV_VALUES().getBOOKING_STATUS().get(l));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dialog shows the lookup VALUE labels, not the codes.
        String[] stringArray = new String[booking_statuses.size()];
        for(int i=0;i<stringArray.length;i++){
            stringArray[i] = booking_statuses.get(i).getVALUE();
        }
        // With no options, or a null client, the dialog is built but not shown, so the tap has no
        // visible effect.
        if(stringArray.length > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.customtextview_layout, R.id.textview_list_item, stringArray);
            adapter.setDropDownViewResource(R.layout.spinner_textview);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new BookingStatusPicker(MyRequestDetailsActivity.this, lookupValues, dialog));
            dialog.show();
        }
    }

    /**
     * In this class only the documents add button starts an activity for a result. A RESULT_OK
     * reply to it rebuilds the documents strip; other codes or results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QueryStrings.activityRequestCode) {
            if(resultCode == RESULT_OK){
                showEvidences();
            }
        }
    }

    /**
     * The layout must be set before populateViews, which finds its views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment_details);
        populateViews();
    }

    /**
     * Picasso transformation that copies the bitmap into a same-size ARGB_8888 bitmap and draws it
     * inside a rounded rectangle inset by margin on each side, leaving the margin band and the
     * corners transparent. For a 96 pixel square with margin 4 and radius 48, the rectangle spans
     * 4 to 92, 88 pixels wide. The corners are limited to half that, 44, which gives a circle.
     */
    public class RoundedBitmapTransform implements Transformation {

        private final int radius;
        private final int margin;

        public RoundedBitmapTransform(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The CLAMP shader keeps the source aligned at 0,0, so the inset rectangle shows the
            // source's inner pixels without scaling.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin),
                    radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle its input. The
            // check keeps the returned bitmap from being recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        /**
         * Picasso includes this key in its cache key. The key carries neither radius nor margin,
         * so instances with different values produce the same key.
         */
        @Override
        public String key() {
            return "rounded";
        }
    }

    /**
     * Sets the video button's state on each resume from the session's call-in-progress flag: "1"
     * shows the disabled icon, and any other value the enabled one. It then rebuilds the notes and
     * request sections, so data stored by launched screens appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // show enabled or disabled video call button
        String isInitiatedAlready = SessionUtils.getCallInProgress(this);
        AppLog.logError(MyRequestDetailsActivity.class,"Call in progress flag:"+isInitiatedAlready);
        if(!SessionUtils.getCallInProgress(this).equalsIgnoreCase("1"))
            showVideoCallButton();
        else{
            showDisabledVideoCall();
        }
        showNotes();
        showRequestSections();
    }

    /**
     * Asks the server to initiate the call, then opens the video conference.
     */
    class InitiateCallTask extends AsyncTask<String, JSONObject, JSONObject> {
        /**
         * Token from the third task argument, kept for onPostExecute to place in the conference
         * options.
         */
        String token = "";
        /**
         * Expects the booking id, the target user id and the token, in that order. Both ids are
         * parsed as longs. A parse or network failure is caught and yields null, which
         * onPostExecute treats as no call.
         */
        @Override
        protected JSONObject doInBackground(String[] params) {
            token = params[2];
            WebServiceClient client = new WebServiceClient(MyRequestDetailsActivity.this);
            JSONObject jsonObject;
            try {
                JSONObject inputJson = new JSONObject();
                inputJson.put("P_CLIENT_ID", AppUtils.getClientId(MyRequestDetailsActivity.this));
                inputJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(MyRequestDetailsActivity.this));
                inputJson.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MyRequestDetailsActivity.this)));
                inputJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MyRequestDetailsActivity.this));
                inputJson.put("P_WS_NAME", "initiateCall");
                inputJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MyRequestDetailsActivity.this));
                inputJson.put("P_TARGET_USER_ID", Long.parseLong(params[1]));
                inputJson.put("P_BOOKING_ID", Long.parseLong(params[0]));
                // Keys are fetched with fetchClientZip before encryptRequest when AppUtils reports
                // none stored.
                if(!AppUtils.hasStoredKeys(MyRequestDetailsActivity.this)) {
                    AppUtils.fetchClientZip(MyRequestDetailsActivity.this);
                }
                // The whole JSON is encrypted and posted as one string through
                // WebServiceClient.postJson.
                String input = AppUtils.encryptRequest(MyRequestDetailsActivity.this, inputJson.toString());
                jsonObject = client.postJson(input);
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject = null;
            }
            return jsonObject;
        }

        /**
         * Dismisses the progress dialog, then, for any non-null response, builds a meeting invite
         * from this screen's fields and launches the conference; the response body is not read.
         * The button is switched to disabled first, and onResume checks the call flag again later.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                AppLog.logError(getClass(),"Response:"+result);
                if(result != null) {
                    String facilityId = refId;
                    String callName = userName + " " + bookingRefNo;
                    String emailId = SessionUtils.getUserEmail(MyRequestDetailsActivity.this);
                    String initiatorName = createdBy;
                    Intent service = new Intent(MyRequestDetailsActivity.this, VideoCallingActivity.class);
                    // The invite takes, by position, the facility ref id, a call name of user name
                    // plus booking ref number, the session email, the patient name, the booking
                    // id, "VIDEO" and the creator as initiator, so the argument order matters.
                    // "VIDEO" makes buildJitsiOptions start with video on.
                    MeetingInvite meetingInvite = new MeetingInvite("", 0, "", facilityId, callName, emailId, patientName, bookingId, "VIDEO",
                            "", initiatorName);
                    showDisabledVideoCall();
                    VideoAppointmentActivity.launch(MyRequestDetailsActivity.this, buildJitsiOptions(meetingInvite, token), meetingInvite.getBookingID());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Shows a progress dialog in the shared field before the request starts.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MyRequestDetailsActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }

    /**
     * Logs the call connect and, on a returned token, starts the call initiation.
     */
    class LogCallTask extends AsyncTask<Long, JSONObject, JSONObject> {
        /**
         * Expects the booking id as its first argument. A fresh random UUID is stored as the audit
         * uid in the session and sent along with action CONNECT and the logged-in user id. Any
         * failure yields null.
         */
        @Override
        protected JSONObject doInBackground(Long[] params) {
            WebServiceClient client = new WebServiceClient(MyRequestDetailsActivity.this);
            JSONObject jsonObject;
            try {
                JSONObject inputJson = new JSONObject();
                String uuid = UUID.randomUUID().toString();
                SessionUtils.storeAuditUid(MyRequestDetailsActivity.this, uuid);
                inputJson.put("P_AUDIT_UID", uuid);
                inputJson.put("P_CLIENT_ID", AppUtils.getClientId(MyRequestDetailsActivity.this));
                inputJson.put("P_ACCESS_KEY", AppUtils.getAccessKey(MyRequestDetailsActivity.this));
                inputJson.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MyRequestDetailsActivity.this)));
                inputJson.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MyRequestDetailsActivity.this));
                inputJson.put("P_WS_NAME", "logCall");
                inputJson.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MyRequestDetailsActivity.this));
                inputJson.put("P_USER_ID", SessionUtils.getUserId(MyRequestDetailsActivity.this));
                inputJson.put("P_BOOKING_ID", params[0]);
                inputJson.put("P_ACTION", "CONNECT");
                if(!AppUtils.hasStoredKeys(MyRequestDetailsActivity.this)) {
                    AppUtils.fetchClientZip(MyRequestDetailsActivity.this);
                }
                String input = AppUtils.encryptRequest(MyRequestDetailsActivity.this, inputJson.toString());
                jsonObject = client.postJson(input);
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject = null;
            }
            return jsonObject;
        }

        /**
         * Dismisses the dialog. On a response carrying P_TOKEN, it starts InitiateCallTask with
         * the bookingId and userId fields and that token; without a token, the chain stops here.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            try {
                // the response carries the call token, so only its presence is logged
                AppLog.logError(getClass(),"Response received:"+(result != null));
                if (result != null && result.has("P_TOKEN")) {
                    new InitiateCallTask().execute(bookingId,userId,result.getString("P_TOKEN"));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        /**
         * Shows the same kind of progress dialog as InitiateCallTask, in the shared field.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MyRequestDetailsActivity.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }
}
