/*
 * Shows the booking history for one booking and user as a list. setupViews styles the header from
 * the Tab in the intent, reads the BOOKING_ID and USER_ID extras and starts
 * BookingHistoryLoadTask. The task posts an encrypted iGetUserBookings request off the main
 * thread, then on the main thread parses the reply with Gson and hands the bookings to
 * BookingHistoryAdapter. Each row shows facility, reference and start time, request rows that open
 * a file URL, and collapsible notes whose user icons Picasso loads through
 * RoundedCornersTransform. progressDialog is shared by the task and onDestroy.
 */
package com.ZI.BPN.myreports;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ZI.BPN.TextAppearanceDrawable;
import com.ZI.BPN.ZIApplication;
import com.ZI.BPN.pojos.LIST;
import com.ZI.BPN.pojos.P_PAYMENT_TRANS_DETAILS_DATA;
import com.ZI.BPN.tabs.Tab;
import com.ZI.BPN.utils.AppLog;
import com.ZI.BPN.utils.AppUtils;
import com.ZI.BPN.utils.DateUtils;
import com.ZI.BPN.utils.TypefaceUtils;
import com.ZI.BPN.utils.WebServiceClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.zi.KanhaMedicalCentre.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Expects a Serializable Tab under the "TAB" extra; without it setupViews fails on the first tab
 * access.
 */
public class UserBookingHistory extends AppCompatActivity {

