/*
 * Shows the details of one booking, read from the local database, and lets the user start a video
 * call for it. onCreate sets the layout and runs initViews, which reads the booking row and fills
 * the header, documents, question answers and grouped request sections; onResume refreshes the
 * notes list and the call button each time the screen returns. The call button starts LogCallTask,
 * whose token response chains into InitiateCallTask, which builds Jitsi conference options and
 * launches the call screen. Booking values read in initViews are kept in fields because the call
 * tasks and setupCallButton read them later.
 */
package com.ZI.BPN.myreports;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.appointment.VideoAppointmentActivity;
import com.ZI.BPN.appointment.VideoCallingActivity;
import com.ZI.BPN.database.DatabaseAccess;
import com.ZI.BPN.database.QueryStrings;
import com.ZI.BPN.pojos.CLIENT;
import com.ZI.BPN.pojos.LookupValues;
import com.ZI.BPN.pojos.MeetingInvite;
import com.ZI.BPN.pojos.SUB_PARAM;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.ImageViewActivity;
import com.ZI.BPN.utils.SessionUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.json.JSONObject;

/**
 * Activity for a single booking; it expects the BOOKING_ID string and a Serializable TAB in its
 * launch intent, and every database query here is keyed by values taken from them or from the
 * booking row.
 */
public class MyAppointmentDetails extends FragmentActivity {

    /**
     * Tab styling passed in by the caller; its colours are parsed with Color.parseColor for the
     * header, back arrow and call icon, and it is forwarded to AddNoteActivity.
     */
    Tab tab;
    /**
     * Booking key from the intent; used for the details, notes and request queries and parsed as a
     * long when the call is logged.
     */
    String bookingId;
    /**
     * Booking row cursor, moved to its first row in initViews and kept open so setupCallButton can
     * read start_datetime again on each resume.
     */
    private Cursor detailsCursor;
    private RelativeLayout headerLayout;

    /**
     * Read from the booking row; LogCallTask passes it as the target user of the call to
     * InitiateCallTask.
     */
    private String adminUserId;

    /**
     * Booking ref_id, used as the meeting room id when the call starts.
     */
    private String refId;
    /**
     * Report key from the booking row; parsed with Integer.parseInt by the evidence and
     * question-answer queries, so it must be set before those run.
     */
    private String reportId;

    /**
     * Facility name and booking reference below are joined with a space to form the call subject.
     */
    private String facilityName;

    private String bookingRef;

    /**
     * Shared by both call tasks: each shows it in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog progressDialog;
    private String createdBy;

    ImageView videoCallButton;
    /**
     * Client settings; CALL_OPTION is read as a number of minutes for the call window.
     */
    CLIENT client;

    private String userName;

    private TEXT_MESSAGES textMessages;

    /**
     * Booking's user id, only logged when the call response arrives.
     */
    private String bookingUserId;

    /**
     * Request type codes; populateRequests matches both the request rows and the client's
     * SUB_PARAM codes against them ignoring case.
     */
    private String laboratoryType = "LABORATORY";
    private String pharmacyType = "PHARMACY";
    private String radiologyType = "RADIOLOGY";
    private String treatmentType = "TREATMENT";

    /**
     * Returns null when the text does not match the pattern, after printing a marker line, so
     * callers receive null rather than an exception.
     */
    private Date parseDate(String date, String format) {
        Date convertedDate = null;

        try {
            // Create a SimpleDateFormat object with the given format
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

            // Parse the date string into a Date object
            convertedDate = sdf.parse(date);
            System.out.println(convertedDate);

        } catch (ParseException e) {
            System.out.println(">>>>>date parsing exception");
        }

        return convertedDate;
    }

