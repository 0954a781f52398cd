/*
 * Lets the user pick a bookable time slot for one facility from a month calendar and hands the
 * choice back to the calling screen. onCreate fills the header from the I_FACILITY extra, keeps
 * the launch extras and starts FetchSlotsTask, and slotsData stays null until that task parses a
 * response. markSlotDates then puts an event on each date that has slots and lists today's times,
 * and CalendarListener relists times for each clicked day through loadSlotsForDate.
 * finishWithResult returns the chosen or preselected slot, and ReserveSlotsTask posts a
 * reservation and shows the server's message.
 */
package com.ZI.BPN.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.config.AppConfig;
import com.ZI.BPN.pojos.I_FACILITIES;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.pojos.TEXT_MESSAGES;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacilityCalendarViewActivity extends FragmentActivity {

    CompactCalendarView calendarView;
    /**
     * Full month name, a hyphen, a space and the year, in the default locale. CalendarListener
     * also uses it on month scrolls.
     */
    SimpleDateFormat monthFormat= new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    String TAG = "CALENDAR VIEW";
    TextView monthTitle;
    TEXT_MESSAGES textMessages;
    /**
     * Starts at 0, and finishWithResult sends it as a double AMOUNT when a new slot is returned.
     */
    double totalAmount=0;
    /**
     * Parsed iGetFacilitySlots response, null until FetchSlotsTask succeeds. CalendarListener and
     * loadSlotsForDate both check for null before reading it.
     */
    P_PAYMENT_TRANS_DETAILS_DATA slotsData;
    private ListView slotsList;
    /**
     * timeLabels and slotIds are parallel lists rebuilt by loadSlotsForDate. Index i in both is
     * the same slot, and the list view's row positions follow that order.
     */
    ArrayList<String> timeLabels = new ArrayList<>();
    ArrayList<Integer> slotIds = new ArrayList<>();
    /**
     * selectedDate is dd-MM-yyyy, matching slot DATE strings, and displayDate is that day as
     * produced by formatDisplayDate.
     */
    String selectedDate,displayDate;
    /**
     * finishWithResult returns a new slot only when slotId, selectedTime and selectedDate are all
     * non-null.
     */
    String slotId;
    String selectedTime;
    /**
     * selectedSlotId, amount, selectedSlotDate and selectedSlotTime hold the slot passed in by the
     * launch intent. finishWithResult falls back to them, and ReserveSlotsTask sends
     * selectedSlotId as the previous slot.
     */
    String selectedSlotId;
    private String amount;
    private String selectedSlotTime;
    private String selectedSlotDate;
    private Tab tab;
    /**
     * Filled from the FACILITY_NAME extra. onCreate has a local TextView with the same name, hence
     * the this. prefix where it is assigned.
     */
    String facilityName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_layout);
        //Binding views
        calendarView =(CompactCalendarView)findViewById(R.id.compactcalendar_view);
        monthTitle = (TextView) findViewById(R.id.title);
        slotsList = (ListView) findViewById(R.id.list_view);
        textMessages= AppUtils.getTextMessages(this);
        Intent intent = getIntent();
        // The TAB extra may be absent, and its colours are applied only when it is present.
        tab=(Tab)getIntent().getSerializableExtra("TAB");

        //Facility Header Setup
            I_FACILITIES facility = (I_FACILITIES) intent.getSerializableExtra("I_FACILITY");
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.parent_layout);
        headerLayout.setVisibility(View.VISIBLE);
        TextView facilityName = (TextView) findViewById(R.id.doc_name);
        TextView qualification = (TextView) findViewById(R.id.doc_qualification);
        TextView speciality = (TextView) findViewById(R.id.doc_speciality);
        TextView gender= (TextView) findViewById(R.id.doc_gender);
        ImageView imageView= (ImageView) this.findViewById(R.id.doc_img);

        // Each header text is set only when its field is non-null, so a missing field leaves the
        // layout's own text in place.
        if(facility.getFACILITY()!=null)
            facilityName.setText(facility.getFACILITY());
        if(facility.getTEXT()!=null)
            qualification.setText(facility.getTEXT());
        if(facility.getSUB_TEXT()!=null)
            speciality.setText(facility.getSUB_TEXT());
        if(facility.getDETAILS()!=null)
            gender.setText(facility.getDETAILS());
        // The photo loads only for a valid URL. It is resized to fit inside a square the height of
        // the header, rounded by RoundedTransformation, and shows the loading drawable until it
        // arrives.
        if(URLUtil.isValidUrl(facility.getPHOTO_THUMB_URL()))
        {
            RequestCreator creator = Picasso.get().load(facility.getPHOTO_THUMB_URL())
                    .placeholder(getResources().getDrawable(R.drawable.loading))
                    .transform(new RoundedTransformation(ZIApplication.headerHeight / 2, 4))
                    .centerInside()
                    .resize(ZIApplication.headerHeight, ZIApplication.headerHeight);
            creator.into(imageView);
        }
        Button done=(Button)findViewById(R.id.done_btn);
        done.setText(textMessages.getDONE_BUTTON());
        done.setVisibility(View.VISIBLE);
        if(tab!=null)

        {
            // Both colour strings must be in a form Color.parseColor accepts. The done button
            // takes both colours, while the calendar takes the background colour only when it does
            // not equal "#FFFFF", ignoring case.
            if (tab.getTAB_BG_COLOR() != null && tab.getTAB_TEXT_COLOR() != null) {
                if(!tab.getTAB_BG_COLOR().equalsIgnoreCase("#FFFFF"))
                    calendarView.setCalendarBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                done.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
                done.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
            }
        }

        done.setOnClickListener(new FacilityCalendarClickListener(this));
        Intent launchIntent = getIntent();
        // FetchSlotsTask parses ITEM_ID and FACILITY_ID as longs. A missing or non-numeric value
        // makes the request fail, and the connection message is shown.
        String itemId = launchIntent.getStringExtra("ITEM_ID");
        String facilityId= launchIntent.getStringExtra("FACILITY_ID");
        selectedSlotId= launchIntent.getStringExtra("SELECTED_SLOT_ID");
        amount=launchIntent.getStringExtra("AMOUNT");
        selectedSlotDate=launchIntent.getStringExtra("SELECTED_SLOT_DATE");
        selectedSlotTime=launchIntent.getStringExtra("SELECTED_SLOT_TIME");
        this.facilityName = launchIntent.getStringExtra("FACILITY_NAME");
        new FetchSlotsTask().execute(facilityId,itemId); // Execute the slot retrieval logic in Background Task
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setVisibility(View.GONE);

        monthTitle.setText(monthFormat.format(new Date())); // Current month; the listener updates it on scroll
        calendarView.setListener(new CalendarListener(this)); // Handle month scrolls and day clicks

    }

    /**
     * Sets the activity result and finishes. A new choice is returned when selectedTime,
     * selectedDate and slotId are all set, with AMOUNT as the double totalAmount. Because
     * markSlotDates sets selectedDate as soon as slots load, the launch-intent fallback is reached
     * only when slots never loaded. Example: selectedDate set but slotId still null gives
     * RESULT_CANCELED with an empty intent.
     */
    final void finishWithResult() {
        Intent resultIntent = new Intent();
        if (selectedTime == null || selectedDate == null || slotId==null) {

            // Reached only when no part of a new choice exists. The preselected slot is returned
            // only if its date, id and time all came in, with AMOUNT as the launch intent's
            // string.
            if(selectedTime==null  && selectedDate==null && slotId==null)
            {
                if(selectedSlotDate!=null && selectedSlotId!=null && selectedSlotTime!=null)
                {
                    resultIntent.putExtra("TIME", selectedSlotTime);
                    resultIntent.putExtra("SLOT_ID", selectedSlotId);
                    resultIntent.putExtra("DATE", selectedSlotDate);
                    resultIntent.putExtra("AMOUNT", amount);
                    setResult(RESULT_OK, resultIntent);
                }
                else
                {
                    setResult(RESULT_CANCELED, resultIntent);
                }
            }
            else
            {
                setResult(RESULT_CANCELED, resultIntent);
            }

        }
        else {
            // price is only logged, and the result carries totalAmount itself.
            double price = totalAmount;
            AppLog.logError(FacilityCalendarViewActivity.class, "Amount:" + price);
            resultIntent.putExtra("TIME", selectedTime);
            resultIntent.putExtra("SLOT_ID", slotId);
            resultIntent.putExtra("DATE", selectedDate);
            resultIntent.putExtra("AMOUNT", totalAmount);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }




    /**
     * Rebuilds timeLabels and slotIds for one dd-MM-yyyy day by matching slot DATE strings
     * ignoring case, then sets a fresh single-choice adapter and fresh listeners on the list.
     * Example: slots dated A, B, A and a request for A give two labels and two ids, in list order.
     * When slotsData is null both lists stay empty and the list shows no rows.
     */
    final void loadSlotsForDate(String selectedDate) {
        timeLabels.clear();
        slotIds.clear();
        if (slotsData != null && slotsData.getLIST() != null) {
            for (int i = 0 ; i < slotsData.getLIST().size(); i++) {
                if(slotsData.getLIST().get(i).getDATE().equalsIgnoreCase(selectedDate))
                {
                    timeLabels.add(slotsData.getLIST().get(i).getTIME());
                    // Added at the same index as its time label, so a list position maps straight
                    // to its slot id.
                    slotIds.add((int)slotsData.getLIST().get(i).getSLOT_ID());
                }
            }
        }
        // Load the timings for the selected date
        slotsList.setAdapter(new SlotAdapter(this, android.R.layout.simple_list_item_single_choice, timeLabels));
        // Single choice mode shows one checked row through the CheckedTextView in each
        // single-choice item.
        slotsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        slotsList.setOnItemClickListener(new SlotSelectListener(this));
        slotsList.setOnItemLongClickListener(new FacilityLongClickListener(this));
    }

    /**
     * Clears earlier events, then adds one event per distinct slot date, so a day with several
     * slots gets a single marker. The HashSet drops duplicates and their order, which does not
     * matter for adding events. Example: three slots spread over two dates give two events. It
     * then selects today and lists today's slots, and data's list must be non-null.
     */
    private void markSlotDates(P_PAYMENT_TRANS_DETAILS_DATA data) {
        calendarView.removeAllEvents();
        Map<String, ArrayList<String>> hashMap = new HashMap<>();
        List<String> allDates = new ArrayList<>();
        for(int i=0;i<data.getLIST().size();i++)
        {
            allDates.add(data.getLIST().get( i ).getDATE());
        }
        List<String> madeArrayListWithoutDuplicates = new ArrayList<>( new HashSet<>( allDates ));
        // Highlight every date that has slots
        for(int i=0;i<madeArrayListWithoutDuplicates.size();i++)
        {
            String dateStr=madeArrayListWithoutDuplicates.get( i );
            // A date that fails to parse comes back as 0 millis, so its event is placed on the
            // epoch day rather than skipped.
            long dateInMillis = parseDateMillis(dateStr);
            Event event = new Event( 0xFF00FF00, dateInMillis);
            calendarView.addEvent( event ,true);
        }
        Calendar calendar = Calendar.getInstance();
        // Show today's slots by default
        android.text.format.DateFormat df = new android.text.format.DateFormat();
        // Today is formatted as dd-MM-yyyy to match the slot DATE strings compared in
        // loadSlotsForDate.
        CharSequence today = df.format("dd-MM-yyyy", calendar.getTime());
        selectedDate = today.toString();
        displayDate=formatDisplayDate(selectedDate);
        loadSlotsForDate(today.toString());
    }

    /**
     * Parses a dd-MM-yyyy string as midnight in the device's default time zone and returns its
     * epoch millis. On a ParseException it prints the trace and returns 0.
     */
    private long parseDateMillis(String dateStr) {

        SimpleDateFormat formatter ;
        Date date = null ;
        formatter = new SimpleDateFormat("dd-MM-yyyy");

        long timeInMilliseconds = 0;
        try {
            date = formatter.parse(dateStr);
            timeInMilliseconds = date.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }




    /**
     * Fetches all slots for one facility and item, with the facility id as the first execute
     * argument and the item id as the second. onPreExecute and onPostExecute run on the main
     * thread and open and close the progress dialog. doInBackground builds, encrypts and posts the
     * request off the main thread.
     */
    private class FetchSlotsTask extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog progressDialog;
        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            WebServiceClient client = new WebServiceClient(FacilityCalendarViewActivity.this,null);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("P_ITEM_ID",Long.parseLong(params[1]));
                jsonObject.put("P_FACILITY_ID", Long.parseLong(params[0]));
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(FacilityCalendarViewActivity.this));
                jsonObject.put("P_USER_ID",AppUtils.getUserId(FacilityCalendarViewActivity.this));
                jsonObject.put("P_LANGUAGE_CODE",AppUtils.getLanguageCode(FacilityCalendarViewActivity.this));
                jsonObject.put("P_COUNCIL_ID",Integer.parseInt(AppUtils.getCouncilId(FacilityCalendarViewActivity.this)));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(FacilityCalendarViewActivity.this));
                jsonObject.put("P_WS_NAME","iGetFacilitySlots");
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(FacilityCalendarViewActivity.this));
                // P_APP_ID is sent only when the build variant is non-zero.
                if(AppConfig.buildVariant!=0) {
                    jsonObject.put("P_APP_ID", AppConfig.buildVariant);
                }
                // Runs before encryptRequest whenever hasStoredKeys reports that no keys are
                // stored.
                if(!AppUtils.hasStoredKeys(FacilityCalendarViewActivity.this)) {
                    AppUtils.fetchClientZip(FacilityCalendarViewActivity.this);
                }
                String encryptedJson = AppUtils.encryptRequest(FacilityCalendarViewActivity.this, jsonObject.toString());
                json = client.postJson(encryptedJson);
            } catch (Exception e) {
                // A failed request leaves the result null
                AppLog.logError(getClass(), "iGetFacilitySlots failed: " + e);
                e.printStackTrace();
            }
            return json;

        }
        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            if(progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
            // A failed request shows the connection message.
            if (response == null) {
                new AlertDialog.Builder(FacilityCalendarViewActivity.this).setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE()).setMessage(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET()).setPositiveButton(ZIApplication.textMessages.getOK_BUTTON(), null).show();
                return;
            }
            // A malformed response throws inside this try, so nothing is marked and slotsData
            // keeps its earlier value.
            try {
                Gson gson = new Gson();
                slotsData = gson.fromJson( response.toString(),P_PAYMENT_TRANS_DETAILS_DATA.class );
                // A response without LIST throws here, and the catch below absorbs it.
                AppLog.logError(getClass()," Response: "+slotsData.getLIST().size());
                if(!slotsData.getLIST().isEmpty())
                    AppLog.logError(getClass()," Response: "+slotsData.getLIST().get(0).getSLOT_ID());
                markSlotDates(slotsData); // Mark the dates that have slots
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog exists before doInBackground starts, and onPostExecute clears the field
            // after dismissing it.
            progressDialog= ProgressDialog.show(FacilityCalendarViewActivity.this, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Posts an iReserveSlots request for the slot id given as the first execute argument, with the
     * launch-intent slot id as the previous slot, and shows the server's P_MESSAGE in a dialog. A
     * P_RESULT of 1 together with a P_MESSAGE counts as success, and its OK button gets
     * FacilityConfirmClickListener. Any other answer gets FacilityDismissListener.
     */
    class ReserveSlotsTask extends AsyncTask<String, Void, JSONObject> {
        final FacilityCalendarViewActivity activity = FacilityCalendarViewActivity.this;
        ProgressDialog progressDialog;
        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            WebServiceClient client = new WebServiceClient(FacilityCalendarViewActivity.this,null);
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray= new JSONArray();

                JSONArray prevSlotsArray=new JSONArray();
                // Each array holds at most one id: the previous id as the launch-intent string and
                // the new id parsed to a long. A null argument leaves P_SLOTS_DATA empty.
                if(selectedSlotId!=null)
                    prevSlotsArray.put(selectedSlotId);
                if(params[0]!=null)
                    jsonArray.put(Long.parseLong(params[0]));
                jsonObject.put("P_SLOTS_DATA",jsonArray); // slots to reserve
                jsonObject.put("P_PREV_SLOTS_DATA",prevSlotsArray); // previously selected slot
                jsonObject.put("P_CLIENT_ID", AppUtils.getClientId(FacilityCalendarViewActivity.this));
                jsonObject.put("P_USER_ID",AppUtils.getUserId(FacilityCalendarViewActivity.this));
                jsonObject.put("P_LANGUAGE_CODE",AppUtils.getLanguageCode(FacilityCalendarViewActivity.this));
                jsonObject.put("P_COUNCIL_ID",Integer.parseInt(AppUtils.getCouncilId(FacilityCalendarViewActivity.this)));
                jsonObject.put("P_ACCESS_KEY", AppUtils.getAccessKey(FacilityCalendarViewActivity.this));
                jsonObject.put("P_WS_NAME","iReserveSlots");
                jsonObject.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(FacilityCalendarViewActivity.this));
                if(AppConfig.buildVariant!=0) {
                    jsonObject.put("P_APP_ID", AppConfig.buildVariant);
                }
                if(!AppUtils.hasStoredKeys(FacilityCalendarViewActivity.this)) {
                    AppUtils.fetchClientZip(FacilityCalendarViewActivity.this);
                }
                String encryptedJson = AppUtils.encryptRequest(FacilityCalendarViewActivity.this, jsonObject.toString());
                json = client.postJson(encryptedJson);
            } catch (Exception e) {
                // A failed request leaves the result null
                AppLog.logError(getClass(), "iReserveSlots failed: " + e);
                e.printStackTrace();
            }
            return json;

        }
        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);
            if(progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
                progressDialog=null;
            }
            try {
                // If P_RESULT cannot be read as an int, getInt throws and control ends in the
                // catch with no dialog shown.
                if(response!=null && response.has("P_MESSAGE") && response.has("P_RESULT") && response.getInt("P_RESULT")==1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FacilityCalendarViewActivity.this);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE());
                    alertDialog.setMessage(response.getString("P_MESSAGE"));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, ZIApplication.textMessages.getOK_BUTTON(), new FacilityConfirmClickListener(this));
                    alertDialog.show();
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FacilityCalendarViewActivity.this);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setTitle(ZIApplication.textMessages.getCOMMON_MESSAGE());
                    // A failed request shows the connection message. A missing P_MESSAGE throws
                    // here and ends in the catch with no dialog shown.
                    alertDialog.setMessage(response==null ? ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET() : response.getString("P_MESSAGE"));
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, ZIApplication.textMessages.getOK_BUTTON(), new FacilityDismissListener(this));
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog= ProgressDialog.show(FacilityCalendarViewActivity.this, "", ZIApplication.textMessages.getACTIVITY_UPDATING());
        }
    }

    /**
     * Draws each row from timeLabels directly rather than from the list it was given.
     * loadSlotsForDate passes that same list, so the adapter's count and the labels stay in step.
     */
    public class SlotAdapter extends ArrayAdapter<String> {

        int layoutResId;
        public SlotAdapter(Context context, int layoutResId, ArrayList<String> objects) {
            super(context, layoutResId, objects);
            this.layoutResId=layoutResId;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated without a parent, and a row passed back as convertView is reused
                // instead of inflating a new one.
                row = inflater.inflate(layoutResId, null);
            }

            String slotTime = timeLabels.get(position);
            // The item layout must contain a CheckedTextView with id android.R.id.text1, as
            // simple_list_item_single_choice does.
            CheckedTextView tv = (CheckedTextView) row.findViewById(android.R.id.text1);
            tv.setPadding(10, 10, 10, 10);
            tv.setTextAppearance(FacilityCalendarViewActivity.this,
                    android.R.style.TextAppearance_Medium);
            tv.setText(slotTime);

            return row;
        }
    }

    /**
     * Converts a dd-MM-yyyy string to day, short month name and year. The month name follows the
     * default locale, so month 03 becomes Mar in English. Any exception while parsing is caught
     * and gives an empty string.
     */
    public static String formatDisplayDate(String date) {
        String myDate = date;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = "";
        try {
            Date dateFormatted = sdf.parse(myDate);
            formattedDate = displayFormat.format(dateFormatted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Picasso transformation that draws the source into a new ARGB_8888 bitmap of the same size.
     * The image fills a rectangle inset by margin on every side with rounded corners of the given
     * radius, and pixels outside that rectangle stay transparent.
     */
    public class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        // radius is the corner radius, margin the inset of the drawn rectangle
        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader samples the source at the same coordinates, so the image is cut to the
            // shape rather than scaled into it.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle its input.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // The key ignores radius and margin, so instances with different values produce the
            // same key.
            return "rounded";
        }
    }

}