    private ListView historyList;
    /**
     * Read from the intent in setupViews and used there for the title and colors.
     */
    private Tab tab;
    /**
     * Each stays 0 when its extra is absent, and 0 is then sent in the request.
     */
    private long bookingId, userId;
    /**
     * Created in onPreExecute and dismissed by onPostExecute or by onDestroy, whichever finds it
     * still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Must run after setContentView, since every lookup here needs the inflated layout; each call
     * also starts another load.
     */
    private void setupViews() {
        tab = (Tab) getIntent().getSerializableExtra("TAB");
        historyList = findViewById(R.id.history_list);
        ImageView reportsBack = findViewById(R.id.back_arrow);
        TextView title = findViewById(R.id.note_title);
        TextView txtnodata = findViewById(R.id.emptyElement);
        txtnodata.setText(ZIApplication.textMessages.getNO_BOOKING_MESSAGE());
        // No adapter is set for an unreadable response or zero bookings, so this no-booking
        // message stays visible; a failed request replaces it with an error text.
        historyList.setEmptyView(findViewById(R.id.emptyElement));
        // Color.parseColor throws for a null or malformed string, so the Tab must carry
        // TAB_BG_COLOR and TAB_TEXT_COLOR in a form such as "#RRGGBB".
        historyList.setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        (findViewById(R.id.notes_header_layout)).setBackgroundColor(Color.parseColor(tab.getTAB_BG_COLOR()));
        // The back arrow is a text-based icon drawable sized 30sp and tinted with the tab text
        // colour; tapping it finishes the activity.
        TextAppearanceDrawable icon = AppUtils.createIconView(this, AppUtils.getStringResourceId(this, "fa_chevron_left"));
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
        icon.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));
        reportsBack.setImageDrawable(icon);
        reportsBack.setOnClickListener(v -> finish());
        title.setText(tab.getTAB_NAME());
        title.setTextColor(Color.parseColor(tab.getTAB_TEXT_COLOR()));

        // Long.parseLong throws for a non-numeric extra, which would end onCreate; a missing extra
        // leaves the id at 0.
        if (getIntent().getStringExtra("BOOKING_ID") != null) {

            bookingId = Long.parseLong(getIntent().getStringExtra("BOOKING_ID"));
        }
        if (getIntent().getStringExtra("USER_ID") != null) {
            userId = Long.parseLong(getIntent().getStringExtra("USER_ID"));

        }
        // Ids go in the order bookingId, userId; doInBackground reads them back as ids[0] and
        // ids[1].
        new BookingHistoryLoadTask().execute(bookingId, userId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before setupViews looks up its views.
        setContentView(R.layout.activity_user_booking_history);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing progress dialog so it is not left on a destroyed window; the
        // running task is not cancelled here.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Does the network call in doInBackground and touches views only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    class BookingHistoryLoadTask extends AsyncTask<Long, JSONObject, JSONObject> {

        @Override
        protected JSONObject doInBackground(Long... ids) {
            WebServiceClient client = new WebServiceClient(UserBookingHistory.this);
            JSONObject loginRequest = null;
            JSONObject response = null;
            try {
                loginRequest = new JSONObject();
                loginRequest.put("P_CLIENT_ID", AppUtils.getClientId(UserBookingHistory.this));
                loginRequest.put("P_ACCESS_KEY", AppUtils.getAccessKey(UserBookingHistory.this));
                // The council id is parsed to int, so a non-numeric value throws; like every
                // failure in this block it is caught below and leaves the response null.
                loginRequest.put("P_COUNCIL_ID", Integer.parseInt(AppUtils.getCouncilId(UserBookingHistory.this)));
                loginRequest.put("P_LANGUAGE_CODE", AppUtils.getLanguageCode(UserBookingHistory.this));
                loginRequest.put("P_WS_NAME", "iGetUserBookings");
                loginRequest.put("P_DEVICE_DETAIL", AppUtils.buildDeviceDetailJson(UserBookingHistory.this));
                // ids[1] is the user and ids[0] the booking, matching the order passed to execute.
                loginRequest.put("P_USER_ID", ids[1]);
                loginRequest.put("P_BOOKING_ID", ids[0]);
                loginRequest.put("P_ADMIN_USER_ID", AppUtils.getUserId(UserBookingHistory.this));

                // Client keys are fetched when none are stored yet, before the request is
                // encrypted.
                if (!AppUtils.hasStoredKeys(UserBookingHistory.this))
                    AppUtils.fetchClientZip(UserBookingHistory.this);

                String encryptedRequest = AppUtils.encryptRequest(UserBookingHistory.this, loginRequest.toString());

                // Any exception while building, encrypting or posting is printed and leaves
                // response null, which onPostExecute reports with the check-internet text.
                response = client.postJson(encryptedRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(JSONObject result) {

            // A null result skips binding entirely, so the empty view shows an error text; the
            // dialog is still dismissed below.
            if (result == null) {
                ((TextView) findViewById(R.id.emptyElement)).setText(ZIApplication.textMessages.getCOMMON_CHECK_YOUR_INTERNET());
            }
            if (result != null) {
                P_PAYMENT_TRANS_DETAILS_DATA payList;

                try {
                    // Gson maps the whole reply onto P_PAYMENT_TRANS_DETAILS_DATA; a reply without
                    // LIST makes size() below throw, which the catch turns into no adapter.
                    payList = new Gson().fromJson(result.toString(), P_PAYMENT_TRANS_DETAILS_DATA.class);

                    if (payList.getLIST().size() > 0) {

                        // This loop only logs each booking's reference and its note and request
                        // counts; it changes no data.
                        for (LIST booking : payList.getLIST()) {

                            AppLog.logError(getClass(), " SLOT ID : " + booking.getBOOKING_REF_NO());

                            if (booking.getNOTES() != null) {

                                if (booking.getNOTES().size() > 0) {
                                    for (int j = 0; j < booking.getNOTES().size(); j++) {

                                        AppLog.logError(getClass(), booking.getNOTES().size() + "" + "" + "################## NOTES ###############" + booking.getBOOKING_REF_NO());
                                        AppLog.logError(getClass(), booking.getNOTES().size() + "");

                                    }

                                }
                            }

                            if (booking.getREQUESTS() != null) {
                                if (booking.getREQUESTS().size() > 0) {

                                    for (int jj = 0; jj < booking.getREQUESTS().size(); jj++) {

                                        AppLog.logError(getClass(), "################## REQUESTS ##########");
                                        AppLog.logError(getClass(), booking.getREQUESTS().size() + "");
                                    }

                                }
                            }


                        }
                        // The adapter keeps this same list object as its data.
                        historyList.setAdapter(new BookingHistoryAdapter(payList.getLIST(), UserBookingHistory.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // Title and message come from ZIApplication.textMessages, so those texts must be
            // loaded before this screen starts.
            progressDialog = ProgressDialog.show(UserBookingHistory.this, "", ZIApplication.textMessages.getCOMMON_PLEASE_WAIT());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(ZIApplication.textMessages.getCOMMON_LOADING());
        }
    }

    /**
     * Adapts the parsed booking list to rows built from user_booking_history_item_layout, reusing
     * row views through BookingViewHolder.
     */
    public class BookingHistoryAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private ArrayList<LIST> bookings;

        public BookingHistoryAdapter(ArrayList<LIST> list, Context context) {
            bookings = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // onPostExecute creates this adapter only with a non-empty list, so bookings is never
            // null here.
            return bookings.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the booking, so callers must index bookings
            // on their own.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BookingViewHolder h;
            // A new row is inflated with no parent, so the item layout's root layout params are
            // not applied; its child views are looked up once and kept in the holder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.user_booking_history_item_layout, null);
                h = new BookingViewHolder();
                h.title = convertView.findViewById(R.id.news_title);
                h.description = convertView.findViewById(R.id.news_desc);
                TextView txtNote = convertView.findViewById(R.id.dropdown_note);

                // The note label is set only at inflation because it is the same for every row.
                txtNote.setText(ZIApplication.textMessages.getNOTE_LABEL());

                h.parentLayout = convertView.findViewById(R.id.parent_layout);

                h.pharmaLayout = convertView.findViewById(R.id.pharma_parent);
                h.laboratoryLayout = convertView.findViewById(R.id.laboratory_parent);
                h.radiologyLayout = convertView.findViewById(R.id.radiology_parent);

                h.pharmaImage = convertView.findViewById(R.id.pharma_url);
                h.radiologyImage = convertView.findViewById(R.id.radiology_url);
                h.laboratoryImage = convertView.findViewById(R.id.laboratory_url);

                h.pharmaTitle = convertView.findViewById(R.id.pharma_title);
                h.laboratoryTitle = convertView.findViewById(R.id.laboratory_title);
                h.radiologyTitle = convertView.findViewById(R.id.radiology_title);

                h.notesLayout = convertView.findViewById(R.id.notes_layout);
                h.notesContainer = convertView.findViewById(R.id.notes_container);
                h.arrowDown = convertView.findViewById(R.id.arrow_down);


                convertView.setTag(h);
            } else {

                h = (BookingViewHolder) convertView.getTag();
            }
            AppLog.logError(BookingHistoryAdapter.class, " DATE: " + bookings.get(position).getSTART_DATETIME());

            // Example: facility "Clinic" with reference "R1" shows "Clinic - R1"; a null part
            // prints as "null".
            h.title.setText(bookings.get(position).getFACILITY_NAME() + " - " + bookings.get(position).getBOOKING_REF_NO());
            h.description.setText(AppUtils.formatDateMinutes(bookings.get(position).getSTART_DATETIME()));

            if (bookings.get(position).getREQUESTS() != null) {
                // Hide all request rows first so each request type found below stays visible
                h.pharmaLayout.setVisibility(View.GONE);
                h.laboratoryLayout.setVisibility(View.GONE);
                h.radiologyLayout.setVisibility(View.GONE);

                // When several requests share a type, the later one wins, since its title, tag and
                // listener overwrite the earlier one's on the same row.
                for (int i = 0; i < bookings.get(position).getREQUESTS().size(); i++) {
                    // Matching ignores case, so "pharmacy" also counts; the request type must be
                    // non-null for this call.
                    if (bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE().equalsIgnoreCase("PHARMACY")) {
                        h.pharmaLayout.setVisibility(View.VISIBLE);

                        // The title is the type, five spaces, then the formatted request date.
                        h.pharmaTitle.setText(bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE() + "     " + AppUtils.formatDateMinutes(bookings.get(position).getREQUESTS().get(i).getREQUEST_DATE()));
                        // The file URL rides on the layout's tag so the click lambda reads it from
                        // the clicked view, and a recycled row always opens its latest URL.
                        h.pharmaLayout.setTag(bookings.get(position).getREQUESTS().get(i).getREQUEST_FILE_URL());

                        h.pharmaLayout.setOnClickListener(v -> {

                            String isFiles = v.getTag().toString();

                            // ACTION_VIEW hands the URL to whichever installed app the system
                            // resolves for it.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(isFiles));
                            startActivity(browserIntent);

                        });

                    }

                    // Checked with a separate if rather than else-if, though one type can match
                    // only one of the three names.
                    if (bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE().equalsIgnoreCase("LABORATORY")) {
                        h.laboratoryLayout.setVisibility(View.VISIBLE);
                        h.laboratoryTitle.setText(bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE() + "     " + AppUtils.formatDateMinutes(bookings.get(position).getREQUESTS().get(i).getREQUEST_DATE()));
                        h.laboratoryLayout.setTag(bookings.get(position).getREQUESTS().get(i).getREQUEST_FILE_URL());

                        h.laboratoryLayout.setOnClickListener(v -> {

                            String isFiles = v.getTag().toString();
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(isFiles));
                            startActivity(browserIntent);


                        });

                    }

                    if (bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE().equalsIgnoreCase("RADIOLOGY")) {

                        h.radiologyLayout.setVisibility(View.VISIBLE);

                        h.radiologyTitle.setText(bookings.get(position).getREQUESTS().get(i).getREQUEST_TYPE() + "     " + AppUtils.formatDateMinutes(bookings.get(position).getREQUESTS().get(i).getREQUEST_DATE()));
                        h.radiologyLayout.setTag(bookings.get(position).getREQUESTS().get(i).getREQUEST_FILE_URL());

                        h.radiologyLayout.setOnClickListener(v -> {

                            String isFiles = v.getTag().toString();
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(isFiles));
                            startActivity(browserIntent);

                        });

                    }

                }

            } else {

                // Rows without a request list hide all three request rows, which matters because a
                // recycled view may still show rows from an earlier booking.
                h.pharmaLayout.setVisibility(View.GONE);
                h.laboratoryLayout.setVisibility(View.GONE);
                h.radiologyLayout.setVisibility(View.GONE);
            }


            if (bookings.get(position).getNOTES() != null) {
                if (bookings.get(position).getNOTES().size() > 0) {
                    h.notesContainer.setVisibility(View.VISIBLE);

                    // Clears notes left by a recycled view, otherwise each bind would append
                    // another copy of them.
                    h.notesLayout.removeAllViews();

                    for (int j = 0; j < bookings.get(position).getNOTES().size(); j++) {
                        // Each note view is inflated from the activity's inflater with no parent,
                        // then added to notesLayout below.
                        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.new_notes_layout, null);
                        TextView title = view.findViewById(R.id.textViewFacilityName);
                        TextView reservationNo = view.findViewById(R.id.textViewBookingRef);
                        TextView date = view.findViewById(R.id.textViewDate);
                        String bookingDate = null;
                        ImageView userIcon = view.findViewById(R.id.qr_code);

                        reservationNo.setVisibility(View.VISIBLE);

                        // The typeface is applied to the list's parent view here, once per note;
                        // the row itself gets it at the end of getView.
                        TypefaceUtils.applyTypeface(parent);

                        title.setText(bookings.get(position).getNOTES().get(j).getTITLE());
                        reservationNo.setText(bookings.get(position).getNOTES().get(j).getMATTER());
                        bookingDate = bookings.get(position).getNOTES().get(j).getCREATED_ON();

                        // The date is set only when CREATED_ON is present; otherwise the note
                        // keeps the layout's default text.
                        if (bookingDate != null && !bookingDate.isEmpty()) {
                            date.setText(DateUtils.formatAppointmentLabel(bookingDate));

                        }

                        String userIconUrl = bookings.get(position).getNOTES().get(j).getUSER_ICON();

                        // Strings that are not valid URLs never reach Picasso, and the icon then
                        // keeps its layout image.
                        if (userIconUrl != null && !userIconUrl.isEmpty() && URLUtil.isValidUrl(userIconUrl)) {
                            final RequestCreator pr = Picasso.get()
                                    .load(userIconUrl);
                            // The icon is resized to a headerHeight square with a corner radius of
                            // half that; e.g. headerHeight 96 gives a 96x96 source, a rect from 4
                            // to 92 on each axis and radius 48.
                            pr.placeholder(getResources().getDrawable(R.drawable.ic_launcher))
                                    .transform(new RoundedCornersTransform(ZIApplication.headerHeight / 2, 4))
                                    .error(getResources().getDrawable(R.drawable.ic_launcher))
                                    .resize(ZIApplication.headerHeight, ZIApplication.headerHeight)
                                    .into(userIcon);

                        }

                        h.notesLayout.addView(view);

                    }
                    // The listener is set on every bind and captures this row's holder;
                    // notesLayout keeps its visibility from earlier binds, so a recycled row can
                    // start expanded.
                    h.notesContainer.setOnClickListener(view -> {
                        if (h.notesLayout.getVisibility() == View.GONE) {
                            h.notesLayout.setVisibility(View.VISIBLE);
                            h.arrowDown.setImageDrawable(getResources().getDrawable(android.R.drawable.arrow_up_float));
                        } else {
                            h.notesLayout.setVisibility(View.GONE);
                            h.arrowDown.setImageDrawable(getResources().getDrawable(android.R.drawable.arrow_down_float));
                        }
                    });
                } else
                    h.notesContainer.setVisibility(View.GONE);
            } else
                h.notesContainer.setVisibility(View.GONE);


            // Runs after the request titles and note views are filled in.
            TypefaceUtils.applyTypeface(h.parentLayout);
            return convertView;
        }
    }

    /**
     * Holds a row's child views so a recycled row skips the findViewById lookups.
     */
    public static class BookingViewHolder {
        public TextView title, description, pharmaTitle, radiologyTitle, laboratoryTitle;
        public ImageView pharmaImage, radiologyImage, laboratoryImage, arrowDown;
        LinearLayout parentLayout, pharmaLayout, laboratoryLayout, radiologyLayout, notesLayout;
        public LinearLayout notesContainer;

    }


    /**
     * Picasso transformation that paints the source through a BitmapShader onto a new bitmap of
     * the same size, limited to a rounded rectangle inset by margin; pixels outside it stay
     * transparent.
     */
    public class RoundedCornersTransform implements Transformation {

        private final int margin;
        private final int cornerRadius;

        public RoundedCornersTransform(int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            // ARGB_8888 keeps an alpha channel, so the cut corners come out transparent.
            final Bitmap output = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            // The bottom edge is computed from the width, so the rect fits the image only for a
            // square source, as the resize in getView provides; e.g. 100x100 with margin 4 gives
            // 4,4 to 96,96.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getWidth() - margin), cornerRadius, cornerRadius, paint);
            // A transformation that returns a new bitmap must recycle the source, and the check
            // keeps the returned bitmap from being recycled.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so every instance shares "rounded" whatever
            // its radius or margin.
            return "rounded";
        }
    }

}