    /**
     * Builds the conference options for one meeting. Returns null when the invite is null or when
     * the server URL is malformed; a malformed avatar only leaves the user without one.
     */
    private JitsiMeetConferenceOptions buildJitsiOptions(MeetingInvite mMeetingInvite, String mToken) {

        if (mMeetingInvite != null) {

            JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
            userInfo.setDisplayName(mMeetingInvite.getDisplayName());
            userInfo.setEmail(mMeetingInvite.getUserEmail());
            // A bad avatar URL is only printed, so the user info is still used without an avatar.
            try {
                userInfo.setAvatar(new URL(mMeetingInvite.getUserAvatar()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                boolean isVideo = (mMeetingInvite.getCallOption() != null) && mMeetingInvite.getCallOption().equalsIgnoreCase("VIDEO");

                // The server comes from the client's COMM_SERVER value, falling back to the fixed
                // address when it is null.
                String jitsiServerUrl = ZIApplication.client.getCOMM_SERVER() != null ? ZIApplication.client.getCOMM_SERVER() : "https://video.example/";
                // Picture-in-picture is enabled and the welcome page disabled; the token passed in
                // is handed to the meeting as-is.
                JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder().setServerURL(new URL(jitsiServerUrl))
                        .setRoom(mMeetingInvite.getMeetingRoomID())
                        .setAudioMuted(false)
                        .setVideoMuted(!isVideo)
                        .setAudioOnly(!isVideo)
                        .setWelcomePageEnabled(false)
                        .setFeatureFlag("pip.enabled", true)
                        .setUserInfo(userInfo)
                        .setSubject(mMeetingInvite.getSubject())
                        .setToken(mToken)
                        .build();
                return options;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }
        return null;

    }

    /**
     * Rebuilds the pharmacy section: it clears the layout, then adds a grey title from the
     * sub-param followed by one inflated prescription table per cursor row, or a single "no
     * prescription" line when the cursor is null or empty.
     */
    private void fillPharmacySection(Cursor REQUEST_RECORDS, SUB_PARAM subparam) {

        LinearLayout pharmaLayout = (LinearLayout) findViewById(R.id.pharma_layout);
        pharmaLayout.removeAllViews();
        if (REQUEST_RECORDS != null && REQUEST_RECORDS.getCount() > 0) {

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText(subparam.getSP_TITLE());
            titleTextView.setGravity(Gravity.LEFT);
            titleTextView.setPadding(5, 5, 5, 5);

            titleTextView.setBackgroundColor(Color.LTGRAY);
            titleTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
            pharmaLayout.addView(titleTextView);
            // Rows are read with a do-while, which is why the empty case is handled before this
            // point.
            REQUEST_RECORDS.moveToFirst();
            do {

                ScrollView scrollView = (ScrollView) getLayoutInflater().inflate(R.layout.prescription_layout, null);
                TableLayout table = (TableLayout) scrollView.findViewById(R.id.table_layout);
                table.setPadding(5, 5, 5, 5);

                TextView mDispenseLbl = (TextView) table.findViewById(R.id.dispense);
                TextView mQuantityLbl = (TextView) table.findViewById(R.id.quantity);

                TextView mItemTv = (TextView) table.findViewById(R.id.item);
                TextView mNoteTv = (TextView) table.findViewById(R.id.note_desc);

                TextView mTimeTv = (TextView) table.findViewById(R.id.time);
                ImageView dot1 = (ImageView) table.findViewById(R.id.dot1);
                ImageView dot2 = (ImageView) table.findViewById(R.id.dot2);
                ImageView dot3 = (ImageView) table.findViewById(R.id.dot3);
                ImageView dot4 = (ImageView) table.findViewById(R.id.dot4);
                //get the Pharma details
                String mItem = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item"));
                String mNote = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("note"));
                String mDispense = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("time"));
                String mDays = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("days"));
                String mMor = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("mor"));
                String mNig = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("nig"));
                String mAft = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("aft"));
                String mEve = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("eve"));
                String mQuantity = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("quantity"));
                REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("frequency"));
                REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("dosage"));
                // The "days" column is read a second time here and is the multiplier used for the
                // total quantity below.
                String mDosageNotes = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("days"));
                AppLog.logError(MyAppointmentDetails.class, mItem + " Item");
                AppLog.logError(MyAppointmentDetails.class, mNote + " Note");
                AppLog.logError(MyAppointmentDetails.class, mDispense + " Time");
                AppLog.logError(MyAppointmentDetails.class, mDays + " days");
                AppLog.logError(MyAppointmentDetails.class, mMor + " Mor");
                AppLog.logError(MyAppointmentDetails.class, mAft + " Aft");
                AppLog.logError(MyAppointmentDetails.class, mNig + " Nig");
                AppLog.logError(MyAppointmentDetails.class, mEve + " Eve");
                AppLog.logError(MyAppointmentDetails.class, mQuantity + " qty");
                AppLog.logError(MyAppointmentDetails.class, mDosageNotes + " No of days");

                // One icon resource serves all four dose markers; only its colour changes.
                int fp = AppUtils.getStringResourceId(this, "fa_circle");
                // Each of the four markers is blue when its column holds "1" (ignoring case) and
                // light grey for any other value or null: dot1 for mor, dot2 for aft, dot3 for eve
                // and dot4 for nig.
                if (mMor != null && mMor.equalsIgnoreCase("1")) {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(getResources().getColor(R.color.my_blue));
                    dot1.setImageDrawable(iconCaretDown);
                } else {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(Color.LTGRAY);
                    dot1.setImageDrawable(iconCaretDown);
                }
                if (mAft != null && mAft.equalsIgnoreCase("1")) {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(getResources().getColor(R.color.my_blue));
                    dot2.setImageDrawable(iconCaretDown);
                } else {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(Color.LTGRAY);
                    dot2.setImageDrawable(iconCaretDown);
                }
                if (mEve != null && mEve.equalsIgnoreCase("1")) {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(getResources().getColor(R.color.my_blue));
                    dot3.setImageDrawable(iconCaretDown);
                } else {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(Color.LTGRAY);
                    dot3.setImageDrawable(iconCaretDown);
                }
                if (mNig != null && mNig.equalsIgnoreCase("1")) {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(getResources().getColor(R.color.my_blue));
                    dot4.setImageDrawable(iconCaretDown);
                } else {
                    TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, fp);
                    iconCaretDown.setTextSizeSp(20f);
                    iconCaretDown.setTextColor(Color.LTGRAY);
                    dot4.setImageDrawable(iconCaretDown);
                }

                // Total shown is quantity multiplied by days, for example "2" and "5" give 10; it
                // stays 0 when either is null, and a non-numeric value makes Integer.parseInt
                // throw NumberFormatException, which is not caught here.
                int total = 0;
                if (mQuantity != null && mDosageNotes != null) {
                    total = (Integer.parseInt(mQuantity) * Integer.parseInt(mDosageNotes));
                }

                mItemTv.setText(mItem);
                mNoteTv.setText(mNote);
                mQuantityLbl.setText("" + total);

                // The stored time code is turned into its display text through the lookup list.
                mTimeTv.setText(lookupPrescriptionTime(mDispense));
                pharmaLayout.addView(scrollView);

            } while (REQUEST_RECORDS.moveToNext());

        } else {
            AppLog.logError(MyAppointmentDetails.class, " No Pharma details found.");
            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText("No prescription request found.");
            pharmaLayout.addView(titleTextView);

        }

    }

    /**
     * Scans the PRESCRIPTION_TIME lookup list in order and returns the VALUE of the first entry
     * whose CODE equals the given code ignoring case, for example code "2" returns the value
     * stored beside CODE "2"; when nothing matches it returns an empty string.
     */
    private String lookupPrescriptionTime(String code) {

        LookupValues lv = AppUtils.getLookupValues(this);

        for (int i = 0; i < lv.getLOV_VALUES().getPRESCRIPTION_TIME().size(); i++) {
            AppLog.logError(MyAppointmentDetails.class, lv.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getCODE());
            AppLog.logError(MyAppointmentDetails.class, lv.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getVALUE());

            if (lv.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getCODE().equalsIgnoreCase(code)) {

                return lv.getLOV_VALUES().getPRESCRIPTION_TIME().get(i).getVALUE();
            }

        }
        return "";
    }

    /**
     * Rebuilds the laboratory section in the same way as the radiology one: a title, then per row
     * a vertical block with the item in large text and the description and note in grey, or one
     * "no laboratory request" line when there are no rows.
     */
    private void fillLabSection(Cursor REQUEST_RECORDS, SUB_PARAM subparam) {

        LinearLayout labLayout = (LinearLayout) findViewById(R.id.lab_layout);
        labLayout.setOrientation(LinearLayout.VERTICAL);
        labLayout.removeAllViews();

        if (REQUEST_RECORDS != null && REQUEST_RECORDS.getCount() > 0) {

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText(subparam.getSP_TITLE());
            titleTextView.setGravity(Gravity.LEFT);
            titleTextView.setPadding(5, 5, 5, 5);

            titleTextView.setBackgroundColor(Color.LTGRAY);
            titleTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
            labLayout.addView(titleTextView);
            REQUEST_RECORDS.moveToFirst();
            do {

                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setPadding(5, 5, 5, 5);

                TextView item = new TextView(this);
                TextView noteView = new TextView(this);
                TextView requestDesc = new TextView(this);

                noteView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                requestDesc.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                item.setTextAppearance(this, android.R.style.TextAppearance_Large);

                noteView.setTextColor(Color.LTGRAY);
                requestDesc.setTextColor(Color.LTGRAY);
                // The referral falls back to the "No refferal" text when the column is null.
                String referal = "No refferal";
                referal = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("referal")) != null ? REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("referal")) : referal;
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")) != null) {
                    item.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")));
                }
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("note")) != null) {
                    noteView.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("note")));
                }
                // The referral is appended after the description, so it only appears when the
                // description column is not null.
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("request_description")) != null) {
                    requestDesc.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("request_description")) + "           " + referal);
                }

                itemLayout.addView(item);
                itemLayout.addView(requestDesc);
                itemLayout.addView(noteView);

                labLayout.addView(itemLayout);

            } while (REQUEST_RECORDS.moveToNext());

        } else {

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText("No laboratory request found");
            labLayout.addView(titleTextView);

        }

    }

    /**
     * Despite the parameter name, the argument is a comma-joined list of request ids built in
     * populateRequests, for example "12,15", handed to getRequestRecordsIn; the caller owns and
     * must close the returned cursor.
     */
    private Cursor queryRequestsByIds(String type) {
        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();
        Cursor mCursor = mDbAccess.getRequestRecordsIn(mDatabase, type);
        int count = mCursor.getCount();
        AppLog.logInfo(MyAppointmentDetails.class, "Appointment request details count===>" + count);
        return mCursor;
    }

    /**
     * Same layout rules as the laboratory section, drawn into the radiology container; a null or
     * empty cursor shows the "no radiology request" line instead.
     */
    private void fillRadiologySection(Cursor REQUEST_RECORDS, SUB_PARAM subparam) {

        LinearLayout radiologyLayout = (LinearLayout) findViewById(R.id.radiology_layout);
        radiologyLayout.setOrientation(LinearLayout.VERTICAL);
        radiologyLayout.removeAllViews();
        if (REQUEST_RECORDS != null && REQUEST_RECORDS.getCount() > 0) {

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText(subparam.getSP_TITLE());
            titleTextView.setGravity(Gravity.LEFT);
            titleTextView.setPadding(5, 5, 5, 5);

            titleTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
            titleTextView.setBackgroundColor(Color.LTGRAY);
            radiologyLayout.addView(titleTextView);
            REQUEST_RECORDS.moveToFirst();
            do {

                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setPadding(5, 5, 5, 5);

                TextView item = new TextView(this);
                TextView noteView = new TextView(this);
                TextView requestDesc = new TextView(this);

                noteView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                requestDesc.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                item.setTextAppearance(this, android.R.style.TextAppearance_Large);

                noteView.setTextColor(Color.LTGRAY);
                requestDesc.setTextColor(Color.LTGRAY);

                String referal = "No refferal";
                referal = REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("referal")) != null ? REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("referal")) : referal;
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")) != null) {
                    item.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")));
                }
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("note")) != null) {
                    noteView.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("note")));
                }
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("request_description")) != null) {
                    requestDesc.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("request_description")) + "           " + referal);
                }

                itemLayout.addView(item);
                itemLayout.addView(requestDesc);
                itemLayout.addView(noteView);

                radiologyLayout.addView(itemLayout);

            } while (REQUEST_RECORDS.moveToNext());

        } else {
            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText("No radiology request found.");
            radiologyLayout.addView(titleTextView);

        }

    }

    /**
     * Gives the call button a camera icon in the tab's text colour and a DetailsLoadClickListener;
     * onResume calls setupCallButton right after, which sets the icon and listener again in both
     * of its branches.
     */
    private void setupVideoButton() {
        TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_video_camera"));
        iconCaretDown.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        videoCallButton.setImageDrawable(iconCaretDown);
        videoCallButton.setOnClickListener(new DetailsLoadClickListener(this));
    }

    /**
     * Rebuilds the treatment section: per row a block with the item name and one grey line holding
     * duration and interval, each labelled with text from textMessages, or the configured
     * no-treatment message when there are no rows.
     */
    private void fillTreatmentSection(Cursor REQUEST_RECORDS, SUB_PARAM subparam) {

        LinearLayout treatmentLayout = (LinearLayout) findViewById(R.id.treatment_layout);
        treatmentLayout.setOrientation(LinearLayout.VERTICAL);

        treatmentLayout.removeAllViews();

        // The count is read on the cursor before the null test below, so this method needs a
        // non-null cursor.
        int mItemSize = REQUEST_RECORDS.getCount();
        AppLog.logError(MyAppointmentDetails.class, " Treatment Cursor : " + mItemSize);
        if (REQUEST_RECORDS != null && REQUEST_RECORDS.getCount() > 0) {

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText(subparam.getSP_TITLE());
            titleTextView.setGravity(Gravity.LEFT);
            titleTextView.setPadding(5, 5, 5, 5);

            titleTextView.setBackgroundColor(Color.LTGRAY);
            titleTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
            treatmentLayout.addView(titleTextView);
            REQUEST_RECORDS.moveToFirst();

            do {
                AppLog.logError(MyAppointmentDetails.class, "TREATMENT");
                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams itemLayoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                itemLayoutParam.setMargins(5, 5, 5, 5);
                itemLayout.setPadding(10, 10, 10, 10);
                itemLayout.setLayoutParams(itemLayoutParam);

                TextView item = new TextView(this);
                TextView noteView = new TextView(this);
                TextView requestDesc = new TextView(this);

                noteView.setTextAppearance(this, android.R.style.TextAppearance_Small);
                requestDesc.setTextAppearance(this, android.R.style.TextAppearance_Small);
                item.setTextAppearance(this, android.R.style.TextAppearance_Medium);

                noteView.setTextColor(Color.LTGRAY);
                requestDesc.setTextColor(Color.LTGRAY);

                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")) != null) {
                    item.setText(REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("item")));
                }
                // Each part stays an empty string when its column is null, so a row with only a
                // duration shows just "Duration : value" followed by spaces.
                String durationText = "";
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("duration")) != null) {
                    durationText = this.textMessages.getDURATION() + " : " + REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("duration"));
                }
                String intervalText = "";
                if (REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("interval")) != null) {
                    intervalText = this.textMessages.getINTERVAL_LABEL() + " : " + REQUEST_RECORDS.getString(REQUEST_RECORDS.getColumnIndexOrThrow("interval"));
                }

                if (durationText != null && intervalText != null) {

                    requestDesc.setText(durationText + "          " + intervalText);
                }

                itemLayout.addView(item);
                itemLayout.addView(requestDesc);

                treatmentLayout.addView(itemLayout);
            } while (REQUEST_RECORDS.moveToNext());

        } else {
            String mNoTreatment = this.textMessages.getNO_TREATMENT_MESSAGE();
            AppLog.logError(MyAppointmentDetails.class, "" + mNoTreatment);

            TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            titleTextView.setText(this.textMessages.getNO_TREATMENT_MESSAGE());
            treatmentLayout.addView(titleTextView);

        }

    }

    /**
     * Lists the report's documents: one cell per row with an icon and a name cut to 10 characters,
     * or the no-document message when there are none; the cursor is closed at the end.
     */
    private void loadEvidences() {

        Cursor mCursor = queryEvidences();
        LinearLayout evidenceLayout = (LinearLayout) findViewById(R.id.evidenceLayout);
        evidenceLayout.removeAllViews();
        evidenceLayout.setBackgroundColor(Color.WHITE);

        TextAppearanceDrawable pdfIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "file_pdf"));
        TextAppearanceDrawable csvIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "file_csv"));
        AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_image"));
        TextAppearanceDrawable videoIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_video_camera"));
        TextAppearanceDrawable fileIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_file"));
        TextAppearanceDrawable textIcon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_file_text"));

        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {

                ImageView evidenceImage = new ImageView(this);
                TextView evidenceText = new TextView(this);

                String mFileName = mCursor.getString(mCursor.getColumnIndexOrThrow("file_name"));

                String mFileUrl = mCursor.getString(mCursor.getColumnIndexOrThrow("file_url"));
                String mFileMimeType = mCursor.getString(mCursor.getColumnIndexOrThrow("mime_type"));
                AppLog.logError(MyAppointmentDetails.class, mFileMimeType);

                // The icon is chosen by substring tests in this order, so "application/pdf" gets
                // the PDF icon, any type containing "image" loads a thumbnail from the file URL,
                // then csv, video and txt, and anything else gets the generic file icon.
                if (mFileMimeType.contains("pdf")) {
                    evidenceImage.setImageDrawable(pdfIcon);
                } else if (mFileMimeType.contains("image")) {

                    // Image thumbnails are loaded by Picasso, sized to the header height and given
                    // rounded corners, with the launcher icon shown while loading and on error.
                    RequestCreator picassoRequest = Picasso.get().load(mCursor.getString(mCursor.getColumnIndexOrThrow("file_url")));
                    picassoRequest.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                    picassoRequest.transform(new RoundedCornersTransformation(
                            ZIApplication.headerHeight / 2, 4));
                    picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
                    picassoRequest.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
                    picassoRequest.into(evidenceImage);
                } else if (mFileMimeType.contains("csv")) {
                    evidenceImage.setImageDrawable(csvIcon);
                } else if (mFileMimeType.contains("video")) {
                    evidenceImage.setImageDrawable(videoIcon);
                } else if (mFileMimeType.contains("txt")) {
                    evidenceImage.setImageDrawable(textIcon);
                } else {
                    evidenceImage.setImageDrawable(fileIcon);
                }

                // The tag joins URL and MIME type with a hyphen, for example URL "u" and type
                // "image/png" give "u-image/png"; MediaLinkClickListener receives the clicked view
                // carrying this tag.
                evidenceImage.setTag(mFileUrl + "-" + mFileMimeType);

                evidenceText.setText(mFileName);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(10);
                evidenceText.setFilters(FilterArray);
                evidenceImage.setOnClickListener(new MediaLinkClickListener(this));

                LinearLayout cellLayout = new LinearLayout(this);
                cellLayout.setOrientation(LinearLayout.VERTICAL);
                cellLayout.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams cellLayoutParam =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                cellLayoutParam.setMargins(2, 2, 2, 2);
                cellLayout.setLayoutParams(cellLayoutParam);

                cellLayout.setPadding(10, 10, 10, 10);
                cellLayout.addView(evidenceImage);
                cellLayout.addView(evidenceText);
                evidenceLayout.addView(cellLayout);

            } while (mCursor.moveToNext());
        } else {

            TextView noNoDocs = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noNoDocs.setText(ZIApplication.textMessages.getNO_DOCUMENT_MESSAGE());
            evidenceLayout.addView(noNoDocs);

        }
        mCursor.close();
    }

    /**
     * Shows a dark grey camera icon with a click listener that does nothing, used while the
     * session reports a call in progress.
     */
    private void disableVideoButton() {
        TextAppearanceDrawable iconCaretDown = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_video_camera"));
        iconCaretDown.setTextColor(Color.DKGRAY); videoCallButton.setImageDrawable(iconCaretDown);videoCallButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {}});}
    /**
     * Returns the booking row for bookingId; the cursor is kept in detailsCursor by initViews.
     */
    private Cursor queryAppointmentDetails() {
        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();

        Cursor mCursor = mDbAccess.getBookingDetails(mDatabase, bookingId);
        int count = mCursor.getCount();

        AppLog.logInfo(MyAppointmentDetails.class, "Appointment details count===>" + count);

        return mCursor;
    }

    /**
     * Fetches the report's document rows; reportId must already hold a number or Integer.parseInt
     * throws.
     */
    private Cursor queryEvidences() {
        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();

        Cursor mCursor = mDbAccess.getReportRecords(mDatabase, Integer.parseInt(reportId));
        int count = mCursor.getCount();

        AppLog.logInfo(MyAppointmentDetails.class, "Appointment evidences count===>" + count);

        return mCursor;
    }

    /**
     * Fetches the question and answer rows for the same report id.
     */
    private Cursor queryQuestionAnswers() {
        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();

        Cursor mCursor = mDbAccess.getReportQuestionAnswers(mDatabase, Integer.parseInt(reportId));
        int count = mCursor.getCount();
        AppLog.logInfo(MyAppointmentDetails.class, "Appointment QueAns count===>" + count);

        return mCursor;
    }

    /**
     * Notes are queried by the booking request code as type and the booking id as the first key.
     */
    private Cursor queryNotes() {
        String type = QueryStrings.bookingRequestCode + "";

        String PK1 = bookingId;

        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();
        Cursor mCursor = mDbAccess.getRecordsByType(mDatabase, type, PK1);
        int count = mCursor.getCount();
        AppLog.logInfo(MyAppointmentDetails.class, "Appointment notes count===>" + count);

        return mCursor;
    }

    /**
     * Same type code as the notes query, but the booking id is matched through
     * getRecordsByTypePk2, returning the booking's request rows.
     */
    private Cursor queryRequests() {
        String type = QueryStrings.bookingRequestCode + "";

        String PK1 = bookingId;

        DatabaseAccess mDbAccess = DatabaseAccess.getInstance(this);
        SQLiteDatabase mDatabase = mDbAccess.openReadableDatabase();

        Cursor mCursor = mDbAccess.getRecordsByTypePk2(mDatabase, type, PK1);
        int count = mCursor.getCount();

        AppLog.logInfo(MyAppointmentDetails.class, "Appointment requests count===>" + count);

        return mCursor;
    }

    /**
     * Adds the information title and one heading-and-description item per question-answer row; it
     * does not clear the container first and is only called from initViews, so it runs once per
     * activity creation.
     */
    private void populateInfo() {

        Cursor mCursor = queryQuestionAnswers();
        LinearLayout infoContainer = (LinearLayout) findViewById(R.id.info_container);

        TextView titleTextView = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
        titleTextView.setText(ZIApplication.textMessages.getMW_INFORMATION_LABEL());
        titleTextView.setGravity(Gravity.LEFT);
        titleTextView.setPadding(5, 5, 5, 5);

        titleTextView.setBackgroundColor(Color.LTGRAY);
        titleTextView.setTextAppearance(this, android.R.style.TextAppearance_Large);
        infoContainer.addView(titleTextView);

        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                LinearLayout infoItem = (LinearLayout) getLayoutInflater().inflate(R.layout.mw_header_desc_list_layout, null);
                TextView infoTitle = (TextView) infoItem.findViewById(R.id.mw_heading_txt);
                TextView infoDesc = (TextView) infoItem.findViewById(R.id.mw_desc_txt);
                infoTitle.setText(mCursor.getString(mCursor.getColumnIndexOrThrow("question")));
                infoDesc.setText(mCursor.getString(mCursor.getColumnIndexOrThrow("answer")));
                infoDesc.setTextColor(Color.LTGRAY);
                infoTitle.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                infoDesc.setTextAppearance(this, android.R.style.TextAppearance_Small);
                infoContainer.addView(infoItem);
            } while (mCursor.moveToNext());
        } else {

            TextView noInfo = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noInfo.setText(ZIApplication.textMessages.getMW_NO_DATA());
            infoContainer.addView(noInfo);

        }
        // The cursor is closed directly, so the query is relied on to return a non-null cursor.
        mCursor.close();

    }

    /**
     * Rebuilds the notes list; it clears the container first because onResume calls it on every
     * return to the screen, including after a note is added.
     */
    private void populateNotes() {

        Cursor mCursor = queryNotes();
        LinearLayout notesContainer = (LinearLayout) findViewById(R.id.notes_container);

        ImageView addNote = (ImageView) findViewById(R.id.add_note);
        TextView notesTitle = (TextView) findViewById(R.id.note_header_title);
        notesTitle.setText(ZIApplication.textMessages.getMW_NOTES());
        notesContainer.removeAllViews();
        RelativeLayout header = (RelativeLayout) findViewById(R.id.notes_header);
        header.setBackgroundColor(Color.LTGRAY);

        TextAppearanceDrawable iconPlusCircle = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_plus_circle_o"));
        iconPlusCircle.setTextColor(getResources().getColor(R.color.my_blue));
        iconPlusCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        addNote.setImageDrawable(iconPlusCircle);
        // Opens the note editor for this booking with type 3001 and the same tab; the list reloads
        // when this activity resumes.
        addNote.setOnClickListener(v -> {

                    Intent mIntent = new Intent(this, AddNoteActivity.class);
                    mIntent.putExtra("BOOKING_ID", bookingId);
                    mIntent.putExtra("TYPE", 3001);
                    mIntent.putExtra("TAB", tab);
                    startActivity(mIntent);

                }
        );

        if (mCursor != null && mCursor.getCount() > 0) {

            mCursor.moveToFirst();
            do {

                LinearLayout newsItem = (LinearLayout) getLayoutInflater().inflate(R.layout.new_notes_layout, null);

                TextView tvTitle = (TextView) newsItem.findViewById(R.id.textViewFacilityName);
                TextView tvMessage = (TextView) newsItem.findViewById(R.id.textViewBookingRef);
                TextView tvDate = (TextView) newsItem.findViewById(R.id.textViewDate);
                ImageView imageView = (ImageView) newsItem.findViewById(R.id.qr_code);

                LinearLayout mLinearLayout = (LinearLayout) newsItem.findViewById(R.id.parent);
                tvMessage.setVisibility(View.VISIBLE);

                TypefaceUtils.applyTypeface(mLinearLayout);
                tvTitle.setText(mCursor.getString(mCursor.getColumnIndexOrThrow("note_title")));
                tvMessage.setText(mCursor.getString(mCursor.getColumnIndexOrThrow("note_matter")));

                String date = mCursor.getString(mCursor.getColumnIndexOrThrow("created_on"));

                AppLog.logError(MyAppointmentDetails.class, "Date: " + date);

                // Dates are formatted only when present, leaving the row's date view empty
                // otherwise.
                if (date != null && !date.isEmpty()) {
                    String mDateStr = AppUtils.formatDateMinutesZoned(date);
                    tvDate.setText(mDateStr);
                }
                String mImageUrl = mCursor.getString(mCursor.getColumnIndexOrThrow("photo"));
                if (mImageUrl != null && !mImageUrl.isEmpty()) {

                    // The note photo is loaded only for a non-empty string that URLUtil accepts as
                    // a URL.
                    if (URLUtil.isValidUrl(mImageUrl)) {

                        RequestCreator picassoRequest = Picasso.get().load(mImageUrl);
                        picassoRequest.placeholder(getResources().getDrawable(R.drawable.ic_launcher));
                        picassoRequest.transform(new RoundedCornersTransformation(
                                ZIApplication.headerHeight / 2, 4));
                        picassoRequest.error(getResources().getDrawable(R.drawable.ic_launcher));
                        picassoRequest.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);

                        picassoRequest.into(imageView);

                    }
                }
                notesContainer.addView(newsItem);

            } while (mCursor.moveToNext());
        } else {

            TextView noNotes = (TextView) getLayoutInflater().inflate(R.layout.textview_layout, null);
            noNotes.setText(ZIApplication.textMessages.getNO_INFO_MESSAGE());
            notesContainer.addView(noNotes);

        }
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * Groups the booking's request rows by request_type into id lists, runs one request query per
     * group, then fills a section for each client SUB_PARAM whose code matches a type. The
     * sections follow the order of the client's sub-params, and a section with no matching
     * sub-param is left as its layout was.
     */
    private void populateRequests() {
        Cursor mCursor = queryRequests();
        ArrayList<String> labRequestsPKs = new ArrayList();
        ArrayList<String> pharmaRequestsPKs = new ArrayList();
        ArrayList<String> radiologyRequestsPKs = new ArrayList();
        ArrayList<String> treatmentRequestsPKs = new ArrayList();
        ArrayList<String> homeoRequestsPKs = new ArrayList();

        // The sub-param list comes from the client parameters held by the application and decides
        // which sections are drawn.
        ArrayList<SUB_PARAM> subparams = (ArrayList<SUB_PARAM>) ZIApplication.clientParams.getREQUEST_OPTION().getSUB_PARAMS();

        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                String mRequestType = mCursor.getString(mCursor.getColumnIndexOrThrow("request_type"));
                // Types are compared ignoring case; a type outside the five listed is skipped.
                if (mRequestType.equalsIgnoreCase(laboratoryType)) {

                    labRequestsPKs.add(mCursor.getString(mCursor.getColumnIndexOrThrow("request_id")));
                } else if (mRequestType.equalsIgnoreCase(pharmacyType)) {

                    pharmaRequestsPKs.add(mCursor.getString(mCursor.getColumnIndexOrThrow("request_id")));
                } else if (mRequestType.equalsIgnoreCase(radiologyType)) {

                    radiologyRequestsPKs.add(mCursor.getString(mCursor.getColumnIndexOrThrow("request_id")));
                } else if (mRequestType.equalsIgnoreCase(treatmentType)) {

                    treatmentRequestsPKs.add(mCursor.getString(mCursor.getColumnIndexOrThrow("request_id")));
                } else if (mRequestType.equalsIgnoreCase("HOMEO")) {

                    homeoRequestsPKs.add(mCursor.getString(mCursor.getColumnIndexOrThrow("request_id")));
                }

            } while (mCursor.moveToNext());

            // TextUtils.join gives a comma-separated string, for example ids "12" and "15" become
            // "12,15".
            String labRequestIds = TextUtils.join(",", labRequestsPKs);
            String pharmaRequestIds = TextUtils.join(",", pharmaRequestsPKs);
            String radiologyRequestIds = TextUtils.join(",", radiologyRequestsPKs);
            String treatmentRequestIds = TextUtils.join(",", treatmentRequestsPKs);
            String homeoRequestIds = TextUtils.join(",", homeoRequestsPKs);

            Log.e("DATA", "Radiology: " + treatmentRequestIds);

            // Each group gets its own cursor, closed after the section loop; the HOMEO cursor is
            // closed straight away since no section uses it.
            Cursor labRecords = queryRequestsByIds(labRequestIds);
            Cursor pharmaRecords = queryRequestsByIds(pharmaRequestIds);
            Cursor radiologyRecords = queryRequestsByIds(radiologyRequestIds);
            Cursor treatmentRecords = queryRequestsByIds(treatmentRequestIds);
            queryRequestsByIds(homeoRequestIds).close();

            for (int i = 0; i < subparams.size(); i++) {

                String sbCode = subparams.get(i).getSP_CODE();
                AppLog.logError(MyAppointmentDetails.class, " SUB_PARAM:" + sbCode);

                if (subparams.get(i).getSP_CODE().equalsIgnoreCase(laboratoryType)) {
                    fillLabSection(labRecords, subparams.get(i));

                } else if (subparams.get(i).getSP_CODE().equalsIgnoreCase(radiologyType)) {
                    fillRadiologySection(radiologyRecords, subparams.get(i));
                } else if (subparams.get(i).getSP_CODE().equalsIgnoreCase(pharmacyType)) {
                    fillPharmacySection(pharmaRecords, subparams.get(i));
                } else if (subparams.get(i).getSP_CODE().equalsIgnoreCase(treatmentType)) {
                    fillTreatmentSection(treatmentRecords, subparams.get(i));
                } else if (subparams.get(i).getSP_CODE().equalsIgnoreCase("HOMEO")) {
                    // HOMEO requests have no section of their own
                }

            }
            labRecords.close();
            pharmaRecords.close();
            radiologyRecords.close();
            treatmentRecords.close();
        }
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * Enables the call button only on the booking's day and within CALL_OPTION minutes either side
     * of its start time; otherwise the button stays visible with a grey icon and a listener that
     * does nothing.
     */
    private void setupCallButton() {

        String mStart = this.detailsCursor.getString(this.detailsCursor.getColumnIndexOrThrow("start_datetime"));
        // The pattern is day-month-year, 24-hour time, then a zone offset such as +05:30; a string
        // that does not match gives null from parseDate, and Calendar.setTime then throws.
        Date StartDate = parseDate(mStart, "dd-MM-yyyy HH:mm:ss ZZZZZ");
        Calendar HospitalStartCalender = Calendar.getInstance();
        HospitalStartCalender.setTime(StartDate);

        Calendar CurrentDate = Calendar.getInstance();
        CurrentDate.getTime();

        int bookingDOM = HospitalStartCalender.get(Calendar.DAY_OF_MONTH);
        int bookingDOW = HospitalStartCalender.get(Calendar.DAY_OF_WEEK);
        int bookingSH = HospitalStartCalender.get(Calendar.YEAR);

        int currentDOM = CurrentDate.get(Calendar.DAY_OF_MONTH);
        int currentDOW = CurrentDate.get(Calendar.DAY_OF_WEEK);
        int currentSH = CurrentDate.get(Calendar.YEAR);

        Calendar startDateCal = Calendar.getInstance();
        startDateCal.setTime(StartDate);
        // With a start of 10:00 and CALL_OPTION "15" the window runs from 9:45 to 10:15; the
        // option must be a whole number of minutes or Integer.parseInt throws.
        startDateCal.add(Calendar.MINUTE, -Integer.parseInt(client.getCALL_OPTION()));

        Calendar endDateCal = Calendar.getInstance();
        endDateCal.setTime(StartDate);
        endDateCal.add(Calendar.MINUTE, +Integer.parseInt(client.getCALL_OPTION()));

        String mCallInProgressFlag = SessionUtils.getCallInProgressFlag(this);
        AppLog.logError(MyAppointmentDetails.class, "Call in progress flag:" + mCallInProgressFlag);

        // The same-day test compares day of month, day of week and year of the booking with the
        // current time.
        boolean isCallEnabled = (bookingDOM == currentDOM) && (bookingDOW == currentDOW) && (bookingSH == currentSH);

        if (isCallEnabled && System.currentTimeMillis() <= endDateCal.getTimeInMillis() && System.currentTimeMillis() >= startDateCal.getTimeInMillis()) {
            TextAppearanceDrawable iconCaretDown2 = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_video_camera"));
            iconCaretDown2.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            this.videoCallButton.setImageDrawable(iconCaretDown2);
            this.videoCallButton.setVisibility(View.VISIBLE);

            // A click logs the call for this booking through LogCallTask, which then starts
            // InitiateCallTask when a token comes back.
            this.videoCallButton.setOnClickListener(mView -> new MyAppointmentDetails.LogCallTask().execute(new Long[]{Long.parseLong(this.bookingId)}));
        } else {

            TextAppearanceDrawable iconCaretDown1 = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_video_camera"));
            iconCaretDown1.setTextColor(Color.LTGRAY);
            this.videoCallButton.setImageDrawable(iconCaretDown1);
            videoCallButton.setVisibility(View.VISIBLE);
            videoCallButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Shows a message with the configured alert title and an OK button that dismisses through
     * DismissDialogListener; InitiateCallTask uses it for a failed call request.
     */
    public void showAlert(final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(textMessages.getCOMMON_ALERT());
        builder.setNeutralButton(textMessages.getOK_BUTTON(),
                new DismissDialogListener(this));
        builder.show();

    }

    /**
     * Reads the intent extras and the booking row, stores booking values in fields for later use,
     * fills the header, QR code and back arrow, then loads documents, information and request
     * sections. The booking id must be set before queryAppointmentDetails runs, and reportId
     * before loadEvidences and populateInfo parse it.
     */
    public void initViews() {

        videoCallButton = (ImageView) findViewById(R.id.videoCall);

        client = AppUtils.getClient(this);
        String mCallOption = client.getCALL_OPTION();
        AppLog.logError(MyAppointmentDetails.class, " Client json Call OPtion:" + mCallOption);
        textMessages = AppUtils.getTextMessages(this);

        bookingId = getIntent().getStringExtra("BOOKING_ID");
        tab = (Tab) getIntent().getSerializableExtra("TAB");

        detailsCursor = queryAppointmentDetails();

        // An empty booking cursor makes the getString calls below throw, so a matching booking row
        // is required.
        detailsCursor.moveToFirst();
        String mBookingStartTime = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("start_datetime"));
        AppLog.logError(MyAppointmentDetails.class, "Appointment TIME: " + mBookingStartTime);

        ImageView qr_code = (ImageView) findViewById(R.id.qr_code);
        TextView facilityName = (TextView) findViewById(R.id.textViewFacilityName);
        TextView bookingRef = (TextView) findViewById(R.id.textViewBookingRef);
        TextView dateTime = (TextView) findViewById(R.id.textViewDate);
        TextView statusName = (TextView) findViewById(R.id.textViewStatus);
        final TextView docsTitle = (TextView) findViewById(R.id.docs_title);

        RelativeLayout mNotesHeader = (RelativeLayout) findViewById(R.id.notes_header_layout);
        mNotesHeader.setBackgroundColor(Color.LTGRAY);

        docsTitle.setBackgroundColor(Color.LTGRAY);

        docsTitle.setText(this.textMessages.getDOCUMENTS());

        detailsCursor.moveToFirst();
        String mFacilityName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("facility_name"));
        String mBookingRefNo = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("booking_ref_no"));
        String mStatusName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("status_name"));
        String mStartDate = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("start_datetime"));
        String mEndDate = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("end_datetime"));
        String mQRCode = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("qr_code"));
        String mUserId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("user_id"));
        String mUserName = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("user_name"));
        String mAdminUserId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("admin_user_id"));
        String mRefId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("ref_id"));
        String mCreatedBy = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("created_by"));

        // These fields outlive this method: the call tasks read them when building the request and
        // the meeting.
        this.facilityName = mFacilityName;
        this.bookingRef = mBookingRefNo;
        this.bookingUserId = mUserId;
        this.userName = mUserName;
        this.refId = mRefId;
        this.createdBy = mCreatedBy;
        this.adminUserId = mAdminUserId;

        reportId = detailsCursor.getString(detailsCursor.getColumnIndexOrThrow("report_id"));

        String mStartTime = AppUtils.formatTimeOnly(mStartDate);
        String mEndTime = AppUtils.formatTimeOnly(mEndDate);
        String mDate = AppUtils.formatDisplayDate(mStartDate);
        AppLog.logError(MyAppointmentDetails.class, "QRCODE:" + mQRCode);

        // The QR image loads only for a non-empty, valid URL. The tag is set either way, so a
        // click opens the viewer with whatever value was stored, or does nothing when none was.
        if (mQRCode != null && !mQRCode.isEmpty() && URLUtil.isValidUrl(mQRCode)) {

            RequestCreator picassoRequest = Picasso.get().load(mQRCode);
            picassoRequest.placeholder(getResources().getDrawable(R.drawable.loading));
            picassoRequest.centerInside();
            picassoRequest.resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
            picassoRequest.into(qr_code);
        }

        qr_code.setTag(mQRCode);
        qr_code.setOnClickListener(mView -> {
            if (mView.getTag() == null) {
                return;
            }
            Intent mIntent = new Intent(this, ImageViewActivity.class);
            mIntent.putExtra("URL", mView.getTag().toString());
            startActivity(mIntent);
        });

        facilityName.setText(mFacilityName);

        bookingRef.setText(mBookingRefNo);
        bookingRef.setTextColor(getResources().getColor(R.color.my_blue));

        // Displayed as "date @ start - end", with both times formatted from the stored start and
        // end values.
        dateTime.setText(mDate + " @ " + mStartTime + " - " + mEndTime);
        statusName.setText(mStatusName);
        statusName.setTextColor(getResources().getColor(R.color.my_blue));

        this.headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        // The header is sized to the application's header height, the same size used for
        // thumbnails.
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZIApplication.headerHeight);
        this.headerLayout.setLayoutParams(headerLayoutParams);
        TextView title = (TextView) findViewById(R.id.home_frag_title);
        title.setText(this.tab.getTAB_NAME());

        // Header and title colours are applied only when the tab supplies them.
        if (this.tab != null && this.tab.getTAB_BG_COLOR() != null) {
            this.headerLayout.setBackgroundColor(Color.parseColor(this.tab.getTAB_BG_COLOR()));
        }
        if (this.tab != null && this.tab.getTAB_TEXT_COLOR() != null) {

            title.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
        }
        ImageView backArrow = (ImageView) findViewById(R.id.back_arrow);
        TextAppearanceDrawable icon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_chevron_left"));
        icon.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
        icon.setTextColor(Color.parseColor(this.tab.getTAB_TEXT_COLOR()));
        backArrow.setImageDrawable(icon);
        backArrow.setOnClickListener(v -> {
            finish();
        });

        // Documents, information and requests are loaded only here, once per activity creation;
        // notes and the call button are refreshed in onResume instead.
        loadEvidences();
        queryQuestionAnswers().close();

        populateInfo();
        populateRequests();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment_details);
        // All views and data for the booking are set up before the first onResume runs.
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLog.logError(MyAppointmentDetails.class, "onResume");

        String mCallInProgressFlag = SessionUtils.getCallInProgressFlag(this);
        AppLog.logError(MyAppointmentDetails.class, "Call in progress flag:" + mCallInProgressFlag);
        // The session flag "1" marks a call in progress; any other value sets up the normal camera
        // button.
        if (!SessionUtils.getCallInProgressFlag(this).equalsIgnoreCase("1")) {

            setupVideoButton();
        } else {

            disableVideoButton();
        }
        // setupCallButton runs last, so its icon and listener replace those set just above.
        populateNotes();
        setupCallButton();

    }

    /**
     * Picasso transformation that draws the image inside a rounded rectangle on a new ARGB_8888
     * bitmap of the same size, with the given corner radius and an inset margin.
     */
    public class RoundedCornersTransformation implements Transformation {

        private final int radius;
        private final int margin;

        public RoundedCornersTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP tiling repeats the edge pixels, so the shader draws the image in place without
            // tiling copies.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), radius, radius, paint);

            // Picasso expects the source to be recycled whenever a different bitmap is returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache.
            return "rounded";
        }

    }

    /**
     * Sends the initiateCall request and, on success, starts the video meeting. Its three
     * parameters are, in order, the booking id, the target user id and the meeting token.
     */
    class InitiateCallTask extends AsyncTask<String, JSONObject, JSONObject> {
        String mAgoraToken;

        @Override
        protected JSONObject doInBackground(String... agoraToken) {
            // The token is kept in a field because onPostExecute needs it to build the meeting
            // options.
            mAgoraToken = agoraToken[2];
            WebServiceClient jsonClient = new WebServiceClient(MyAppointmentDetails.this);
            JSONObject response = null;
            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("P_CLIENT_ID", AppUtils.getClientId(MyAppointmentDetails.this));
                requestParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(MyAppointmentDetails.this));
                requestParams.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MyAppointmentDetails.this)));
                requestParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MyAppointmentDetails.this));
                requestParams.put("P_WS_NAME", "initiateCall");
                requestParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MyAppointmentDetails.this));
                // The first two parameters are parsed as longs, so non-numeric ids throw and leave
                // the response null.
                requestParams.put("P_TARGET_USER_ID", Long.parseLong(agoraToken[1]));
                requestParams.put("P_BOOKING_ID", Long.parseLong(agoraToken[0]));

                // Keys are fetched first when none are stored, since the request is encrypted
                // before it is posted.
                if (!AppUtils.hasStoredKeys(MyAppointmentDetails.this)) {
                    AppUtils.fetchClientZip(MyAppointmentDetails.this);
                }

                String requstJSON = requestParams.toString();
                String encrpryedRequest = AppUtils.encryptRequest(MyAppointmentDetails.this, requstJSON);
                response = jsonClient.postJson(encrpryedRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResp) {

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }
            try {

                // A P_RESULT of 1 starts the meeting; the room is the booking's ref_id and the
                // subject is facility name and booking reference joined by a space.
                if (jsonResp != null && jsonResp.has("P_RESULT") && jsonResp.getInt("P_RESULT") == 1) {

                    String refId = MyAppointmentDetails.this.refId;
                    String subject = facilityName + " " + bookingRef;
                    String userId = SessionUtils.getCreatedBy(MyAppointmentDetails.this);
                    String userName = MyAppointmentDetails.this.userName;
                    String createdBy = MyAppointmentDetails.this.createdBy;

                    final Intent intent = new Intent(MyAppointmentDetails.this, VideoCallingActivity.class);
                    // The call option is fixed to "VIDEO", so buildJitsiOptions gives a video
                    // meeting here.
                    MeetingInvite mMeetingInvite = new MeetingInvite("", 0, "", refId, subject, userId, userName, bookingId, "VIDEO", "", createdBy);
                    JitsiMeetConferenceOptions options = buildJitsiOptions(mMeetingInvite, mAgoraToken);
                    // The Jitsi options may be null here when buildJitsiOptions hits a malformed
                    // server URL, and they are passed on unchanged.
                    VideoAppointmentActivity.launch(MyAppointmentDetails.this, options, mMeetingInvite.getBookingID());

                } else {
                    // A P_RESULT of 0 shows the server's P_MESSAGE, when present, in an alert;
                    // other responses are ignored.
                    if (jsonResp != null && jsonResp.has("P_RESULT") && jsonResp.getInt("P_RESULT") == 0) {
                        if (jsonResp.has("P_MESSAGE")) {
                            showAlert(jsonResp.getString("P_MESSAGE"));
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(MyAppointmentDetails.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());

        }

    }

    /**
     * Logs a CONNECT action for the booking, with a new audit UUID that is also saved in the
     * session, and on a response carrying P_TOKEN starts InitiateCallTask with that token.
     */
    class LogCallTask extends AsyncTask<Long, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(Long... data) {
            WebServiceClient jsonClient = new WebServiceClient(MyAppointmentDetails.this);
            JSONObject response = null;
            try {
                JSONObject requestParams = new JSONObject();
                // A fresh random id per call attempt is stored before sending, so the session and
                // the server hold the same audit id.
                String uniqueID = UUID.randomUUID().toString();

                SessionUtils.setAuditUid(MyAppointmentDetails.this, uniqueID);
                requestParams.put("P_AUDIT_UID", uniqueID);
                requestParams.put("P_CLIENT_ID", AppUtils.getClientId(MyAppointmentDetails.this));
                requestParams.put("P_ACCESS_KEY", AppUtils.getAccessKey(MyAppointmentDetails.this));
                requestParams.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(MyAppointmentDetails.this)));
                requestParams.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(MyAppointmentDetails.this));
                requestParams.put("P_WS_NAME", "logCall");
                requestParams.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(MyAppointmentDetails.this));
                requestParams.put("P_USER_ID", SessionUtils.getUserId(MyAppointmentDetails.this));
                requestParams.put("P_BOOKING_ID", data[0]);
                requestParams.put("P_ACTION", "CONNECT");

                // Keys are fetched first when none are stored, since the request is encrypted
                // before it is posted.
                if (!AppUtils.hasStoredKeys(MyAppointmentDetails.this)) {
                    AppUtils.fetchClientZip(MyAppointmentDetails.this);
                }

                String requstJSON = requestParams.toString();
                String encrpryedRequest = AppUtils.encryptRequest(MyAppointmentDetails.this, requstJSON);
                response = jsonClient.postJson(encrpryedRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(JSONObject jsonResp) {

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // The field is cleared after dismissal, so InitiateCallTask creates a new
                    // dialog in its own onPreExecute.
                    progressDialog = null;
                }
            }
            try {
                // the response carries the meeting token, so only its presence is logged
                AppLog.logError(getClass(), "Response:" + (jsonResp != null ? "received" : "null"));
                AppLog.logError(getClass(), "Response:mBookingUserID" + MyAppointmentDetails.this.bookingUserId);
                // Without P_TOKEN, for example when the request failed and the response is null,
                // the chain stops here with no message to the user.
                if (jsonResp != null && jsonResp.has("P_TOKEN")) {

                    // Parameters follow InitiateCallTask's order: booking id, the admin user as
                    // the call target, then the token.
                    new MyAppointmentDetails.InitiateCallTask().execute(MyAppointmentDetails.this.bookingId, MyAppointmentDetails.this.adminUserId, jsonResp.getString("P_TOKEN"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            // Shows the shared progress dialog for the length of the log request.
            progressDialog = ProgressDialog.show(MyAppointmentDetails.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());

        }

    }
}
